/*
 * Shows a feed of posts with category tabs, a topic list, an optional banner carousel and a
 * floating button that opens the posting screen. initData creates the presenter and asks it for
 * one page of posts and for the topics, and the results come back through the FindPostListView
 * methods showPostList, showTopicList and showScrollBanners. The fields pageIndex, loadMode and
 * typeId are shared between the refresh, load-more and tab handlers and decide whether a response
 * replaces or extends the list. Category tabs are built once, from the type list of the first post
 * response that has one. A scroll listener and a java.util.Timer move the floating button forward
 * while scrolling and back two seconds after scrolling stops.
 */
package cn.miteren.app.find;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.view.CustomAnimatorButton;
import app.miteren.cn.view.CustomScrollView;

import cn.miteren.app.R;
import cn.miteren.app.dialog.PromptDialogs;
import cn.miteren.app.find_adapter.FindPostAdapter2;
import cn.miteren.app.find_adapter.FindTopicAdapter2;
import cn.miteren.app.find_activity.FindModuleAllTopicActivity;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModulePostingActivity;
import cn.miteren.app.find_activity.FindModuleTopicDetailActivity;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.find_bean.FindModuleTopicItemBean;
import cn.miteren.app.find_view.scroll_item.ScrollRelative;
import cn.miteren.app.presenter.FindPostListPresenter;
import cn.miteren.app.view.FindPostListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//发现
public class FindFragment3 extends BaseLoadFragment implements View.OnClickListener, FindPostListView {


    //轮播 图
    private ScrollRelative<FindModuleScrollBean> scrollRelative;
    //话题layout
    private LinearLayout topicContainer;
    /**
     * Its orientation depends on the channel checks made in setupRecyclerViews.
     */
    private RecyclerView topicRecyclerView;
    //帖子recyclerview
    private RecyclerView postRecyclerView;
    /**
     * The list under this adapter cannot scroll by itself; the outer scrollView does the
     * scrolling.
     */
    private FindPostAdapter2 postAdapter;
    /**
     * Opens the posting screen, the same as a click on animatorButton.
     */
    private ImageView customBtnImage;
    //话题适配器
    private FindTopicAdapter2 topicAdapter;

    /**
     * Filled at runtime by buildTypeTabs, so child index i is the tab for typeList entry i;
     * onActivityResult relies on this when it selects a tab by index.
     */
    private RadioGroup tabGroup;
    private SmartRefreshLayout refreshLayout;
    /**
     * One-based page number. It goes up before each load-more request and goes back down when that
     * request returns null.
     */
    private int pageIndex = 1;
    private FindPostListPresenter presenter;
    /**
     * Stays null until the first post response arrives, and setUserVisibleHint uses that to force
     * a refresh.
     */
    private ArrayList<FindModulePostListBean.TypeBean> typeList;
    /**
     * Starts at -1 and becomes the type of the checked tab; every loadPostList call sends it.
     */
    private int typeId = -1;
    /**
     * 1 means the next post response replaces the list, 2 means it is appended.
     */
    private int loadMode = 1;
    /**
     * Visitors get onConfirm called on this when they try to like, comment or post; when it is
     * null, like and comment show a toast and posting does nothing.
     */
    private ConfirmCancelListener loginListener;
    /**
     * The exam id from the last visible pass; a difference triggers a reload of topics and posts.
     */
    private String examId;
    private app.miteren.cn.view.CustomScrollView scrollView;
    private app.miteren.cn.view.CustomAnimatorButton animatorButton;
    /**
     * Both timer objects are replaced on every scheduleHide, and cancelHide cancels both.
     */
    private Timer hideTimer;
    private HideTimerTask hideTimerTask;

    /**
     * Time in milliseconds of the last presenter.init() call from the visibility or retry paths,
     * used for the 20-second throttle.
     */
    private long lastRefreshTime = 0;


    @Override
    protected View createView() {
        // The channel checks run in order and the first true one picks the layout; when none
        // match, the last layout is the fallback.
        return LayoutInflater.from(getActivity()).inflate(AppUtils.getOppoVivoChanne() ? R.layout.module_find_fragment_find_1
                : AppUtils.getOppoVivoTJChanne() ? R.layout.module_find_fragment_find_tj1
                : AppUtils.getOppoVivoJZ1Channe() ? R.layout.module_find_fragment_find_jz1
                : AppUtils.getOppoVivoJiJChanne() ? R.layout.module_find_fragment_find_jijin
                : R.layout.module_find_fragment_find_chs, null);
    }

