/*
 * Shows a paged list of discussion topics from FindTopicPresenter, with pull-down refresh and
 * pull-up loading of further pages. Each request passes pageIndex, pageSize and isRefresh, and the
 * result comes back through showTopics. showTopics reads the same isRefresh field to decide
 * whether to replace or append rows. A floating button hides while the list scrolls and, unless
 * the stored visitor flag is set, opens the posting screen. A result code of 888 from that screen
 * is passed back to this screen's caller, and this screen then closes.
 */
package cn.miteren.app.find_activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.base.BaseLoadAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.SpUtils;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.FindTopicAdapter;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.helper.DialogUtils;
import cn.miteren.app.presenter.FindTopicPresenter;
import cn.miteren.app.view.FindTopicListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FindModuleAllTopicActivity extends BaseLoadAbstractActivity implements  View.OnClickListener, FindTopicListView {
 
    private TitleBar titleBar;
    // 话题 列表 的 presenter ,

    FindTopicPresenter presenter;

    private RecyclerView recyclerView;

    private FindTopicAdapter adapter;

    /**
     * The adapter is given this same list instance, so showTopics changes it in place and then
     * calls notifyDataSetChanged; swapping in a new list would leave the adapter showing the old
     * rows.
     */
    private List<FindModuleTopicItemBean> topics = new ArrayList<>();


    private SmartRefreshLayout refreshLayout;

    /**
     * Pages start at 1: a refresh resets this to 1 and each load-more request increases it by one
     * before it is sent.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    /**
     * Set by whichever listener started the latest request and read again in showTopics, so a
     * result is treated as a refresh or as an appended page according to the last request made.
     */
    private boolean isRefresh = true;


    private ImageView floatButton;
    // 悬浮 按钮 帮助 类
    FloatButtonAnimator floatButtonHelper;

    private RelativeLayout rootLayout;

    private ConfirmCancelListener loginDialog;

    @Override
    protected BasePresenter createPresenter() {
        return getTopicPresenter();
    }

    @Override
    public int initContentView() {

        return AppResources.LayoutRes.module_find_activity_all_topic;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
       initViews();
    }


    @Override
    protected void initNetData() {
        // The first load uses the starting values (page 1, refresh mode), so it is the same
        // request a pull-down makes.
        presenter.loadTopics(pageIndex,pageSize,isRefresh);
    }

    protected FindTopicPresenter getTopicPresenter() {
        return presenter;
    }

    /**
     * =============================================================================================
     *
     *                   初始化 View
     *
     */

    private void initViews() {
        // The presenter is created in initViews, which runs from initUiAndListener; initNetData
        // and the listeners use this field.
        presenter = new FindTopicPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.setTitleResource(AppResources.StringRes.module_find_all_topoic);
        recyclerView = findViewById(AppResources.IdRes.all_topic_recyclerview);

        refreshLayout = findViewById(AppResources.IdRes.all_topic_refresh_layout);

        floatButton = findViewById(AppResources.IdRes.floatBtn_find_module_all_topic);

        floatButton.setOnClickListener(this);

        floatButtonHelper = new FloatButtonAnimator(floatButton);
        // 初始化 一个 对话框

        loginDialog = DialogUtils.createPromptDialog(this, 1);

        initRecyclerView();
    }



    private void initRecyclerView() {
        adapter = new FindTopicAdapter(this,false);

        adapter.setDataList(topics);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        adapter.setListener(new FindTopicAdapter.OnTopicClickListener() {
            @Override
            public void onTopicClick(FindModuleTopicItemBean topic, int position) {
                // Opens the detail screen for the tapped topic, passing only its topic id.
                FindModuleTopicDetailActivity.launch(FindModuleAllTopicActivity.this,topic.getTopicId());
            }
        });

        refreshLayout.setOnRefreshListener(refreshListener);

        refreshLayout.setOnLoadMoreListener(loadMoreListener);

        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     *  下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            pageIndex = 1;
            isRefresh = true;
            presenter.loadTopics(pageIndex,pageSize,isRefresh);
        }
    };


    /**
     *  上拉加载更多
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            pageIndex++;
            isRefresh = false;
            presenter.loadTopics(pageIndex,pageSize,isRefresh);
        }
    };


    /**
     *  滑动 时 隐藏 悬浮 按钮，停止 滑动 时 显示
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                // Dragging and settling both hide the button, and the idle state shows it again,
                // so it stays hidden for the whole fling.
                case RecyclerView.SCROLL_STATE_DRAGGING: // 拖动 / 惯性滑动
                case RecyclerView.SCROLL_STATE_SETTLING:
                    floatButtonHelper.updateVisibility(View.GONE);
                    break;

                case RecyclerView.SCROLL_STATE_IDLE:
                    floatButtonHelper.updateVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    /**
     * =============================================================================================
     *
     *       点击 事件
     *
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AppResources.IdRes.floatBtn_find_module_all_topic) {
            // 发布 帖子
            boolean isVisitor = (Boolean) SpUtils.get(AppUtils.getContext(),"IsVisitor",false);

            // The visitor flag is read with a default of false, so when nothing is stored the user
            // is treated as logged in.
            if (isVisitor){
                // 游客 模式 下
                if (loginDialog != null) {
                    // Visitors get the prompt dialog's confirm callback instead of the posting
                    // screen; if no dialog was created, the tap does nothing.
                    loginDialog.onConfirm();
                }
            } else {
                Intent intent = new Intent(this, FindModulePostingActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen started from here that returns 888 closes
        // this one too.
        if (resultCode == 888) {
            setResult(888);
            finish();
        }
    }

    @Override
    public void showTopics(List<FindModuleTopicItemBean> topics) {
        // The list is cleared only on a refresh; a load-more result is appended after the rows
        // already shown.
        if (isRefresh) {
            this.topics.clear();
        }
        if (topics != null) {
            this.topics.addAll(topics);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (topics!= null) {
            // If fewer items arrive than were requested, paging stops; with pageSize 10, a page of
            // 7 sets no-more-data, while a full page of 10 still allows another load.
            refreshLayout.setNoMoreData(topics.size() >= pageSize ? false : true);
        } else {
            // A null result also ends paging.
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (floatButtonHelper != null) {
            // Cancels the float button's animations when the screen is destroyed.
            floatButtonHelper.cancelAnimations();
        }
    }
}
