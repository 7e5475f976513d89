/*
 * Runs a question-and-answer feed screen with three lists, all filled through
 * FindIssueListPresenter callbacks: a hot list, a paged feed in bottomList, and a small paged
 * choice set that is merged into that feed as one synthetic card. Pull-to-refresh and load-more
 * drive the feed's page counters, while taps on the card page through the choice set. Whichever of
 * the feed or the choice set arrives second performs the merge, because merging needs both lists
 * non-empty. A floating ask button is collapsed while the feed scrolls and restored two seconds
 * after scrolling stops, using a Timer whose task is posted back through AppUtils.runInMainThread.
 * Results from screens started for a result edit, remove or refresh feed items by the position
 * they were opened from.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseRecyclerAdapter;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.view.CustomAnimatorButton;

import cn.miteren.app.R;
import cn.miteren.app.find_adapter.ChannelRankAdapter;
import cn.miteren.app.find_adapter.FindIssueAdapter3;
import cn.miteren.app.find_activity.FindModuleIssueDetailActivity;
import cn.miteren.app.find_activity.FindModulePutIssueActivity;
import cn.miteren.app.find_bean.FindModuleIssueBean;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.find_bean.ISSUE_CHANNEL;
import cn.miteren.app.presenter.FindIssueListPresenter;
import cn.miteren.app.route.PageRouter;
import cn.miteren.app.view.FindIssueListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FindIssueFragment2 extends BaseMvpFragment implements FindIssueListView {

    private FindIssueListPresenter presenter;

    private SmartRefreshLayout refreshLayout;

    private RecyclerView askingRecyclerView;

    private RecyclerView bottomRecyclerView;

    private CustomAnimatorButton customButton;

    private ImageView customButtonImg;

    private LinearLayout askingLayout;

    private AppBarLayout appBarLayout;

    private CollapsingToolbarLayout toolBarLayout;

    private ChannelRankAdapter askingAdapter;

    private FindIssueAdapter3 bottomAdapter;

    /**
     * The page counter for the feed loaded by loadFollowedIssues. It starts at 1, is reset to 1 on
     * refresh, grows on load-more, and is stepped back when a load-more returns nothing.
     */
    private int pageIndex = 1;

    private int pageSize = 10;

    private boolean isRefresh = true;

    /**
     * The page counter for the choice set loaded by loadIssues in pages of three. showIssues
     * overwrites it with the page number the server reports.
     */
    private int bottomPageIndex = 1;

    private int bottomPageSize = 3;

    private boolean bottomIsRefresh = true;

    // 是否显示提问按钮的标记
    private boolean showTag = false;

    /**
     * Holds the hot list shown by askingAdapter. It is cleared and refilled in place, so the
     * adapter keeps seeing the same list object.
     */
    private List<FindModuleIssueBean> askingList = new ArrayList<>();

    /**
     * Holds the feed rows plus, at most, one synthetic entry of issue type 2 that carries the
     * choice set. Positions used by click handlers and activity results index into this list,
     * synthetic entry included.
     */
    private List<FindModuleIssueBean> bottomList = new ArrayList<>();

    /**
     * Holds the current choice page. mergeChoiceIntoBottomList reads it, and an empty list on
     * refresh triggers a reload of the choice set.
     */
    private List<FindModuleIssueBean> choiceList = new ArrayList<>();

    /**
     * A fresh Timer is created for every schedule, because a cancelled java.util.Timer cannot
     * accept new tasks.
     */
    private Timer timer;

    private AnimTimerTask timerTask;

    public FindIssueFragment2(){

    }

    /**
     * Sets the ask-button flag before the view exists; initView then passes it to the button.
     */
    public FindIssueFragment2(boolean showTag){
        this.showTag = showTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 重建时系统用无参构造，恢复保存的标记
        if (savedInstanceState != null) {
            // Falls back to the current field value when the key is absent, so a missing entry
            // keeps the default of false.
            showTag = savedInstanceState.getBoolean("showTag", showTag);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag under the key that onCreate reads back.
        outState.putBoolean("showTag", showTag);
    }

    @Override
    protected View createView() {
        // Picks one of five layouts by the AppUtils channel checks, tested in this order, with the
        // first match winning. Every layout must contain all the view ids looked up in initView,
        // or the casts there will receive null.
        if (AppUtils.getOppoVivoChanne()) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.module_find_fragment_issue1, null);
        } else if (AppUtils.getOppoVivoTJChanne()) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.module_find_fragment_issue_tj, null);
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.module_find_fragment_issue_jz1, null);
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            return LayoutInflater.from(getActivity()).inflate(R.layout.module_find_fragment_issue_jijin, null);
        }
        return LayoutInflater.from(getActivity()).inflate(R.layout.module_find_fragment_issue_chs, null);
    }

    @Override
    protected void initView(View view) {
        // The presenter is created here, before the listeners that call it are bound, so handlers
        // never see a null presenter once the view exists.
        presenter = new FindIssueListPresenter(this);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.module_find_fragment_issue_smart_refresh_layout);
        askingRecyclerView = (RecyclerView) view.findViewById(R.id.module_find_fragment_issue_asking_recycler_view);
        bottomRecyclerView = (RecyclerView) view.findViewById(R.id.module_find_fragment_issue_bottom_recycler_view);
        customButtonImg = (ImageView) view.findViewById(R.id.custom_btn_img);
        customButton = (CustomAnimatorButton) view.findViewById(R.id.custom_btn);
        askingLayout = (LinearLayout) view.findViewById(R.id.module_find_asking_layout);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.module_find_fragment_issue_app_bar_layout);
        toolBarLayout = (CollapsingToolbarLayout) view.findViewById(R.id.module_find_fragment_issue_tool_bar_layout);

        // 显示界面标记
        customButton.setShowTag(showTag);

        // Listener binding runs after all the views are looked up, because the listeners and
        // adapters close over these fields.
        bindClickListeners();

        bindRefreshListeners();

        initRecyclerViews();
    }

    @Override
    protected void initData() {
        // Guards against a call from reload before initView has built the presenter.
        if (presenter == null) {
            presenter = new FindIssueListPresenter(this);
        }
        // Starts three independent requests. Their callbacks can return in any order, which is why
        // both showIssues and showFollowedIssues try to merge.
        presenter.loadHotIssues();
        presenter.loadIssues(bottomPageIndex, bottomPageSize);
        presenter.loadFollowedIssues(pageIndex, pageSize);
    }

    /**
     * 重置分页并重新加载全部数据
     */
    public void reload(boolean showTag) {
        // Both pagers go back to page 1 in refresh mode so the callbacks clear and rebuild their
        // lists. The button is updated only if the view already exists; otherwise initView applies
        // the stored flag later.
        this.showTag = showTag;
        pageIndex = 1;
        isRefresh = true;
        bottomPageIndex = 1;
        bottomIsRefresh = true;
        initData();
        // customButton is null until initView runs.
        if (customButton != null) {
            customButton.setShowTag(this.showTag);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    private void bindRefreshListeners() {
        // Both listeners are declared as field initializers, so they already exist before this
        // method runs.
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        // Lets load-more fire even when the feed is shorter than the screen, so a short first page
        // can still page onward.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
    }

    private void initRecyclerViews() {

        // 最热问答
        askingAdapter = new ChannelRankAdapter(getActivity());
        askingAdapter.setDataList(askingList);
        // Turning off vertical scrolling in the layout manager stops the hot list from scrolling
        // inside the page.
        askingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        askingRecyclerView.setAdapter(askingAdapter);
        askingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter.BaseViewHolder holder, int position) {
                // Guards against a click that arrives after the list was shrunk by a refresh.
                if (askingList == null || askingList.size() <= position) {
                    return;
                }

                // 进入问题详情页面
                FindModuleIssueDetailActivity.start(getActivity(), askingList.get(position).getWendaId(), false, -1);
            }
        });

        // The feed adapter shares bottomList by reference, so callbacks only have to change the
        // list and then notify the adapter.
        bottomAdapter = new FindIssueAdapter3(getActivity());
        bottomAdapter.setDataList(bottomList);
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bottomRecyclerView.setAdapter(bottomAdapter);
        // A tap on the choice card ignores its position and requests the next choice page.
        // showIssues then replaces the card in place.
        bottomAdapter.setChoiceListener(new FindIssueAdapter3.ChoiceListener() {
            @Override
            public void onChoiceClick(int position) {
                loadMoreBottomList();
            }
        });
        bottomAdapter.setActionListener(new FindIssueAdapter3.IssueActionListener() {
            @Override
            public void onPraiseClick(int position) {

                // Each feed action returns early when AppUtils.isFastClick is false, before the
                // visitor check and the bounds check.
                if (!AppUtils.isFastClick()) {
                    return;
                }

                if (PageRouter.checkVisitor(getActivity())) {
                    return;
                }

                if (bottomList == null || bottomList.size() <= position) {
                    return;
                }

                // An isPraise value that cannot be parsed counts as 0, so the request asks for a
                // like. For example, "1" sends 0 (unlike), while "0" or garbage sends 1.
                int isPraise = 0;
                try {
                    isPraise = Integer.parseInt(bottomList.get(position).getIsPraise());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list is not changed here; updateCounts changes it after the presenter
                // reports back with the same position.
                presenter.voteIssue(position, bottomList.get(position).getWendaId(), isPraise == 0 ? 1 : 0);
            }

            @Override
            public void onCommentClick(int position) {

                if (!AppUtils.isFastClick()) {
                    return;
                }

                if (PageRouter.checkVisitor(getActivity())) {
                    return;
                }

                if (bottomList == null || bottomList.size() <= position) {
                    return;
                }

                // Opens the detail screen for a result and passes the row position; the comment
                // and expand actions differ only in the boolean flag. onActivityResult uses that
                // position to update or remove the row.
                FindModuleIssueDetailActivity.startForResult(getActivity(), FindIssueFragment2.this, bottomList.get(position).getWendaId(), true, position);
            }

            @Override
            public void onExpandClick(int position) {

                if (!AppUtils.isFastClick()) {
                    return;
                }

                if (bottomList == null || bottomList.size() <= position) {
                    return;
                }

                FindModuleIssueDetailActivity.startForResult(getActivity(), FindIssueFragment2.this, bottomList.get(position).getWendaId(), false, position);
            }
        });

        // Collapses the ask button when a scroll starts and schedules its return once scrolling
        // goes idle. Any pending restore is cancelled while the user keeps scrolling.
        bottomRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Every return to idle restarts the two-second countdown, so only the last idle
                // state restores the button.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scheduleButtonAnimation();
                } else {
                    // startForward runs only when the button is neither mid-animation nor already
                    // collapsed, so repeated scroll states do not replay it.
                    if (!customButton.isAnimating() && !customButton.isAnimationEnded()) {
                        customButton.startForward();
                    }
                    cancelTimer();
                }
            }
        });
    }

    private void bindClickListeners() {
        // 普通状态点击
        customButtonImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAskClicked();
            }
        });

        // 动画状态的点击
        customButton.setAnimatorButtonClickListener(new CustomAnimatorButton.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                onAskClicked();
            }
        });
    }

    /**
     * Visitors are stopped first. Owners of either purchased plan go straight to the ask screen;
     * everyone else sees a contact dialog when AppUtils.isOpenPlus is false, or the VIP page when
     * it is true.
     */
    public void onAskClicked() {

        if (PageRouter.checkVisitor(getActivity())) {
            return;
        }

        // Either purchase check alone grants asking, and the ask screen is started from this
        // fragment so its result comes back to onActivityResult.
        if (AppUtils.getPurchasedWendaTaocan() || AppUtils.getPurchasedPlus()) {
            FindModulePutIssueActivity.startFromFragment(getActivity(), this, ISSUE_CHANNEL.ISSUE_FIND, "", "", "", "", 1);
        } else {

            // The dialog's right button closes it and opens the contact-service page; the left
            // button only closes it.
            if (!AppUtils.isOpenPlus()) {
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.setShowTitle(false)
                        .setContentSize(15)
                        .setContent("您没有提问权限，联系老师购买相关课程可享受在线答疑服务")
                        .setLeftButtonText("")
                        .setRightButtonText("")
                        .setLeftButtonColor(R.color.textColorB5)
                        .setButtonSize(15)
                        .setRightButtonColor(R.color.colorAccount)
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
                                // 联系客服
                                PageRouter.openContactService(getActivity());
                            }
                        })
                        .show()
                        .show();
            } else {
                // The number is passed through unchanged as PageRouter expects it.
                PageRouter.openVipActivity(getActivity(), 63, "");
            }
        }
    }

    /**
     * 安排提问按钮的动态展示
     */
    private void scheduleButtonAnimation() {
        // Cancelling first keeps at most one restore task pending.
        cancelTimer();
        // The task runs once, 2000 ms later, on the timer's own thread, which is why AnimTimerTask
        // hands its work to AppUtils.runInMainThread.
        timer = new Timer();
        timerTask = new AnimTimerTask();
        timer.schedule(timerTask, 2000L);
    }

    private void cancelTimer() {
        if (timer != null) {
            // Timer.cancel drops tasks that have not run yet and ends the timer thread; the task
            // is also cancelled in case it was scheduled elsewhere.
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * 最新问答下拉刷新
     */
    private OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A refresh reloads the hot list and page 1 of the feed, and clears the no-more-data
            // state so load-more works again.
            pageIndex = 1;
            isRefresh = true;
            // 更新热门问答列表
            presenter.loadHotIssues();

            // 更新最新问答列表
            presenter.loadFollowedIssues(pageIndex, pageSize);

            refreshlayout.setNoMoreData(false);

            // The choice set is refetched only when none is held. Otherwise the existing set is
            // merged again when the refreshed feed arrives.
            if (choiceList.size() == 0) {
                refreshBottomList();
            }
        }
    };

    /**
     * 最新问答上拉加载
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // The counter is advanced before the request; showFollowedIssues steps it back if the
            // page comes back empty.
            pageIndex++;
            isRefresh = false;
            presenter.loadFollowedIssues(pageIndex, pageSize);
        }
    };

    /**
     * Returns the choice set to page 1 in refresh mode, so an empty result there does not loop
     * back into another reset.
     */
    private void refreshBottomList() {
        bottomPageIndex = 1;
        bottomIsRefresh = true;
        presenter.loadIssues(bottomPageIndex, bottomPageSize);
    }

    /**
     * Marks the request as load-more, so an empty result from showIssues wraps back to page 1
     * rather than leaving the card empty.
     */
    private void loadMoreBottomList() {
        bottomPageIndex++;
        bottomIsRefresh = false;

        presenter.loadIssues(bottomPageIndex, bottomPageSize);
    }

    /**
     * 获取最热问答数据列表的回调
     *
     * @param bean
     */
    @Override
    public void showHotIssues(FindModuleIssueListBean bean) {

        // The list is cleared before the empty check, so an empty response removes stale rows and
        // hides the whole section.
        askingList.clear();

        // A null bean, a null list and an empty list all hide the hot section.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            askingAdapter.notifyDataSetChanged();
            askingLayout.setVisibility(View.GONE);
            return;
        }

        askingLayout.setVisibility(View.VISIBLE);

        askingList.addAll(bean.getList());
        askingAdapter.notifyDataSetChanged();
    }

    /**
     * 获取最新问答的数据列表的回调
     * @param bean
     */
    @Override
    public void showFollowedIssues(FindModuleIssueListBean bean) {
        // For a non-empty page, refresh clears old rows and re-enables load-more, while load-more
        // ends with no-more-data when the page is short.
        if (bean.getList() != null && bean.getList().size() > 0) {
            if (isRefresh) {
                bottomList.clear();
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setNoMoreData(false);
            } else {
                // A short page ends paging. For example, with pageSize 10, a page of 7 rows shows
                // no more data, while a page of 10 keeps load-more open.
                if (bean.getList().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
            bottomList.addAll(bean.getList());

            // Only a refresh re-merges, because clearing bottomList removed the synthetic card.
            // Load-more appends after the card, which is already in place.
            if (isRefresh) {
                mergeChoiceIntoBottomList();
            }

            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
            }
        } else {
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.setEnableLoadMore(false);
                bottomList.clear();
                if (bottomAdapter != null) {
                    bottomAdapter.notifyDataSetChanged();
                }
                // With the feed empty, the merge returns at once, so no card is shown without feed
                // rows.
                mergeChoiceIntoBottomList();
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Steps the counter back so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves pageIndex at 2, and the next pull requests 3.
                pageIndex--;
            }
        }
    }

    /**
     * 获取精选问答数据列表回调
     * @param bean
     */
    @Override
    public void showIssues(FindModuleIssueListBean bean) {

        choiceList.clear();

        // A non-empty page replaces the card and adopts the server's page number. An empty page
        // after load-more restarts from page 1, so taps on the card cycle through the pages.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            choiceList.addAll(bean.getList());

            // If the feed has not arrived yet, this merge does nothing, and showFollowedIssues
            // merges later.
            mergeChoiceIntoBottomList();

            bottomPageIndex = bean.getPageNum();
        } else {
            // 加载更多无数据时从第一页重新请求
            if (!bottomIsRefresh) {
                refreshBottomList();
            }
        }
    }

    /**
     * 是否点赞结果回调
     * @param isPraise
     * @param position
     */
    @Override
    public void updateCounts(int isPraise, int position) {
        // The praise count is adjusted locally rather than reloaded: an unparsable count starts at
        // 0, a like adds 1, an unlike subtracts 1, and the result is clamped at "0". For example,
        // unliking with "0" gives -1, which is stored as "0".
        if (bottomList == null || bottomList.size() <= position) {
            return;
        }

        int praiseCount = 0;
        try {
            praiseCount = Integer.parseInt(bottomList.get(position).getPraiseNumber());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isPraise == 1) {
            praiseCount++;
        } else {
            praiseCount--;
        }

        bottomList.get(position).setIsPraise(isPraise + "");
        bottomList.get(position).setPraiseNumber(praiseCount < 0 ? "0" : (praiseCount + ""));

        if (bottomAdapter != null) {
            bottomAdapter.notifyItemChanged(position);
        }
    }

    /**
     * 将精选问答合并到最新问答列表中
     */
    private void mergeChoiceIntoBottomList() {
        // Both lists must be non-empty. An empty feed leaves the choice set out, and an empty
        // choice set leaves the feed as it is.
        if (bottomList == null || bottomList.size() <= 0) {
            return;
        }

        if (choiceList == null || choiceList.size() <= 0) {
            return;
        }

        // A new wrapper of issue type 2 is built on each merge and carries the current choiceList.
        FindModuleIssueBean choiceBean = new FindModuleIssueBean();
        choiceBean.setIssueType(2);
        choiceBean.setChoiceList(choiceList);

        // The first type-2 entry marks where the card already sits, and at most one is inserted.
        int pos = -1;
        for (int i = 0; i < bottomList.size(); i++) {
            if (bottomList.get(i).getIssueType() == 2) {
                // 精选问答已经存在在列表中
                pos = i;
                break;
            }
        }

        // A new card becomes the fourth row when there are at least four rows; otherwise it is
        // appended. For example, with 10 rows it goes to index 3, and with 2 rows it goes to index
        // 2.
        if (pos == -1) {
            // 精选问答不在列表中
            if (bottomList.size() >= 4) {
                // 有4条及以上数据，精选问答插入到第四个位置
                bottomList.add(3, choiceBean);
            } else {
                // 不足4条数据，精选问答插入到列表最后面
                bottomList.add(choiceBean);
            }

            bottomAdapter.notifyDataSetChanged();
        } else {
            // 更新到列表中
            bottomList.set(pos, choiceBean);
            bottomAdapter.notifyItemChanged(pos);
        }

    }

    /**
     * 回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10001 carries row results. Result 666 removes a row, 777 copies
        // updated counts into a row, and 888 refreshes everything.
        if (requestCode == 10001) {
            if (resultCode == 666) {
                // The removal is abandoned when the id is empty, because the id is the fallback
                // key when the position is unusable.
                String issueId = data.getStringExtra("issueId");
                int listPosition = data.getIntExtra("listPosition", -1);

                if (TextUtils.isEmpty(issueId)) {
                    // 删除的issueId无法获取到，不删除
                    return;
                }

                if (bottomList == null || bottomList.size() <= 0) {
                    return;
                }

                // A position of -1 or one past the end falls back to removing the first row whose
                // id matches; otherwise the stored position is trusted as is.
                if (listPosition == -1 || bottomList.size() <= listPosition) {
                    // 位置无效时按issueId查找并删除
                    for (int i = 0; i < bottomList.size(); i++) {
                        if (issueId.equals(bottomList.get(i).getWendaId())) {
                            bottomList.remove(i);
                            break;
                        }
                    }
                } else {
                    bottomList.remove(listPosition);
                }

                if (bottomAdapter != null) {
                    bottomAdapter.notifyDataSetChanged();
                }
            } else if (resultCode == 777) {
                // 状态点赞或者评论的回调
                int listPosition = data.getIntExtra("listPosition", -1);
                data.getStringExtra("issueId");
                String praiseNum = data.getStringExtra("praiseNum");
                String isPraise = data.getStringExtra("isPraise");
                String commentNum = data.getStringExtra("commentNum");

                // Counts are copied only for a valid position, and each extra replaces its field
                // only when non-empty, so missing extras leave the old values.
                if (bottomList == null || bottomList.size() == 0) {
                    return;
                }

                if (listPosition == -1 || bottomList.size() <= listPosition) {
                    return;
                }

                if (!TextUtils.isEmpty(praiseNum)) {
                    bottomList.get(listPosition).setPraiseNumber(praiseNum);
                }

                if (!TextUtils.isEmpty(isPraise)) {
                    bottomList.get(listPosition).setIsPraise(isPraise);
                }

                if (!TextUtils.isEmpty(commentNum)) {
                    bottomList.get(listPosition).setCommentNumber(commentNum);
                }

                if (bottomAdapter != null) {
                    bottomAdapter.notifyItemChanged(listPosition);
                }

            } else if (resultCode == 888) {
                // 刷新列表
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        } else if (requestCode == 1002) {
            // For request code 1002 only, RESULT_OK triggers a full refresh through the same
            // listener as a pull.
            if (resultCode == Activity.RESULT_OK) {
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Restores the ask button once scrolling has stayed idle. If the button is still animating, it
     * tries again after another two seconds.
     */
    private class AnimTimerTask extends TimerTask {
        @Override
        public void run() {
            AppUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!customButton.isAnimating()) {
                        customButton.startBackward();
                    } else {
                        scheduleButtonAnimation();
                    }
                }
            });
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer here keeps a pending task from touching the button after the
        // fragment is destroyed.
        cancelTimer();
        if (customButton != null) {
            customButton.clearAnimation();
        }
    }
}
