/*
 * Lets the user pick a topic by filtering a presenter-loaded topic list, then returns the chosen
 * topic to the calling screen as the activity result. Every edit reloads through
 * TopicDetailListPresenter with the trimmed text, and showTopicList splits the answer into
 * recently read topics and other topics, each in its own non-scrolling list. Header visibility
 * depends on the current keyword, whether the soft keyboard is open, and whether each list came
 * back empty. The keyboard observer hides headers while typing and reloads the full list when the
 * keyboard closes over an empty field.
 */
package cn.miteren.app.find_activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.FindTopicAdapter;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.helper.KeyboardHeightObserver;
import cn.miteren.app.helper.TextInputUtils;
import cn.miteren.app.presenter.TopicDetailListPresenter;
import cn.miteren.app.view.FindTopicView;

import java.util.ArrayList;
import java.util.List;

public class FindModuleSearchTopicActivity extends BaseLoadAbstractActivity implements FindTopicView {

    private TitleBar titleBar;
    private EditText searchEdit;
    private RecyclerView historyRecycler;
    private RecyclerView moreRecycler;
    private TopicDetailListPresenter topicPresenter;

    private FindTopicAdapter historyAdapter;
    private FindTopicAdapter moreAdapter;
    private RelativeLayout historyLayout;
    private TextView moreTitle;
    /**
     * Raw untrimmed text of the field, null until the first edit; the presenter query is trimmed,
     * but visibility checks and the adapters' update calls use this value.
     */
    private String keyword;
    private List<FindModuleTopicItemBean> historyTopics = new ArrayList<>();
    private List<FindModuleTopicItemBean> moreTopics = new ArrayList<>();

