/*
 * Drives a search screen where typing 2 to 10 characters queues a suggestion lookup and submitting
 * a keyword pushes it to a question page and a post page in a ViewPager. Lookups wait 800 ms on
 * searchHandler, then handleMessage asks RelationSearchPresenter for suggestions, which arrive in
 * showRelations and fill the RecyclerView that starts out showing stored history. The keyboard
 * action, the search button and a tapped suggestion all go through doSearch, which records
 * history, cancels pending lookups, and on the first submit only asks the presenter which page to
 * open, answered in showBeforeSearch.
 */
package cn.miteren.app.find_activity;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.MessageHandler;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.WeakHandler;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import cn.miteren.app.R;
import cn.miteren.app.find.SearchPostFragment;
import cn.miteren.app.find.SearchQuestionFragment;
import cn.miteren.app.find_adapter.SearchHistoryAdapter;
import cn.miteren.app.find_adapter.SimpleFragmentAdapter;
import cn.miteren.app.find_bean.FindModuleBeforeSearchBean;
import cn.miteren.app.find_bean.FindModuleRelationBean;
import cn.miteren.app.helper.SearchHistory;
import cn.miteren.app.presenter.RelationSearchPresenter;
import cn.miteren.app.view.FindSearchView;

import java.util.ArrayList;
import java.util.List;

public class FindModuleSearchActivity extends BaseAbstractActivity implements MessageHandler, FindSearchView {

    private SlidingTabLayout tabLayout;
    private EditText searchEdit;
    private TextView searchButton;
    private ImageView clearButton;
    private ImageView backButton;
    private RecyclerView resultRecycler;
    private SearchHistoryAdapter resultAdapter;
    /**
     * Gates keyboard hiding on drag events in the result list; it goes from 0 to 1 on the first
     * ACTION_MOVE and is not reset in this class, so only that first move hides the keyboard.
     */
    private int touchCount = 0;
    /**
     * False only after showRelations got an empty list; while false, afterTextChanged queues no
     * lookup for text that starts with noResultKeyword.
     */
    private boolean hasResult = true;
    /**
     * Last keyword whose lookup returned nothing; once set it is only overwritten by the next
     * empty result, never cleared.
     */
    private String noResultKeyword = null;
    private ViewPager viewPager;
    /**
     * Carries the delayed lookup message; every new schedule and every submit clears it first, so
     * at most one lookup is pending.
     */
    private WeakHandler<FindModuleSearchActivity> searchHandler = new WeakHandler<>(this);

    private RelationSearchPresenter searchPresenter;
    private SearchQuestionFragment questionFragment;
    private SearchPostFragment topicFragment;

    /**
     * Cleared by the first non-empty submit, so loadBeforeSearch and the page choice it leads to
     * happen once per activity.
     */
    private boolean firstSearch = true;