    @Override
    protected BasePresenter buildPresenter() {
        // Returns whatever presenter holds at call time; it is assigned in setupRecyclerViews and,
        // if still null, in initData.
        return presenter;
    }

    @Override
    protected void initView(View view) {
        // The order matters: setupRecyclerViews needs the views and topicAdapter from findViews,
        // and bindListeners needs the adapters and views from both.
        findViews(view);
        setupRecyclerViews();
        bindListeners(view);
    }

    @Override
    protected void initData() {
        // setupRecyclerViews normally creates the presenter already, so this only covers the case
        // where it has not run.
        if (presenter == null) {
            presenter = new FindPostListPresenter(this);
        }
        presenter.init();
        // On the first call typeId is still -1, because no tabs exist until this first response is
        // shown.
        presenter.loadPostList(pageIndex, typeId);
        presenter.loadTopics();
    }

    public void reload() {
        // Resets to page 1 in replace mode so the data loaded by initData replaces the current
        // list.
        pageIndex = 1;
        loadMode = 1;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before the view exists, so the view-based work is
        // skipped until getView() is non-null.
        if (isVisibleToUser && getView() != null) {
            if (scrollRelative != null)
                scrollRelative.start();
            // No post response has arrived yet, so a refresh is started after a 500 ms delay.
            if (typeList == null)
                refreshLayout.autoRefresh(500);
            // && binds tighter than ||, so this reads (carousel present and empty) or (more than
            // 20 s since the last init). Integer division rounds down: 25000 ms gives 25 and is
            // true, while 20999 ms gives 20 and is false.
            if (scrollRelative != null && !scrollRelative.hasItems() ||
                    (System.currentTimeMillis() - lastRefreshTime) / 1000 > 20) {
                lastRefreshTime = System.currentTimeMillis();
                presenter.init();
            }
            //应对切换科目
            String examID = AppUtils.getExamID();
            // On the first visible pass examId is null, so any non-null exam id counts as a
            // change; if getExamID() returns null, this branch runs on every pass.
            if (examID == null || !examID.equals(examId)) {
                presenter.loadTopics();
                refreshLayout.autoRefresh();
                examId = examID;
            }
        } else {
            // Stops the carousel while the fragment is hidden; onResume starts it again only if
            // the fragment is visible.
            if (scrollRelative != null)
                scrollRelative.stop();
        }
    }