    /**
     * Set by the keyboard observer; while true, showTopicList leaves both headers hidden.
     */
    private boolean keyboardOpen = false;
    /**
     * Read from the launching intent and handed back unchanged in the result.
     */
    private boolean charJump = false;

    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever topicPresenter holds when called, which is null until initViews has
        // run.
        return getTopicPresenter();
    }

    @Override
    public int initContentView() {
        return R.layout.module_find_activity_search_topic;
    }

    @Override
    protected void initBundle() {
        charJump = getIntent().getBooleanExtra("isCharJump", false);
    }

    @Override
    public void initUiAndListener() {
        initViews();
    }

    @Override
    protected void initNetData() {
        // An empty query asks for the unfiltered list.
        topicPresenter.loadTopicList("");
    }

    private void initViews() {
        topicPresenter = new TopicDetailListPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.bindBackFinish(this);
        addTitleView();
        searchEdit = (EditText)findViewById(R.id.module_find_search_topic_edit);
        searchEdit.addTextChangedListener(textWatcher);
        // Filters run in array order: the custom filter may reject the whole inserted text first,
        // then LengthFilter caps the field at 10 characters.
        searchEdit.setFilters(new InputFilter[]{inputFilter, new InputFilter.LengthFilter(10)});
        historyLayout = (RelativeLayout)findViewById(R.id.module_find_search_topic_history_layout);
        historyRecycler = (RecyclerView)findViewById(R.id.module_find_search_topic_history_recyclerview);
        moreTitle = (TextView)findViewById(R.id.module_find_search_topic_more_title);
        moreRecycler = (RecyclerView)findViewById(R.id.module_find_search_topic_more_recyclerview);

        initLists();

        KeyboardHeightObserver.attach(this, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                // Rechecks the keyboard state before hiding the headers, and records keyboardOpen
                // so later list loads keep them hidden.
                if (AppUtils.isOpenSoftKeyboard(FindModuleSearchTopicActivity.this)) {
                    keyboardOpen = true;
                    moreTitle.setVisibility(View.GONE);
                    historyLayout.setVisibility(View.GONE);
                    moreTitle.setVisibility(View.GONE);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                keyboardOpen = false;
                // keyword is null before any edit, which also counts as empty; reloading lets
                // showTopicList show the headers again now that keyboardOpen is false.
                if (TextUtils.isEmpty(keyword)) {
                    topicPresenter.loadTopicList("");
                }
            }
        });

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: typing two spaces stores "  " as keyword but queries ""; the unfiltered
            // list comes back, yet showTopicList treats it as a filtered search because keyword is
            // not empty.
            keyword = s.toString();
            topicPresenter.loadTopicList(keyword.trim());
        }
    };

    private void addTitleView() {
        // Inflating with a null parent drops the layout root's parameters, so explicit full-width,
        // centered parameters are supplied when adding it to the title bar.
        View titleView = LayoutInflater.from(this).inflate(R.layout.module_find_search_topic_title_view, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        titleBar.rootLayout.addView(titleView, layoutParams);
    }

    private void initLists() {
        historyAdapter = new FindTopicAdapter(this, true);
        historyAdapter.setDataList(historyTopics);
        // Vertical scrolling is disabled on both lists, so each lays out its rows without
        // scrolling on its own.
        historyRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setListener(new FindTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(FindModuleTopicItemBean topicItemBean, int position) {
                openTopic(topicItemBean);
            }
        });

        moreAdapter = new FindTopicAdapter(this, true);
        moreAdapter.setDataList(moreTopics);
        moreRecycler.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        moreRecycler.setAdapter(moreAdapter);
        moreAdapter.setListener(new FindTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(FindModuleTopicItemBean topicItemBean, int position) {
                openTopic(topicItemBean);
            }
        });
    }

    private void openTopic(final FindModuleTopicItemBean topicItemBean) {
        // Only audit status 1 or 4 lets a topic be chosen; the topic and the charJump flag go back
        // with RESULT_OK and the screen closes, while any other status shows a toast and the
        // screen stays open.
        if (topicItemBean.getAuditStatus() == 1 || topicItemBean.getAuditStatus()==4) {
            Intent intent = new Intent();
            intent.putExtra(FindModulePostingActivity.topicBeanKey, topicItemBean);
            intent.putExtra("isCharJump", charJump);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showToast("当前话题稍后开放发帖功能，请耐心等候~");
        }
    }

    protected TopicDetailListPresenter getTopicPresenter() {
        return topicPresenter;
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void showTopicList(FindModuleTopicListBean bean) {
        // A null answer leaves the previous lists and headers untouched.
        if (bean==null) return;

        // Both lists are emptied before refilling, so a list missing from the answer ends up empty
        // rather than keeping old items.
        historyTopics.clear();
        moreTopics.clear();

        if (TextUtils.isEmpty(keyword)) {
            if (!keyboardOpen) {
                historyLayout.setVisibility(View.VISIBLE);
                moreTitle.setVisibility(View.VISIBLE);
            }
        } else {
            historyLayout.setVisibility(View.GONE);
            moreTitle.setVisibility(View.GONE);
        }

        if (bean.getLastReadTopics()==null || bean.getLastReadTopics().size()==0) {   //筛选后历史话题列表为空 或 无记录，则隐藏
            historyLayout.setVisibility(View.GONE);
        } else {
            // With the keyboard closed and read topics present, this shows the history header even
            // for a non-empty keyword, overriding the hiding done above.
            if (!keyboardOpen) {
                historyLayout.setVisibility(View.VISIBLE);
            }
        }

        // The more-topics header is only hidden here; it is shown only by the empty-keyword branch
        // above.
        if (bean.getTopics()==null || bean.getTopics().size()==0) {   //筛选后话题列表为空 或 无更多话题结果，则隐藏
            moreTitle.setVisibility(View.GONE);
        }

        if (bean.getLastReadTopics() != null) {
            historyTopics.addAll(bean.getLastReadTopics());
        }
        historyAdapter.setDataList(historyTopics);
        // The adapters get the raw keyword, which may be null or carry spaces.
        historyAdapter.update(keyword);

        if (bean.getTopics() != null) {
            moreTopics.addAll(bean.getTopics());
        }
        moreAdapter.setDataList(moreTopics);
        moreAdapter.update(keyword);
    }

    InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Returning "" drops the entire inserted text, not just the offending characters, so
            // one emoji in a paste discards the whole paste.
            if (TextInputUtils.containsEmoji(source.toString())) {
                return "";
            }
            int length = source.toString().length();
            for (int i = 0; i < length; i++) {
                // Each char is checked on its own, so a character outside the basic plane is
                // tested as its two surrogate halves.
                if (!TextInputUtils.isValidXmlChar(source.charAt(i))) {
                    return "";
                }
            }
            // null accepts the inserted text unchanged.
            return null;
        }
    };
}
