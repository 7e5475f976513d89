/*
 * Shows a paged feed of posts filtered by type tabs, plus a topic list, an avatar row of
 * acquaintances with a follow dialog, and a floating post button. View setup runs first and wires
 * the adapters and listeners; FindPostListPresenter then loads data and calls back into the show*
 * methods. Pull-to-refresh and load-more both go through pageNo and loadMode, and showPostList
 * reads loadMode to decide whether to replace or append. Scroll events hide the post button, and a
 * Timer brings it back two seconds after scrolling stops.
 */
package cn.miteren.app.find;

import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.AvatarStackAdapter;
import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.base.BaseLoadFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.CareAndFansBean;
import app.miteren.cn.bean.CareAndFansListBean;
import app.miteren.cn.bean.FollowBean;
import app.miteren.cn.callback.ConfirmCancelListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.view.CustomAnimatorButton;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.FollowDialog;

import cn.miteren.app.AppResources;
import cn.miteren.app.dialog.LoginPromptFactory;
import cn.miteren.app.find_activity.FindModuleAllTopicActivity;
import cn.miteren.app.find_activity.FindModuleFindDetailActivity;
import cn.miteren.app.find_activity.FindModulePostingActivity;
import cn.miteren.app.find_activity.FindModuleTopicDetailActivity;
import cn.miteren.app.find_adapter.FindPostAdapter;
import cn.miteren.app.find_adapter.TopicAdapter;
import cn.miteren.app.find_bean.FindModulePostInfoBean;
import cn.miteren.app.find_bean.FindModulePostListBean;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.find_bean.FindModuleTopicListBean;
import cn.miteren.app.find_view.scroll_item.ScrollRelative;
import cn.miteren.app.presenter.FindPostListPresenter;
import cn.miteren.app.view.FindPostListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FindFragment2 extends BaseLoadFragment implements View.OnClickListener, FindPostListView {

    private CustomScrollView scrollView;
    private LinearLayout topicParent;
    private CustomAnimatorButton postButton;
    private RecyclerView postRecycler, topicRecycler;
    private RadioGroup typeTabs;
    private SmartRefreshLayout refreshLayout;
    private FindPostAdapter postAdapter;
    private TopicAdapter topicAdapter;
    private FindPostListPresenter postListPresenter;
    /**
     * pageNo is the 1-based page last requested. typeId is -1 until buildTypeTabs copies in the
     * first tab's type.
     */
    private int pageNo = 1, typeId = -1;
    private ScrollRelative<FindModuleScrollBean> banner;
    /**
     * 1 means a refresh, where results replace the list. 2 means load-more, where results are
     * appended. showPostList branches on this value.
     */
    private int loadMode = 1;
    private ArrayList<FindModulePostListBean.TypeBean> typeBeans;
    /**
     * Holds the time in milliseconds of the last presenter init() triggered from visibility or
     * retry. Starting at 0 makes the first 20-second check always pass.
     */
    private long lastLoadTime = 0;

    @Override
    protected View createView() {
        // AppUtils.getOppoVivoChanne() picks between two layouts here. initLists uses the same
        // flag to set the topic list's orientation.
        return LayoutInflater.from(getActivity()).inflate(AppUtils.getOppoVivoChanne() ?
                AppResources.LayoutRes.module_find_fragment_find_1 : AppResources.LayoutRes.module_find_fragment_find, null);
    }

    @Override
    protected BasePresenter buildPresenter() {
        // Returns whatever presenter is assigned at the time of the call. initLists and initData
        // create it.
        return postListPresenter;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void initView(View view) {
        // The order matters. findViews creates topicAdapter, initLists creates postAdapter and the
        // presenter, and bindListeners dereferences both adapters. initAcquaintanceList needs
        // acquaintanceRecycler from findViews.
        findViews(view);
        initLists();
        bindListeners(view);
        initAcquaintanceList();
        initAcquaintanceDialog();
    }

    @Override
    protected void initData() {
        // Reuses the presenter built in initLists, so reload() does not create a second one.
        if (postListPresenter == null) {
            postListPresenter = new FindPostListPresenter(this);
        }
        postListPresenter.init();
        postListPresenter.loadPostList(pageNo, typeId);
        postListPresenter.loadTopics();
        postListPresenter.loadCareAndFans();
    }

    public void reload() {
        // Resets paging so the post request below fetches page 1 and showPostList replaces the
        // list instead of appending.
        pageNo = 1;
        loadMode = 1;
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before the view exists. Without the getView() check,
        // refreshLayout and the presenter could still be null here.
        if (isVisibleToUser && getView() != null) {
            if (banner != null) {
                banner.start();
            }
            // typeBeans stays null until the first successful post list arrives. While it is null,
            // a delayed auto-refresh is started each time the page becomes visible.
            if (typeBeans == null) {
                refreshLayout.autoRefresh(500);
            }
            // Integer division truncates the elapsed seconds. For example, 20999 ms gives 20,
            // which does not re-init; the gap must reach 21000 ms.
            if ((banner != null && !banner.hasItems()) || (System.currentTimeMillis() - lastLoadTime) / 1000 > 20) {
                lastLoadTime = System.currentTimeMillis();
                postListPresenter.init();
            }
            // 考试变更，重新加载
            String currentExamId = AppUtils.getExamID();
            // examId starts as null, so the first visible call always reloads. A null current exam
            // id reloads every time, because the equals check is skipped.
            if (currentExamId == null || !currentExamId.equals(examId)) {
                postListPresenter.loadTopics();
                refreshLayout.autoRefresh();
                examId = currentExamId;
            }
        } else if (banner != null) {
            banner.stop();
        }
    }

    private String examId;

    private void bindListeners(View view) {
        view.findViewById(AppResources.IdRes.tvMore_findModuleFindFragment).setOnClickListener(this);
        if (banner != null) {
            banner.setOnClickListener(this);
        }
        topicAdapter.setListener(new TopicAdapter.TopicClickListener() {
            @Override
            public void onTopicClick(String topic) {
                FindModuleTopicDetailActivity.launch(getActivity(), topic);
            }
        });


        refreshLayout.setEnableAutoLoadMore(true);
        // The refresh path resets to page 1 via refreshPosts. The load-more path advances the page
        // via loadMorePosts.
        refreshLayout.setOnRefreshLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                // The recycler cannot scroll itself (see initLists), so this halts any fling still
                // in progress before new rows are appended.
                postRecycler.stopScroll();
                loadMorePosts();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                refreshPosts();
            }
        });


        postAdapter.setActionListener(new FindPostAdapter.PostActionListener() {
            @Override
            public void onContentClick(int position, String postId) {
                FindModuleFindDetailActivity.start(getActivity(), FindFragment2.this, postId, 0, position);
            }

            @Override
            public void delete(int position, String postId) {

            }

            @Override
            public void onPraiseClick(int position, String postId, int click) {
                // The "IsVisitor" flag from SpUtils defaults to false when it is absent, so users
                // with no stored flag are treated as logged in. Visitors get the login prompt, or
                // a toast if loginGuard is missing.
                if ((Boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (loginGuard != null) {
                        loginGuard.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可点赞");
                    }
                } else {
                    // The second argument is fixed at 1 for praise. click is passed through from
                    // the adapter.
                    postListPresenter.updatePostStatus(postId, 1, click);
                }
            }

            @Override
            public void onCommentClick(int position, String postId) {
                if ((Boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (loginGuard != null) {
                        loginGuard.onConfirm();
                    } else {
                        AppUtils.showToast("登录后才可评论");
                    }
                } else {
                    FindModuleFindDetailActivity.start(getActivity(), FindFragment2.this, postId, 1, position);
                }
            }

            @Override
            public void onReceiveClick() {
                try {
                    // The detail activity is resolved by class name at runtime. Any failure to
                    // resolve or start it is caught and turned into a toast.
                    Class<?> forName = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                    Intent intent = new Intent(getActivity(), forName);
                    String url = ApiUrls.WAP_BASE + "user/userwchat";
                    intent.putExtra("courseUrl", url);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast("暂不可领取");
                }
            }

            @Override
            public void onTopicClick(String title) {
                FindModuleTopicDetailActivity.launch(getActivity(), title);
            }

            @Override
            public void onJumpClick(int type, String realationId, String url) {
                // Only types 1, 2 and 3 are handled; any other type does nothing. Failures are
                // printed without a toast.
                if (type == 1) {
                    try {
                        Class<?> forName = Class.forName("app.miteren.cn.activity.CourseNewDetailActivity");
                        Intent intent = new Intent(getActivity(), forName);
                        // The query string is appended straight onto url, so the incoming url must
                        // already end where parameters can begin. Only the user name is
                        // URI-encoded.
                        String mUrl = url + "ProductsId=" + realationId + "&ClassId=&PackageTypeId=&SubjectType=&username=" + Uri.encode(AppUtils.getUserName()) + "&key=" + AppUtils.getLoginToken(AppUtils.getLoginToken()) + "&SysClassId=" + AppUtils.getBaseCurrentZTKId();
                        intent.putExtra("courseUrl", mUrl);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 2) {
                    try {
                        Class<?> forName = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(getActivity(), forName);
                        intent.putExtra("page", 0);
                        intent.putExtra("ZJKScrollToTop", 1);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 3) {
                    try {
                        Class<?> forName = Class.forName("app.miteren.cn.page_module.MainActivity");
                        Intent intent = new Intent(getActivity(), forName);
                        intent.putExtra("page", 2);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });

        // Scroll start hides the post button and cancels any pending re-show. Scroll end schedules
        // the re-show, so the button only returns after two quiet seconds.
        scrollView.setOnScrollStateListener(new CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                // 开始滚动
                if (!postButton.isAnimating() && !postButton.isAnimationEnded()) {
                    postButton.startForward();
                }
                stopAutoScroll();
            }

            @Override
            public void onScrollEnd() {
                // 滚动停止，开始2秒倒计时
                startAutoScroll();
            }
        });
        // 设置按钮点击监听
        postButton.setAnimatorButtonClickListener(new CustomAnimatorButton.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                if ((Boolean) SpUtils.get(AppUtils.getContext(), "IsVisitor", false)) {
                    if (loginGuard != null) {
                        loginGuard.onConfirm();
                    }
                } else {
                    Intent intent = new Intent(getActivity(), FindModulePostingActivity.class);
                    // Request code 11 is also used by the all-topics screen in onClick.
                    // onActivityResult tells the results apart only by result code.
                    startActivityForResult(intent, 11);
                }
            }
        });
    }

    AvatarStackAdapter avatarAdapter;
    private List<String> headUrl = new ArrayList<>();

    private void initAcquaintanceList() {
        avatarAdapter = new AvatarStackAdapter(getActivity());
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // With reverse layout on a horizontal list, the first avatar sits at the end edge and
        // later ones stack toward the start.
        linearLayoutManager3.setReverseLayout(true);
        acquaintanceRecycler.setLayoutManager(linearLayoutManager3);

        avatarAdapter.setDataList(headUrl);
        acquaintanceRecycler.setAdapter(avatarAdapter);
    }

    private FollowDialog acquaintanceDialog;
    private List<CareAndFansBean> acquaintances;

    private void initAcquaintanceDialog() {
        acquaintanceDialog = new FollowDialog(getActivity());
        acquaintanceDialog.setListener(new FollowDialog.FollowCallback() {

            @Override
            public void onUnfollow(String acquaintanceId) {
                // Unfollow sends mode 0 with a single id and no list. Follow sends mode 1 with an
                // empty id and the list built by the dialog.
                postListPresenter.followUsers(0, acquaintanceId, null);
            }

            @Override
            public void onFollow(List<FollowBean> buildFollowList) {
                postListPresenter.followUsers(1, "", buildFollowList);
            }
        });
    }

    private Timer autoScrollTimer;
    private ScrollTask scrollTask;

    private void startAutoScroll() {
        // A cancelled java.util.Timer cannot take new tasks. Each call cancels the old timer and
        // task, then builds a fresh pair, so only one re-show is ever pending.
        stopAutoScroll(); // 先停止现有定时器
        autoScrollTimer = new Timer();
        scrollTask = new ScrollTask();
        autoScrollTimer.schedule(scrollTask, 2000); // 2秒后执行
    }

    private void stopAutoScroll() {
        if (autoScrollTimer != null) {
            autoScrollTimer.cancel();
        }
        if (scrollTask != null) {
            scrollTask.cancel();
        }
    }

    private RelativeLayout acquaintanceLayout;
    private RecyclerView acquaintanceRecycler;
    private View moreView;

    private void findViews(View view) {
        // 获取自定义ScrollView
        scrollView = view.findViewById(AppResources.IdRes.module_find_topic_fragment_scroll_view);
        topicParent = view.findViewById(AppResources.IdRes.linearHuaTiParent_findModuleFindFragment);
        // 获取动画按钮
        postButton = view.findViewById(AppResources.IdRes.find_topic_fragment_custom_btn);
        postRecycler = view.findViewById(AppResources.IdRes.findRecyclerView_moduleFindFindFragment);
        topicRecycler = view.findViewById(AppResources.IdRes.recyclerHuaTi_findModuleFindFragment);
        typeTabs = view.findViewById(AppResources.IdRes.radioGroup_moduleFindFindFragment);
        refreshLayout = view.findViewById(AppResources.IdRes.refreshLayout_moduleFindFindFragment);
        // In SmartRefreshLayout, this lets the footer follow the content once loading has finished
        // with no more data.
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        topicAdapter = new TopicAdapter();
        acquaintanceLayout = view.findViewById(AppResources.IdRes.find_fragment_more_layout);
        acquaintanceRecycler = view.findViewById(AppResources.IdRes.find_module_more_recycler_view);
        moreView = view.findViewById(AppResources.IdRes.mfan_more_view);
        // The "more" view opens the acquaintance dialog through onClick, but only once
        // acquaintances have loaded.
        moreView.setOnClickListener(this);
    }

    private ConfirmCancelListener loginGuard;

    private void initLists() {
        loginGuard = LoginPromptFactory.create(getActivity(), 1);

        postAdapter = new FindPostAdapter();
        postAdapter.setShowEmpty(true);
        // Vertical scrolling is disabled so the outer CustomScrollView owns all scrolling. The
        // recycler lays out inside it instead of scrolling independently.
        postRecycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        postRecycler.setAdapter(postAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Uses the same channel flag as createView: the topic list is horizontal when the flag is
        // true and vertical otherwise.
        linearLayoutManager.setOrientation(!AppUtils.getOppoVivoChanne() ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
        topicRecycler.setLayoutManager(linearLayoutManager);

        topicRecycler.setAdapter(topicAdapter);

        // Built here, before bindListeners, because the adapter callbacks call this presenter.
        postListPresenter = new FindPostListPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11) {
            if (resultCode == 777) {
                // 更新点赞状态
                if (data != null) {
                    // Both extras default to -1. The praise update is skipped only when clickState
                    // is missing; clickPosition is passed on even when it is -1.
                    int click = data.getIntExtra("clickState", -1);
                    int clickPosition = data.getIntExtra("clickPosition", -1);
                    if (click != -1) {
                        postAdapter.updatePraise(clickPosition, click);
                    }
                }
            } else if (resultCode == 888) {
                int type = 0;
                if (data != null) {
                    type = data.getIntExtra("displayTypeIndex", 0);
                }
                // displayTypeIndex selects a child of typeTabs. An index out of range yields null,
                // which fails the instanceof check, so nothing happens.
                View child = typeTabs.getChildAt(type);
                if (child instanceof RadioButton) {
                    RadioButton rb = (RadioButton) child;
                    // Checking an already-checked RadioButton fires no change listener, so the
                    // feed is refreshed directly. Otherwise setChecked triggers the tab listener,
                    // which sets typeId and calls refreshPosts.
                    if (rb.isChecked()) {
                        refreshLayout.autoRefresh();
                    } else {
                        rb.setChecked(true);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null && getUserVisibleHint()) {
            banner.start();
        }
    }

    @Override
    protected void onLoadRetry() {
        postListPresenter.loadTopics();
        // Uses the same 21-second threshold as setUserVisibleHint. The delayed auto-refresh that
        // follows reaches refreshPosts through the onRefresh callback.
        if ((banner != null && !banner.hasItems()) || (System.currentTimeMillis() - lastLoadTime) / 1000 > 20) {
            lastLoadTime = System.currentTimeMillis();
            postListPresenter.init();
        }
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the Timer so no re-show task fires after the views are gone.
        stopAutoScroll();
        if (banner != null) {
            banner.release();
        }
        if (postAdapter != null) {
            // Detaches the action listener before resetting the adapter, so the adapter no longer
            // holds callbacks into this fragment.
            postAdapter.setActionListener(null);
        }
        if (postAdapter != null) {
            postAdapter.reset();
        }
    }

    private void setTabsClickable(boolean clickable) {
        final int count = typeTabs.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = typeTabs.getChildAt(i);
            if (child instanceof RadioButton) {
                child.setClickable(clickable);
            }
        }
    }

    private void refreshPosts() {
        // A refresh also reloads the acquaintance row, while loadMorePosts fetches only posts.
        pageNo = 1;
        loadMode = 1;
        postListPresenter.loadPostList(pageNo, typeId);
        postListPresenter.loadCareAndFans();
    }

    @Override
    public void setLoadStatus(LoadStatus status) {
        super.setLoadStatus(status);
    }

    private void loadMorePosts() {
        loadMode = 2;
        // pageNo advances before the response arrives. showPostList steps it back if the result is
        // null.
        pageNo++;
        postListPresenter.loadPostList(pageNo, typeId);
    }


    @Override
    public void showScrollBanners(List<FindModuleScrollBean> banners) {
        if (banner != null) {
            banner.setItems(banners);
            if (getUserVisibleHint()) {
                banner.start();
            }
        }
    }

    @Override
    public void showPostList(FindModulePostListBean bean) {
        if (bean != null) {
            // Tabs are built only once, while typeBeans is still null or empty. Later responses do
            // not rebuild or duplicate them.
            if (typeBeans == null || typeBeans.size() == 0) {
                typeBeans = (ArrayList<FindModulePostListBean.TypeBean>) bean.getType();
                buildTypeTabs();
            }
            List<FindModulePostInfoBean> postInfos = bean.getPostInfo();
            if (loadMode == 1) {
                postAdapter.replacePosts(postInfos);
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(false);
                // After a refresh, the list returns to the first post and the no-more-data state
                // is cleared so load-more works again.
                postRecycler.scrollToPosition(0);
            } else {
                // An empty or null page in load-more mode ends paging but keeps the advanced
                // pageNo. A null bean instead rolls pageNo back.
                if (postInfos != null && postInfos.size() > 0) {
                    refreshLayout.finishLoadMore();
                    postAdapter.addPosts(postInfos);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            if (loadMode == 1) {
                refreshLayout.finishRefresh();
                postAdapter.replacePosts((List<FindModulePostInfoBean>) null);
            } else {
                refreshLayout.finishLoadMoreWithNoMoreData();
                // Example: at page 3, load-more requests page 4 and gets a null bean, so pageNo
                // returns to 3 and the next attempt asks for page 4 again.
                pageNo--;
            }
        }
    }

    @Override
    public void showTopicList(FindModuleTopicListBean bean) {
        // The topic header and list are hidden together when the response, its list, or its
        // contents are missing.
        if (bean != null && bean.getTopics() != null && bean.getTopics().size() > 0) {
            topicAdapter.setTopics(bean.getTopics());
            topicParent.setVisibility(View.VISIBLE);
            topicRecycler.setVisibility(View.VISIBLE);
        } else {
            topicParent.setVisibility(View.GONE);
            topicRecycler.setVisibility(View.GONE);
        }
    }

    private boolean promptShown = false;

    @Override
    public void showCareAndFans(CareAndFansListBean bean) {
        if (bean != null && bean.getAcquaintanceList() != null && bean.getAcquaintanceList().size() != 0) {
            this.acquaintances = bean.getAcquaintanceList();

            acquaintanceLayout.setVisibility(View.VISIBLE);
            headUrl.clear();
            // At most 5 avatars are shown. For example, 8 acquaintances give 5 head URLs and 2
            // give 2, while the dialog still receives the full list.
            int size = acquaintances.size() > 5 ? 5 : acquaintances.size();
            for (int i = 0; i < size; i++) {
                headUrl.add(acquaintances.get(i).getHeadPic());
            }

            if (avatarAdapter != null)
                avatarAdapter.notifyDataSetChanged();


            // The dialog opens automatically at most once per fragment instance, and only when the
            // response's flag equals 1. Later opens come only from the "more" view.
            if (!promptShown && bean.getIsSevenDayNohasLogin() == 1) {
                promptShown = true;
                if (acquaintanceDialog != null && acquaintances != null && acquaintances.size() > 0) {
                    acquaintanceDialog.setData(acquaintances).show();
                }
            }

        } else {
            acquaintanceLayout.setVisibility(View.GONE);
        }
    }


    private void buildTypeTabs() {
        int index = 0;
        // The first tab is checked and typeId set before its change listener is attached. Building
        // the tabs therefore does not trigger an extra refreshPosts.
        for (final FindModulePostListBean.TypeBean typeBean : typeBeans) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setButtonDrawable(null);
            rb.setText(typeBean.getName());
            rb.setTextColor(ContextCompat.getColorStateList(BaseApplication.getContext(), AppResources.ColorRes.module_find_selector_tab_text_color));
            rb.setGravity(Gravity.CENTER);
            rb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            rb.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            typeTabs.addView(rb);
            if (index == 0) {
                rb.setChecked(true);
                typeId = typeBean.getType();
            }
            rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        typeId = typeBean.getType();
                        refreshPosts();
                    }
                }
            });
            // The layout params are read only after addView, because RadioGroup supplies its own
            // RadioGroup.LayoutParams when a child is added without any. Reading them earlier
            // would return null.
            RadioGroup.LayoutParams layoutParams = (RadioGroup.LayoutParams) rb.getLayoutParams();
            // Each tab is fixed at 60 by 25 dp and converted to pixels with AppUtils.dip2px.
            layoutParams.width = AppUtils.dip2px(60);
            layoutParams.height = AppUtils.dip2px(25);
            layoutParams.setMargins(AppUtils.dip2px(0), 0, 0, 0);
            rb.setLayoutParams(layoutParams);
            index++;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == AppResources.IdRes.tvMore_findModuleFindFragment) {
            startActivityForResult(new Intent(getActivity(), FindModuleAllTopicActivity.class), 11);
        } else if (viewId == AppResources.IdRes.mfan_more_view) {
            if (acquaintanceDialog != null && acquaintances != null && acquaintances.size() > 0) {
                acquaintanceDialog.setData(acquaintances).show();
            }
        }

    }

    /**
     * TimerTask.run executes on the Timer's background thread, so the button work is posted to the
     * main thread.
     */
    private class ScrollTask extends TimerTask {
        @Override
        public void run() {
            // 在UI线程执行按钮显示
            AppUtils.runInMainThread(new Runnable() {
                @Override
                public void run() {
                    // If the hide animation is still running, the re-show is retried by scheduling
                    // another two-second wait instead of interrupting the animation.
                    if (!postButton.isAnimating()) {
                        postButton.startBackward();
                    } else {
                        startAutoScroll();
                    }
                }
            });
        }
    }

}
