/*
 * Shows one notice group as a paged list with pull-to-refresh, and opens a target screen when a
 * row is tapped. The group number arrives in the launching intent, sets the title through
 * getTypeTitle and is sent as a string with every page request. loadFirstPage and the load-more
 * listener both call detailPresenter.loadNoticeList and share pageNo, pageSize and isRefreshing.
 * That flag tells the single callback, showNoticeDetail, whether to replace the list or append to
 * it. refreshNoticeDetail handles a call without data the same way as an empty page.
 */
package app.miteren.cn.page_module.myself.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.PersonalPageActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.NoticeDetailListBean;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.views.NoticeDetailView;
import app.miteren.cn.page_module.views.ActionView;
import app.miteren.cn.page_module.presenter.NoticeDetailPresenter;
import app.miteren.cn.page_module.presenter.MessageSubmitPresenter;
import app.miteren.cn.page_module.ranking.activity.GroupInnerRankingActivity;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.myself.adapter.NoticeDetailAdapter;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 消息通知详细列表
 */

public class MyNoticeDetailListActivity extends BaseAbstractActivity implements NoticeDetailView, ActionView {

    private TitleBar titleBar;

    private NoticeDetailPresenter detailPresenter;

    private MessageSubmitPresenter statPresenter;

    private int groupType;

    /**
     * Package-private so MyNoticeDetailListActivity_ViewBinding can assign it; setupRefresh and
     * loadFirstPage dereference it, so binding has to happen before initUiAndListener and
     * initNetData run.
     */
    SmartRefreshLayout refreshLayout;

    RecyclerView mRecyclerView;

    private NoticeDetailAdapter detailAdapter;

    /**
     * One-based page index; it moves forward before a load-more request and moves back when that
     * page comes back empty.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    /**
     * True while the pending request is for the first page; it decides between replacing and
     * appending in showNoticeDetail and refreshNoticeDetail.
     */
    private boolean isRefreshing = true;

    private List<NoticeDetailListBean.NoticeDetailBean> details = new ArrayList<>();

    public static void start(Activity activity, int groupType) {
        Intent intent = new Intent(activity, MyNoticeDetailListActivity.class);
        intent.putExtra("groupType", groupType);
        activity.startActivity(intent);
    }

    @Override
    protected void initBundle() {

        // A missing extra gives 0, which yields the default title and requests group "0".
        groupType = getIntent().getIntExtra("groupType", 0);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_notice_detail_list;
    }

    @Override
    public void initUiAndListener() {


        detailPresenter = new NoticeDetailPresenter(this);
        statPresenter = new MessageSubmitPresenter(this);


        titleBar = new TitleBar(this);

        titleBar.bindBackFinish(this);
        titleBar.setTitle(getTypeTitle(groupType));

        setupList();

        setupRefresh();

    }

    private void setupList() {

        detailAdapter = new NoticeDetailAdapter(this);
        detailAdapter.setDataList(details);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(detailAdapter);

        detailAdapter.setListener(new NoticeDetailAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(String title, String url, int type) {

                // Only types 1 and 3 use url: type 1 opens the personal page only for a non-empty
                // url, and type 3 passes it to the group ranking; unknown types do nothing.
                switch (type) {

                    case 1:
                        if (!TextUtils.isEmpty(url)) {
                            PersonalPageActivity.start(MyNoticeDetailListActivity.this, url, false);
                        }
                        break;
                    case 2://积分明细
                        Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                        intent.putExtra("courseUrl", ApiUrls.POINT_DETAIL_URL);
                        intent.putExtra("title", "积分明细");
                        MyNoticeDetailListActivity.this.startActivity(intent);
                        break;
                    case 3://小组的排行榜
                        GroupInnerRankingActivity.start(MyNoticeDetailListActivity.this, url);
                        break;
                    case 4:
                        RankingListActivity.start(MyNoticeDetailListActivity.this, 1);
                        break;
                    case 5:
                        RankingListActivity.start(MyNoticeDetailListActivity.this, 0);
                        break;
                    case 6:
                        RankingListActivity.start(MyNoticeDetailListActivity.this, 0, 2);
                        break;
                    case 7://每日一练
                        startActivity(new Intent(MyNoticeDetailListActivity.this, EveryDayExeciseActivity.class));
                        break;
                }
            }
        });

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setOnLoadMoreListener(onLoadMoreListener);
        // Lets load more fire even when the first page does not fill the screen, so a short list
        // still pages until load more is disabled or marked finished.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    @Override
    protected void initNetData() {
        loadFirstPage();
    }