    @Override
    public int initContentView() {
        return R.layout.module_find_activity_search;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        searchButton = (TextView)findViewById(R.id.tvSearch_findActivity);
        tabLayout = (SlidingTabLayout)findViewById(R.id.slidingTabLayout_searchActivity);
        viewPager = (ViewPager)findViewById(R.id.viewPager_searchActivity);
        searchEdit = (EditText)findViewById(R.id.editText_searchActivity);
        clearButton = (ImageView)findViewById(R.id.ivClear_searchActivity);
        resultRecycler = (RecyclerView)findViewById(R.id.recyclerView_searchActivity);
        backButton = (ImageView)findViewById(R.id.ivBack_searchActivity);
        resultAdapter = new SearchHistoryAdapter(this);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.setAdapter(resultAdapter);
        // Every ACTION_DOWN hides the keyboard, and so does the first ACTION_MOVE. Returning false
        // leaves the event to the RecyclerView, so scrolling and item clicks still work.
        resultRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    AppUtils.hideKeyboard(searchEdit);
                } else if (action == MotionEvent.ACTION_MOVE) {
                    if (touchCount == 0) {
                        AppUtils.hideKeyboard(searchEdit);
                        touchCount++;
                    }
                }
                return false;
            }
        });

        // Fills the list with stored search history before any lookup has run; showRelations later
        // replaces these items.
        resultAdapter.loadHistory();

        searchPresenter = new RelationSearchPresenter(this);

        List<Fragment> fragmentList = new ArrayList<>();
        questionFragment = new SearchQuestionFragment();
        fragmentList.add(questionFragment);
        topicFragment = new SearchPostFragment();
        fragmentList.add(topicFragment);
        // With only two pages, a limit of 2 keeps both fragments alive whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new SimpleFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // Titles pair by index with fragmentList: the first for SearchQuestionFragment, the second
        // for SearchPostFragment.
        tabLayout.setViewPager(viewPager, new String[]{"问答", "话题"});
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                clearButton.setVisibility(keyword.length() > 0 ? View.VISIBLE : View.GONE);
                // Only 2 to 10 characters trigger suggestions. Shorter or longer text changes the
                // clear button and cancels any queued lookup.
                if (keyword.length() <= 10 && keyword.length() >= 2) {
                    // Skip lookups that only extend a keyword which already had no results
                    if (!TextUtils.isEmpty(noResultKeyword)) {
                        // Example: after "abc" returned nothing, typing "abcd" keeps hasResult
                        // false and queues nothing, while deleting back to "ab" fails startsWith,
                        // sets hasResult true and queues a lookup.
                        if (hasResult || !keyword.startsWith(noResultKeyword)) {
                            hasResult = true;
                        }
                    } else {
                        hasResult = true;
                    }
                    if (hasResult) {
                        // Restarts the 800 ms wait on every qualifying keystroke, so only a pause
                        // in typing reaches handleMessage; the what value 0 is not read there.
                        searchHandler.removeCallbacksAndMessages(null);
                        searchHandler.sendEmptyMessageDelayed(0, 800);
                    }
                } else {
                    searchHandler.removeCallbacksAndMessages(null);
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(AppUtils.getEditTextStr(searchEdit));
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(AppUtils.getEditTextStr(searchEdit));
            }
        });

        resultAdapter.setOnItemClickListener(new SearchHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, FindModuleRelationBean bean) {
                String keyword = bean.getContent();
                if (!TextUtils.isEmpty(keyword)) {
                    // Setting the text fires afterTextChanged, which may queue a lookup; the
                    // doSearch call below cancels it. The cursor is moved to the end of the
                    // inserted text.
                    searchEdit.setText(keyword);
                    searchEdit.setSelection(keyword.length());
                }
                // Called even when the content is empty, in which case doSearch only shows its
                // prompt toast.
                doSearch(bean.getContent());
            }
        });
    }

    /**
     * Rejects null or empty keywords with a toast; text made only of spaces is not empty for
     * TextUtils.isEmpty and goes on to be searched.
     */
    private void doSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            AppUtils.showToast("请输入搜索内容");
            return;
        }
        // Stops any queued lookup from firing after the submit and reopening the suggestion list
        // hidden below.
        searchHandler.removeCallbacksAndMessages(null);
        SearchHistory.addSearchHistory(keyword);
        AppUtils.hideKeyboard(searchEdit);
        if (questionFragment != null)
            questionFragment.setKeyword(keyword);
        if (topicFragment != null)
            topicFragment.setKeyword(keyword);

        resultRecycler.setVisibility(View.GONE);
        if (firstSearch) {
            searchPresenter.loadBeforeSearch(keyword);
            firstSearch = false;
        }
    }

    @Override
    public void showRelations(List<FindModuleRelationBean> relationBeanList, String keyword) {
        // The list is made visible in both branches; with no results it is cleared rather than
        // hidden.
        if (relationBeanList!=null && relationBeanList.size()>0) {
            hasResult = true;
            DebugLog.logInfo("searchh,------搜到结果了-----");
            resultRecycler.setVisibility(View.VISIBLE);
            resultAdapter.setItems(relationBeanList, keyword);
        } else {
            noResultKeyword = keyword;
            hasResult = false;
            resultAdapter.setItems(null, null);
            resultRecycler.setVisibility(View.VISIBLE);
            DebugLog.logInfo("searchh------无结果-----");
        }
    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void showBeforeSearch(FindModuleBeforeSearchBean beforeSearchBean) {
        if (beforeSearchBean!=null) {
            // A searchType of "2" opens the second page (posts); any other value, or a null bean,
            // opens the first.
            if ("2".equals(beforeSearchBean.getSearchType())) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Reads the field's current text rather than anything in msg; since every edit either
        // reschedules or cancels the message, this is the text that queued it.
        searchPresenter.loadRelations(AppUtils.getEditTextStr(searchEdit));
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }
}