    private void bindListeners(View view) {
        view.findViewById(R.id.tvMore_findModuleFindFragment).setOnClickListener(this);
        if (scrollRelative != null) {
            scrollRelative.setOnClickListener(this);
        }

        topicAdapter.setOnTopicClickListener(new FindTopicAdapter2.OnTopicClickListener() {
            @Override
            public void onTopicClick(String topic) {
                FindModuleTopicDetailActivity.launch(getActivity(), topic);
            }
        });

        // Load-more starts automatically when the list reaches its end, and it calls loadNextPage
        // through the listener below.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops any fling in progress before the next page is requested.
                postRecyclerView.stopScroll();
                loadNextPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });

        postAdapter.setActionListener(new FindPostAdapter2.PostActionListener() {
            @Override
            public void onItemClick(int position, String postId) {
                // Passes 1 instead of 0 from onCommentClick, together with the fragment and the
                // adapter position.
                FindModuleFindDetailActivity.start(getActivity(), FindFragment3.this, postId, 0, position);
            }

            @Override
            public void onPraiseClick(int position, String postId, int state) {
                // The visitor flag is read from SpUtils and defaults to false when it is not
                // stored, so a missing flag counts as a logged-in user.
                boolean visitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
                if (visitor) {
                    if (loginListener != null) {
                        loginListener.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可点赞");
                    }
                } else {
                    // The state from the adapter is passed on unchanged, together with the
                    // constant 1.
                    presenter.updatePostStatus(postId, 1, state);
                }
            }

            @Override
            public void onCommentClick(int position, String postId) {
                boolean visitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
                if (visitor) {
                    if (loginListener != null) {
                        loginListener.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可评论");
                    }
                } else {
                    FindModuleFindDetailActivity.start(getActivity(), FindFragment3.this, postId, 1, position);
                }
            }

            @Override
            public void onReceiveClick() {
                try {
                    // The activity is looked up by class name at runtime; any exception, including
                    // a class that is not found, ends in a toast instead of a crash.
                    Class<?> cls = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    Intent intent = new Intent(getActivity(), cls);
                    intent.putExtra("courseUrl", ApiUrls.WAP_BASE + "user/userwchat");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("暂不可领取");
                }
            }

            @Override
            public void onUserClick(String userId) {
                FindModuleTopicDetailActivity.launch(getActivity(), userId);
            }

            @Override
            public void onJumpClick(int actionType, String actionUrl, String actionRoute) {
                switch (actionType) {
                    case 1:
                        try {
                            Class<?> cls = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                            Intent intent = new Intent(getActivity(), cls);
                            // "ProductsId=" is appended to actionRoute directly, so actionRoute
                            // must already end with the query separator. For example, a route
                            // ending in "?" and actionUrl "42" give
                            // "...?ProductsId=42&ClassId=...". Only the user name is URI-encoded.
                            intent.putExtra("courseUrl", actionRoute + "ProductsId=" + actionUrl + "&ClassId=&PackageTypeId=&SubjectType=&username=" + Uri.encode(AppUtils.getUserName())
                                    + "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken()) + "&SysClassId=" + AppUtils.getBaseCurrentZTKId());
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        try {
                            // Case 2 opens the main activity on page 0 with the scroll-to-top
                            // flag, case 3 opens it on page 2, and any other action type does
                            // nothing.
                            Class<?> cls = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent = new Intent(getActivity(), cls);
                            intent.putExtra("page", 0);
                            //当前为首页 滚到顶部
                            intent.putExtra("ZJKScrollToTop", 1);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 3:

                        try {
                            Class<?> cls = Class.forName("app.miteren.cn.page_module.MainActivity");
                            Intent intent = new Intent(getActivity(), cls);
                            intent.putExtra("page", 2);
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        break;
                }
            }

            @Override
            public void delete(int position, String id) {

            }
        });

        scrollView.setOnScrollStateListener(new app.miteren.cn.view.CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                // Starts the forward animation only when it is neither running nor finished, so
                // repeated scroll starts do not restart it.
                if (!animatorButton.isAnimating() && !animatorButton.isAnimationEnded()) {
                    animatorButton.startForward();
                }
                // Cancels any pending hide, so the button does not go back while the user is still
                // scrolling.
                cancelHide();
            }

            @Override
            public void onScrollEnd() {
                // Starts the 2-second countdown after which HideTimerTask runs the backward
                // animation.
                scheduleHide();
            }
        });
        animatorButton.setAnimatorButtonClickListener(new app.miteren.cn.view.CustomAnimatorButton.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                openPosting();
            }
        });
        customBtnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPosting();
            }
        });

    }

    /**
     * Request code 11 is shared with the all-topics screen, so onActivityResult handles results
     * from both by their result codes.
     */
    public void openPosting(){
        boolean visitor = (boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false);
        if (visitor) {
            if (loginListener != null)
                loginListener.onConfirm();
        } else {
            Intent intent = new Intent(getActivity(), FindModulePostingActivity.class);
            startActivityForResult(intent, 11);
        }
    }



    private void scheduleHide() {
        // Cancelling first leaves at most one pending hide, and a new Timer is needed because a
        // cancelled java.util.Timer cannot schedule again.
        cancelHide();
        hideTimer = new Timer();
        hideTimerTask = new HideTimerTask();
        hideTimer.schedule(hideTimerTask, 2000);
    }

    private void cancelHide() {
        if (hideTimer != null)
            hideTimer.cancel();
        if (hideTimerTask != null)
            hideTimerTask.cancel();
    }

    /**
     * Runs on the Timer's background thread and moves the view work to the main thread. If the
     * button is still animating, it schedules another 2-second wait rather than interrupting the
     * animation.
     */
    private class HideTimerTask extends TimerTask {
        @Override
        public void run() {
            AppUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    if (!animatorButton.isAnimating()) {
                        animatorButton.startBackward();
                    } else {
                        scheduleHide();
                    }
                }
            });

        }
    }

    private void findViews(View view) {
        customBtnImage = view.findViewById(R.id.find_topic_fragment_custom_btn_img);

        scrollView = view.findViewById(R.id.module_find_topic_fragment_scroll_view);
        topicContainer = view.findViewById(R.id.linearHuaTiParent_findModuleFindFragment);
        animatorButton = view.findViewById(R.id.find_topic_fragment_custom_btn);
        postRecyclerView = view.findViewById(R.id.findRecyclerView_moduleFindFindFragment);
        topicRecyclerView = view.findViewById(R.id.recyclerHuaTi_findModuleFindFragment);
        tabGroup = view.findViewById(R.id.radioGroup_moduleFindFindFragment);
        refreshLayout = view.findViewById(R.id.refreshLayout_moduleFindFindFragment);
        // Lets the footer follow the content once loading has finished.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        // Created here because bindListeners attaches its click listener, and that runs before
        // setupRecyclerViews could create it later.
        topicAdapter = new FindTopicAdapter2();

    }

    private void setupRecyclerViews() {
        loginListener = PromptDialogs.createPromptDialog(getActivity(), 1);

        postAdapter = new FindPostAdapter2();
        // Vertical scrolling is turned off for this list, so the whole list is laid out inside the
        // outer scrollView whose listener drives the floating button.
        postRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        postRecyclerView.setAdapter(postAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        // Three of the channel checks give a horizontal topic row; every other channel, including
        // the fallback layout, gets a vertical list.
        layoutManager2.setOrientation((AppUtils.getOppoVivoChanne() || AppUtils.getOppoVivoTJChanne() || AppUtils.getOppoVivoJZ1Channe())
                ? LinearLayoutManager.HORIZONTAL
                : LinearLayoutManager.VERTICAL);


        topicRecyclerView.setLayoutManager(layoutManager2);
        topicRecyclerView.setAdapter(topicAdapter);
        // Created here so the presenter is ready before initData and bindListeners use it.
        presenter = new FindPostListPresenter(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == 777) {
                if (data != null) {
                    // Only clickState is checked against -1, so a missing clickPosition reaches
                    // the adapter as -1.
                    int clickState = data.getIntExtra("clickState", -1);
                    int clickPosition = data.getIntExtra("clickPosition", -1);
                    if (clickState != -1) {
                        postAdapter.updatePraiseState(clickPosition, clickState);
                    }
                }
            } else if (resultCode == 888) {
                // Without data the first tab is used. Checking an already checked RadioButton
                // fires no change event, so that case refreshes directly; otherwise setChecked
                // fires the tab listener, which reloads page 1. An index with no child gives null,
                // which fails the instanceof test, so nothing happens.
                int displayTypeIndex = 0;
                if (data != null) {
                    displayTypeIndex = data.getIntExtra("displayTypeIndex", 0);
                }

                View childAt = tabGroup.getChildAt(displayTypeIndex);
                if (childAt instanceof RadioButton) {
                    RadioButton tab = (RadioButton) childAt;
                    if (tab.isChecked()) {
                        refreshLayout.autoRefresh();
                    } else {
                        tab.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scrollRelative != null)
            scrollRelative.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scrollRelative != null && getUserVisibleHint())
            scrollRelative.start();
    }


    @Override
    protected void onLoadRetry() {
        // Repeats the throttle check from setUserVisibleHint, with the same operator precedence,
        // before a delayed refresh.
        presenter.loadTopics();
        if (scrollRelative != null && !scrollRelative.hasItems() ||
                (System.currentTimeMillis() - lastRefreshTime) / 1000 > 20) {
            lastRefreshTime = System.currentTimeMillis();
            presenter.init();
        }
        refreshLayout.autoRefresh(500);
    }


    @Override
    public void onDestroyView() {
        // Cancelling the timers here stops a pending HideTimerTask from reaching animatorButton
        // after the view is gone.
        super.onDestroyView();
        if (scrollRelative != null)
            scrollRelative.release();
        if (postAdapter != null)
            postAdapter.setActionListener(null);
        if (postAdapter != null)
            postAdapter.doNothing();
        cancelHide();
    }


    /**
     * Children that are not RadioButtons are skipped, so only the generated tabs change.
     */
    private void setTabsClickable(boolean clickable) {
        int childCount = tabGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = tabGroup.getChildAt(i);
            if (childAt instanceof RadioButton) {
                ((RadioButton) childAt).setClickable(clickable);
            }
        }
    }

    /**
     * Keeps the current typeId, so a refresh stays on the selected tab.
     */
    private void reloadFirstPage() {
        pageIndex = 1;
        loadMode = 1;
        presenter.loadPostList(pageIndex, typeId);
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {
        super.setLoadStatus(loadStatus);
        if (loadStatus == LoadStatus.LOAD_SUCCESS_DATA) {
        }
    }

    /**
     * The page goes up before the request. For example, page 3 becomes 4, and a null response puts
     * it back to 3, while a response with an empty list leaves it at 4.
     */
    private void loadNextPage() {
        loadMode = 2;
        pageIndex++;
        presenter.loadPostList(pageIndex, typeId);
    }


    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    public void showScrollBanners(List<FindModuleScrollBean> scrollBeans) {
        if (scrollRelative != null) {
            scrollRelative.setItems(scrollBeans);
            if (getUserVisibleHint())
                scrollRelative.start();
        }
    }

    /**
     * Builds the tabs only once, from the first response while typeList is empty; after that,
     * loadMode decides whether the posts replace or extend the list.
     */
    @Override
    public void showPostList(FindModulePostListBean postListBean) {
        if (postListBean != null) {
            if (typeList == null || typeList.size() == 0) {
                // The cast only works if getType() returns an ArrayList.
                typeList = (ArrayList<FindModulePostListBean.TypeBean>) postListBean.getType();
                buildTypeTabs();
            }
            List<FindModulePostInfoBean> postListInfo = postListBean.getPostInfo();
            if (loadMode == 1) {
                // Replacing the list also clears any earlier no-more-data state and scrolls back
                // to the top.
                postAdapter.setPosts(postListInfo);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                postRecyclerView.scrollToPosition(0);
            } else {
                //补充数据
                if (postListInfo != null && postListInfo.size() > 0) {
                    refreshLayout.finishLoadMore();
                    postAdapter.appendPosts(postListInfo);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        } else {
            if (loadMode == 1) {
                refreshLayout.finishRefresh();
                // A null response in refresh mode empties the list.
                postAdapter.setPosts((List) null);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                pageIndex--;
            }
        }
    }

    @Override
    public void showTopicList(FindModuleTopicListBean topicListBean) {
        // A null bean, a null list or an empty list hides both the container and the list.
        if (topicListBean != null && topicListBean.getTopics() != null && topicListBean.getTopics().size() > 0) {
            List<FindModuleTopicItemBean> topicList = topicListBean.getTopics();
            topicAdapter.setTopics(topicList);
            topicContainer.setVisibility(View.VISIBLE);
            topicRecyclerView.setVisibility(View.VISIBLE);
        } else {
            topicContainer.setVisibility(View.GONE);
            topicRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The first tab is checked and typeId set before its listener is attached, so that check does
     * not trigger reloadFirstPage.
     */
    private void buildTypeTabs() {
        int i = 0;
        for (final FindModulePostListBean.TypeBean typeBean : typeList) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setButtonDrawable(null);
            radioButton.setText(typeBean.getName());
            ColorStateList csl = ContextCompat.getColorStateList(BaseApplication.getContext(),
                    AppUtils.getOppoVivoTJChanne() || AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne() ?
                            R.color.module_find_selector_tab_text_color_tj : R.color.module_find_selector_tab_text_color
            );
            radioButton.setTextColor(csl);
            radioButton.setGravity(Gravity.CENTER);
            if (AppUtils.getOppoVivoJiJChanne())
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            else
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            radioButton.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            if (AppUtils.getOppoVivoTJChanne())
                radioButton.setBackgroundResource(R.drawable.module_find_selector_tab_tj);
            if (AppUtils.getOppoVivoJZ1Channe())
                radioButton.setBackgroundResource(R.drawable.module_find_selector_tab_jz);
            if (AppUtils.getOppoVivoChsChanne())
                radioButton.setBackgroundResource(R.drawable.module_find_selector_tab_chs);

            // The view is added before its layout params are read, because the RadioGroup assigns
            // default params when the child is added.
            tabGroup.addView(radioButton);
            if (i == 0) {
                radioButton.setChecked(true);
                typeId = typeBean.getType();
            }
            // Only the newly checked tab reacts, so a tab switch sends one request, not one for
            // the unchecked tab as well.
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        typeId = typeBean.getType();
                        reloadFirstPage();
                    }
                }
            });
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) radioButton.getLayoutParams();
            // One channel keeps the default size; all other channels get fixed 60 x 25 dp tabs.
            if (!AppUtils.getOppoVivoChsChanne()){
                params.width = AppUtils.dip2px(60);
                params.height = AppUtils.dip2px(25);
            }
            // These two channels get a 16 dp right margin; all others get no margin.
            if (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoChsChanne()) {
                params.setMargins(AppUtils.dip2px(0), 0, AppUtils.dip2px(16.0f), 0);
            } else if (AppUtils.getOppoVivoJZ1Channe() || AppUtils.getOppoVivoChsChanne()) {
                params.setMargins(AppUtils.dip2px(0), 0, AppUtils.dip2px(20.0f), 0);
            } else {
                params.setMargins(AppUtils.dip2px(0), 0, 0, 0);
            }
            radioButton.setLayoutParams(params);
            i++;
        }
    }

    @Override
    public void onClick(View v) {
        // Uses request code 11, the same as the posting screen, so its result goes through the
        // same onActivityResult branches.
        if (v.getId() == R.id.tvMore_findModuleFindFragment) {
            Intent intent = new Intent(getActivity(), FindModuleAllTopicActivity.class);
            startActivityForResult(intent, 11);
        }
    }

    @Override
    public void showCareAndFans(CareAndFansListBean careAndFansListBean) {

    }

}