    @Override
    public BasePresenter getPresenter() {
        return detailPresenter;
    }


    @Override
    public void showNoticeDetail(NoticeDetailListBean detailBeans) {

        // For a null or empty page, a refresh clears the list and turns load more off, while a
        // load more marks the end and rolls pageNo back, so reaching an empty page 3 leaves pageNo
        // at 2.
        if (detailBeans == null || detailBeans.getList() == null || detailBeans.getList().size() <= 0) {

            if (isRefreshing) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                details.clear();
                if (detailAdapter != null) {
                    detailAdapter.notifyDataSetChanged();
                }

            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageNo--;
            }
            return;
        }

        // A fresh first page replaces the old rows and reopens load more, undoing an earlier empty
        // or finished state.
        if (isRefreshing) {
            details.clear();

            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setNoMoreData(false);
        } else {

            // A short page ends paging: 7 rows with pageSize 10 mark no more data, while exactly
            // 10 leaves load more open, and a following empty page is handled by the branch above.
            if (detailBeans.getList().size() < pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }

        }

        details.addAll(detailBeans.getList());

        if (detailAdapter != null) {
            detailAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void refreshNoticeDetail() {

        // Mirrors the empty-page branch of showNoticeDetail, including the pageNo rollback after a
        // load more.
        if (isRefreshing) {
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(false);
            details.clear();
            if (detailAdapter != null) {
                detailAdapter.notifyDataSetChanged();
            }

        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
            pageNo--;
        }

    }

    @Override
    public void onRetry() {

    }

    private OnRefreshListener onRefreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            loadFirstPage();
        }
    };

    private OnLoadMoreListener onLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Advances before requesting, so the presenter receives the page being asked for, for
            // example 2 after the first page.
            pageNo++;
            isRefreshing = false;
            detailPresenter.loadNoticeList(groupType + "", pageNo, pageSize);

        }
    };

    private void loadFirstPage() {
        // Resets paging for both the first load and pull-to-refresh, and clears any earlier
        // no-more-data mark so load more can fire again.
        pageNo = 1;
        isRefreshing = true;
        detailPresenter.loadNoticeList(groupType + "", pageNo, pageSize);
        refreshLayout.setNoMoreData(false);
    }

    /**
     * Maps group numbers to titles; 0 or any unlisted number falls back to the generic notice
     * title. MyNoticeActivity sends groups 1, 6, 7 and 8 elsewhere, so from there this screen is
     * reached with the other numbers.
     */
    private String getTypeTitle(int groupType) {

        String tmpTitle;

        switch (groupType) {

            case 1:
                tmpTitle = "排行榜通知";
                break;
            case 2:
                tmpTitle = "新增粉丝通知";
                break;
            case 3:
                tmpTitle = "新增关注通知";
                break;
            case 4:
                tmpTitle = "小组通知";
                break;
            case 5:
                tmpTitle = "奖励通知";
                break;
            case 6:
                tmpTitle = "活动通知";
                break;
            case 7:
                tmpTitle = "提醒通知";
                break;
            case 8:
                tmpTitle = "与我相关";
                break;

            default:
                tmpTitle = "消息通知";
                break;
        }

        return tmpTitle;


    }

}
