/*
 * Shows a question feed: a ranking list on top that never scrolls by itself, and a paged bottom
 * list into which a block of featured questions is merged as one extra row. The presenter's
 * callbacks showHotIssues, showFollowedIssues and showIssues fill the shared lists issueList,
 * bottomList and choiceList in place and then notify the adapters. Pull-to-refresh and load-more
 * drive the bottom list's page counter, while the featured block keeps its own counter and is
 * spliced back in after every refresh. Scrolling collapses the floating ask button, and a timer
 * restores it two seconds after scrolling stops. Activity results with request code 10001 patch or
 * remove single rows without a reload.
 */
package cn.miteren.app.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.view.CustomAnimatorButton;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_adapter.FindIssueAdapter2;
import cn.miteren.app.find_adapter.RankAdapter;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.helper.AppHelper;
import cn.miteren.app.presenter.FindIssueListPresenter;
import cn.miteren.app.view.FindIssueListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FindIssueFragment extends BaseMvpFragment implements FindIssueListView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView askingRecyclerView;
    private RecyclerView bottomRecyclerView;
    private CustomAnimatorButton customButton;
    private LinearLayout askingLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout toolbarLayout;
    private FindIssueListPresenter presenter;
    private RankAdapter issueAdapter;
    private FindIssueAdapter2 bottomAdapter;
    /**
     * Paging for the followed list is 1-based with 10 items per page; pageIndex is advanced before
     * a load-more request and rolled back when that page comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Tells showFollowedIssues whether a response is page 1 and replaces bottomList (true) or is a
     * later page to append (false).
     */
    private boolean isRefreshing = true;
    /**
     * Featured paging uses 3 items per page; after each non-empty response bottomPageIndex takes
     * the page number reported in the bean.
     */
    private int bottomPageIndex = 1;
    private int bottomPageSize = 3;
    /**
     * When false, an empty featured page means paging ran past the end and restarts from page 1;
     * when true, an empty first page is accepted, so the restart cannot repeat endlessly.
     */
    private boolean bottomIsRefreshing = true;
    private boolean needReload = false;

    /**
     * These lists are cleared and refilled in place rather than reassigned, because initRecycler
     * hands these exact instances to the adapters. bottomList may also hold one synthetic entry of
     * issue type 2 that carries choiceList.
     */
    private List<FindModuleIssueBean> issueList = new ArrayList<>();
    private List<FindModuleIssueBean> bottomList = new ArrayList<>();
    private List<FindModuleIssueBean> choiceList = new ArrayList<>();

    //定时任务
    private Timer pollTimer;
    private PollTask pollTask;

    public FindIssueFragment() {
    }

    public FindIssueFragment(boolean needReload) {
        this.needReload = needReload;
    }

    @Override
    protected View createView() {
        // Picks one of two layouts depending on AppUtils.getOppoVivoChanne(); both must contain
        // every id looked up in initView.
        return LayoutInflater.from(getActivity()).inflate(AppUtils.getOppoVivoChanne()?AppResources.LayoutRes.module_find_fragment_issue1:AppResources.LayoutRes.module_find_fragment_issue, null);
    }

    @Override
    protected void initView(View view) {
        presenter = new FindIssueListPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(AppResources.IdRes.module_find_fragment_issue_smart_refresh_layout);
        askingRecyclerView = (RecyclerView) view.findViewById(AppResources.IdRes.module_find_fragment_issue_asking_recycler_view);
        bottomRecyclerView = (RecyclerView) view.findViewById(AppResources.IdRes.module_find_fragment_issue_bottom_recycler_view);
        customButton = (CustomAnimatorButton) view.findViewById(AppResources.IdRes.custom_btn);
        askingLayout = (LinearLayout) view.findViewById(AppResources.IdRes.module_find_asking_layout);
        appBarLayout = (AppBarLayout) view.findViewById(AppResources.IdRes.module_find_fragment_issue_app_bar_layout);
        toolbarLayout = (CollapsingToolbarLayout) view.findViewById(AppResources.IdRes.module_find_fragment_issue_tool_bar_layout);

        // Views must be found before this call and before the listener setup below, since each of
        // them dereferences the fields.
        updateSendButton();

        initButtonListener();
        initRefresh();
        initRecycler();
    }

    private void updateSendButton() {
        if (customButton == null) return;
        // The ask button is shown, with its tag text, only when AppUtils.isSendWenDa() is true;
        // reload re-evaluates this.
        boolean sendWenDa = AppUtils.isSendWenDa();
        if (sendWenDa) {
            customButton.setVisibility(View.VISIBLE);
            customButton.setTagText("购买班课专属");
        } else {
            customButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void initData() {
        // Recreates the presenter in case initData runs when initView has not set it.
        if (presenter == null) presenter = new FindIssueListPresenter(this);

        // These three requests are independent; each answer arrives in its own view callback. The
        // featured request uses bottomPageIndex and the followed request uses pageIndex.
        presenter.loadHotIssues();//获取提问榜
        presenter.loadIssues(bottomPageIndex, bottomPageSize);//获取底部 精选的问题
        presenter.loadFollowedIssues(pageIndex, pageSize);//获取底部的其他问题
    }

    /**
     * 数据刷新
     */
    public void reload(boolean reload) {
        // Resets both counters and both refresh flags, so the answers to initData replace the
        // lists instead of appending to them.
        this.needReload = reload;
        pageIndex = 1;
        isRefreshing = true;
        bottomPageIndex = 1;
        bottomIsRefreshing = true;
        initData();
        updateSendButton();
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * 数据刷新和上拉加载全部设定
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Allows load-more even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    private void initRecycler() {
        issueAdapter = new RankAdapter(getActivity());
        issueAdapter.setDataList(issueList);
        // canScrollVertically returns false, so the ranking list never scrolls by itself.
        askingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        askingRecyclerView.setAdapter(issueAdapter);
        issueAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
                // The bounds check ignores clicks whose position no longer exists after the list
                // was cleared or refilled.
                if (issueList != null && issueList.size() > position) {
                    // Opened without a result and with list position -1, so nothing on this screen
                    // is updated when the detail closes.
                    FindModuleIssueDetailActivity.start(getActivity(), issueList.get(position).getWendaId(), false, -1);
                }
            }
        });


        bottomAdapter = new FindIssueAdapter2(getActivity());
        bottomAdapter.setDataList(bottomList);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomRecyclerView.setAdapter(bottomAdapter);

        //查看更多,加载下一页
        bottomAdapter.setOnChoiceClickListener(new FindIssueAdapter2.OnChoiceClickListener() {
            @Override
            public void onChoiceClick(int position) {
                loadMoreChoices();
            }
        });

        //点赞或者评论等改变
        bottomAdapter.setOnIssueActionListener(new FindIssueAdapter2.OnIssueActionListener() {
            @Override
            public void onLikeClick(int position) {
                // Returns early unless AppUtils.isFastClick() returns true.
                if (!AppUtils.isFastClick()) {
                    return;
                }
                // AppHelper.checkVisitor returns true for visitors, and the like is then dropped.
                if (AppHelper.checkVisitor(getActivity())) return;
                if (bottomList != null && bottomList.size() > position) {
                    //点赞事件
                    int currNumber = 0;
                    try {
                        currNumber = Integer.parseInt(bottomList.get(position).getPraiseNumber());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int isLiked = 0;
                    try {
                        isLiked = Integer.parseInt(bottomList.get(position).getIsPraise());
                        isLiked = isLiked == 0 ? 1 : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (isLiked == 1) {
                        currNumber++;
                    } else {
                        currNumber--;
                    }
                    bottomList.get(position).setIsPraise("" + isLiked);
                    // Clamps at zero, so unliking with an unknown count stores "0" rather than
                    // "-1".
                    bottomList.get(position).setPraiseNumber(currNumber < 0 ? "0" : "" + currNumber);
                    if (bottomAdapter != null) {
                        bottomAdapter.notifyItemChanged(position);
                    }
                    // Sends 0 when the new state is liked and 1 when it is unliked, together with
                    // the row position.
                    presenter.voteIssue(position, bottomList.get(position).getWendaId(), isLiked==1?0:1);
                }
            }

            @Override
            public void onCommentClick(int position) {
                if (!AppUtils.isFastClick()) {
                    return;
                }
                if (AppHelper.checkVisitor(getActivity())) return;
                if (bottomList != null && bottomList.size() > position) {
                    // Opened for a result with the row position, so a result with code 10001 can
                    // patch or remove this exact row; true is passed for comment and false for
                    // share.
                    FindModuleIssueDetailActivity.startForResult(getActivity(), FindIssueFragment.this, bottomList.get(position).getWendaId(), true, position);
                }
            }

            @Override
            public void onShareClick(int position) {
                if (!AppUtils.isFastClick()) {
                    return;
                }
                // Unlike comment, share skips the visitor check.
                if (bottomList != null && bottomList.size() > position) {
                    FindModuleIssueDetailActivity.startForResult(getActivity(), FindIssueFragment.this, bottomList.get(position).getWendaId(), false, position);
                }
            }
        });
        bottomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the button restore is scheduled; any other state collapses
                // the button and cancels a pending restore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    startPolling();
                } else {
                    // Only starts collapsing when the button is neither animating nor already
                    // collapsed, so repeated scroll events do not restart the animation.
                    if (!customButton.isAnimating() && !customButton.isAnimationEnded()) {
                        customButton.startForward();
                    }
                    stopPolling();
                }
            }
        });
    }

    /**
     * 下拉刷新监听
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh reloads the ranking and followed page 1. The featured block is only
            // re-requested when choiceList is empty; otherwise showFollowedIssues merges the
            // existing block again.
            pageIndex = 1;
            isRefreshing = true;
            presenter.loadHotIssues();//获取提问榜
            presenter.loadFollowedIssues(pageIndex, pageSize);
            refreshLayout.setNoMoreData(false);

            if (choiceList.size() == 0) {
                loadChoiceList();
            }

        }
    };
    /**
     * 上拉加载更多监听
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // The counter is advanced before the request; showFollowedIssues decrements it again
            // if the page is empty.
            pageIndex++;
            isRefreshing = false;
            presenter.loadFollowedIssues(pageIndex, pageSize);
        }
    };

    private void initButtonListener() {
        customButton.setAnimatorButtonClickListener(new CustomAnimatorButton.OnButtonClickListener() {


            @Override
            public void onButtonClick() {
                if (AppHelper.checkVisitor(getActivity())) return;
                boolean sendWenDa = AppUtils.isSendWenDa();
                if (sendWenDa) {
                    // Users with ask permission go straight to the question form; everyone else
                    // gets a dialog offering to contact the service.
                    FindModulePutIssueActivity.startFromFragment(getActivity(), FindIssueFragment.this, ISSUE_CHANNEL.ISSUE_FIND, "", "", "", "", 1);
                } else {
                    new CommonDialog(getActivity())
                            .setShowTitle(false)
                            .setContentSize(15)
                            .setContent("您没有提问权限，联系老师购买相关课程可享受在线答疑服务")
                            .setLeftButtonText("取消")
                            .setRightButtonText("联系老师")
                            .setLeftButtonColor(AppResources.ColorRes.textColorB5)
                            .setButtonSize(15)
                            .setRightButtonColor(AppResources.ColorRes.colorAccount)
                            .setLeftClickListener(new CommonDialog.LeftClickListener() {
                                @Override
                                public void onLeftClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .setRightClickListener(new CommonDialog.RightClickListener() {
                                @Override
                                public void onRightClick(Dialog dialog) {
                                    dialog.dismiss();
                                    AppHelper.openContactService(getActivity());
                                }
                            })
                            .show().show();
                }
            }

        });
    }

    /**
     * 开始轮询任务
     */
    private void startPolling() {
        // java.util.Timer cannot schedule again after cancel, so each start cancels the old timer
        // and builds a new Timer and task.
        stopPolling();//需要先取消任务
        pollTimer = new Timer();
        pollTask = new PollTask();
        // A one-shot delay of 2000 ms, not a repeating schedule.
        pollTimer.schedule(pollTask, 2000);
    }

    /**
     * 停止业务轮询任务
     */
    private void stopPolling() {
        if (pollTimer != null) pollTimer.cancel();
        if (pollTask != null) pollTask.cancel();
    }

    /**
     * 轮询的定时器
     */
    private class PollTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the timer's own thread, so the button work is handed to
            // AppUtils.runInMainThread.
            AppUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // If the button is still animating, it is not reversed midway; another 2 s
                    // wait is scheduled instead.
                    if (!customButton.isAnimating()) {
                        customButton.startBackward();
                    }else{
                        startPolling();
                    }
                }
            });
        }
    }

    /**
     * 获取精选的问题
     */
    private void loadChoiceList() {
        // Restarts featured paging at page 1 and marks it as a refresh, which stops showIssues
        // from restarting again on an empty answer.
        bottomPageIndex = 1;
        bottomIsRefreshing = true;
        presenter.loadIssues(bottomPageIndex, bottomPageSize);
    }

    /**
     * 获取精选的下一页问题
     */
    private void loadMoreChoices() {
        // Marks it as paging, so an empty next page makes showIssues wrap around to page 1.
        bottomPageIndex++;
        bottomIsRefreshing = false;
        presenter.loadIssues(bottomPageIndex, bottomPageSize);
    }

    @Override
    public void updateCounts(int position, int count) {
    }

    @Override
    public void showHotIssues(FindModuleIssueListBean bean) {
        // Cleared first, so an empty or null answer leaves the ranking empty and its whole section
        // hidden.
        issueList.clear();
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            issueAdapter.notifyDataSetChanged();
            askingLayout.setVisibility(View.GONE);
            return;
        }
        askingLayout.setVisibility(View.VISIBLE);
        issueList.addAll(bean.getList());
        issueAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFollowedIssues(FindModuleIssueListBean bean) {
        //列表
        if (bean.getList() != null && bean.getList().size() > 0) {
            // On refresh, the old rows (including the featured row) are dropped and load-more is
            // re-enabled. On load-more, a short page ends paging: for example 7 items against
            // pageSize 10 shows no-more-data.
            if (isRefreshing) {//刷新
                bottomList.clear();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                if (bean.getList().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            bottomList.addAll(bean.getList());

            // Only a refresh removed the featured row, so only then is it merged again; on
            // load-more the existing featured row stays where it was.
            if (isRefreshing) {
                mergeChoiceIntoList();
            }
            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page 1 clears the list and disables load-more.
            if (isRefreshing) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                bottomList.clear();
                if (bottomAdapter != null) {
                    bottomAdapter.notifyDataSetChanged();
                }
                mergeChoiceIntoList();
            } else {//加载更多
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Rolls back the increment from onLoadMore, so the next attempt asks for the same
                // page again.
                pageIndex--;
            }
        }
    }

    @Override
    public void showIssues(FindModuleIssueListBean bean) {
        //精选的问题
        choiceList.clear();
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            choiceList.addAll(bean.getList());
            mergeChoiceIntoList();
            // Adopts the page number reported in the bean, so the next loadMoreChoices continues
            // from the server's numbering.
            bottomPageIndex = bean.getPageNum();
        } else {
            // An empty page while paging wraps around to page 1; an empty page during a refresh is
            // left empty.
            if (!bottomIsRefreshing) {
                loadChoiceList();
            }
        }
    }

    private void mergeChoiceIntoList() {
        // Needs both lists non-empty; otherwise nothing is inserted, and a later refresh or
        // featured answer merges again.
        if (bottomList == null || bottomList.size() <= 0) {
            return;
        }
        if (choiceList == null || choiceList.size() <= 0) {
            return;
        }
        // A fresh synthetic entry of issue type 2 stands for the featured block; the search below
        // finds an existing one by that type.
        FindModuleIssueBean choiceModule = new FindModuleIssueBean();
        choiceModule.setIssueType(2);
        choiceModule.setChoiceList(choiceList);

        int index = -1;
        // Only the first type-2 entry is taken, so the list keeps at most one featured row.
        for (int i = 0; i < bottomList.size(); i++) {
            if (bottomList.get(i).getIssueType() == 2) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            // Placed as the fourth row when there are at least 4 items, otherwise appended.
            // Example: 10 items puts it at index 3, and 2 items puts it at index 2.
            if (bottomList.size() >= 4) {
                bottomList.add(3, choiceModule);
            } else {
                bottomList.add(choiceModule);
            }
            bottomAdapter.notifyDataSetChanged();
        } else {
            // Replacing keeps the row in place, so only that item is redrawn.
            bottomList.set(index, choiceModule);
            bottomAdapter.notifyItemChanged(index);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 666 removes a row, 777 patches its counts and 888 triggers a full refresh.
        if (requestCode == 10001) {
            if (resultCode == 666) {
                //详情删除了问题
                String issueId = data.getStringExtra("issueId");
                int listPosition = data.getIntExtra("listPosition", -1);
                if (!TextUtils.isEmpty(issueId)) {
                    if (bottomList != null && bottomList.size() > 0) {
                        // Prefers the returned position; if that is missing or out of range, the
                        // row is searched for by issue id, and only the first match is removed.
                        if (listPosition != -1 && bottomList.size() > listPosition) {
                            bottomList.remove(listPosition);
                        } else {
                            for (int i = 0; i < bottomList.size(); i++) {
                                if (issueId.equals(bottomList.get(i).getWendaId())) {
                                    bottomList.remove(i);
                                    break;
                                }
                            }
                        }
                        if (bottomAdapter != null) {
                            bottomAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (resultCode == 777) {
                //评论后,问题的点赞数量有了变动
                int listPosition = data.getIntExtra("listPosition", -1);
                String praiseNum = data.getStringExtra("praiseNum");
                String isPraise = data.getStringExtra("isPraise");
                String commentNum = data.getStringExtra("commentNum");

                if (bottomList == null || bottomList.size() == 0) {
                    return;
                }
                // Counts are only patched at a valid position; there is no fallback search by id
                // here.
                if (listPosition == -1 || bottomList.size() <= listPosition) {
                    return;
                }
                // Empty extras are skipped, so fields the detail screen did not return keep their
                // current values.
                if (!TextUtils.isEmpty(praiseNum)) {
                    bottomList.get(listPosition).setPraiseNumber(praiseNum);
                }
                if (!TextUtils.isEmpty(isPraise)) {
                    bottomList.get(listPosition).setIsPraise(isPraise);
                }
                if (!TextUtils.isEmpty(commentNum)) {
                    bottomList.get(listPosition).setCommentNumber(commentNum);
                }

                if (bottomAdapter != null) bottomAdapter.notifyItemChanged(listPosition);
            } else if (resultCode == 888) {
                //刷新页面
                if (refreshLayout != null) {
                    // autoRefresh goes through refreshListener, just as a manual pull would.
                    refreshLayout.autoRefresh();
                }
            }
        }else if (requestCode == 1002){
            getActivity();
            // Request code 1002 only refreshes on RESULT_OK; other result codes change nothing.
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer so a pending task cannot touch the button after the fragment is
        // destroyed.
        stopPolling();
        if (customButton != null) {
            customButton.clearAnimation();
        }
    }

}
