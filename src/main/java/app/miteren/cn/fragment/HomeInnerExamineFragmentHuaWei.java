/*
 * Home tab screen that combines an ad banner, a grid of study modules, a hot-live list, score and
 * upgrade panels, and a hosted child fragment for exam-point practice. When the fragment is both
 * resumed and visible to the user, a 500 ms timer posts loadContent, which refreshes the ads and
 * default tab and asks HomeInnerPresenter for modules, score, upgrade status and exam-point
 * statistics. The presenter answers through the HomeInnerFragmentView callbacks, and
 * AddWeixinPresenter answers through getAddWei. Other screens push updates over RxBus; each
 * subscriber drops events when the current subject differs from the subjectId captured on the
 * first load. onDestroy cancels the timer, unregisters the bus observers and clears the cached
 * state.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CourseNewDetailActivity;
import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.ZhangJieDetailActivity;
import app.miteren.cn.adapter.LiveListAdapter2;
import app.miteren.cn.adapter.ModuleAdapter;
import app.miteren.cn.adapter.WaistAdAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.ClassHoursStatisticsData;
import app.miteren.cn.bean.ExamCountDownAndScoreBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.callback2.ConfirmListener;
import app.miteren.cn.interf.HomeInnerFragmentView;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.course.fragment.StudyCourseFragment;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDShExaminFragment;
import app.miteren.cn.presenter.HomeInnerPresenter;
import app.miteren.cn.presenter.HomePresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.MainStudyModuleView;
import app.miteren.cn.view.dialog.FocusDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Fragment for the home tab. The scroll view's start and end events are forwarded to the optional
 * ConfirmListener as onConfirm and onCancel.
 */
public class HomeInnerExamineFragmentHuaWei extends BaseMvpFragment implements HomeInnerFragmentView, OnLiveRecyclerViewItemClickListener, AddWeiXinContract.View2 {
    AdLunBoPictureView adLunBoPictureView;
    FrameLayout containerLayout;
    public WaistAdAdapter waistAdapter;
    private HomeInnerPresenter homePresenter;
    private List<ExamModuleListData.Modules> examModules;
    private String adJson;
    private ModuleAdapter moduleAdapter;
    ImageView homeSj;
    ImageView home_eve;
    ImageView home_eve1;
    ImageView home_pan;
    ImageView home_pan1;
    LinearLayout hotLiveLayout;
    RecyclerView hotLiveRecyclerView;
    private LiveListAdapter2 hotLiveAdapter;
    /**
     * Every RxBus subscription made in subscribeData is collected here so onDestroy can hand them
     * to the presenter for disposal.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();
    private DialogPrompt promptDialog;
    /**
     * Set when a visitor's tap on a not-yet-booked live shows the prompt dialog. The appointment
     * request then waits until that dialog is dismissed.
     */
    private boolean showPromptOnDismiss = false;
    /**
     * Cleared after the visitor prompt has been shown once, so later live taps by a visitor go
     * straight to the appointment request.
     */
    private boolean promptEnabled = true;
    /**
     * Live entry from the most recent tap. The dialog dismiss listener reads it to send the
     * deferred appointment.
     */
    private RcentLive.RcentLiveList selectedLive;
    CustomScrollView mScrollView;
    RecyclerView moduleRecyclerView;
    MainStudyModuleView moduleView;
    private FocusDialog addWeiXinDialog;
    private AddWeixinPresenter myselfPresenter;
    /**
     * Runs loadRunnable on the main thread. The same Runnable instance is kept so removeCallbacks
     * can cancel a post that is still pending.
     */
    private Handler handler = new Handler();
    /**
     * Pending 500 ms delay before a load. Only one is kept at a time; cancelLoadTimer clears it
     * before a new one is scheduled.
     */
    private Subscription loadTimerSubscription;

    private Runnable loadRunnable = () -> refreshData();

    /**
     * True until the first loadContent, which captures subjectId once. Later loads keep the same
     * id, so bus events for another subject stay ignored.
     */
    private boolean firstLoad = true;
    private boolean isUserVisible = false;
    private boolean isResumed = false;
    private ConfirmListener confirmListener;

    private void refreshData() {
        loadContent();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns whatever homePresenter holds at call time. The field is only assigned in
        // initView, so any earlier call returns null.
        return homePresenter;
    }

    public HomeInnerExamineFragmentHuaWei() {
    }

    public HomeInnerExamineFragmentHuaWei(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected View createView() {
        // Layout fragment_home_inner_hua supplies the views that initView and the click handler
        // use.
        return UIUtils.inflate(R.layout.fragment_home_inner_hua);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
        // A load is only scheduled when the fragment is visible, has been resumed and has a view.
        // Otherwise any pending timer and posted load are dropped and the loading indicator is
        // hidden.
        if (isVisibleToUser && isResumed && getView() != null) {
            showLoading();
            // Cancelling first stops repeated visibility changes from stacking several timers and
            // firing several loads.
            cancelLoadTimer();
            loadTimerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // The timer already delivers on the main thread. Posting through the handler
                    // lets the hidden branch and onDestroy cancel a load that is queued but has
                    // not run yet.
                    handler.post(loadRunnable);
                }
            });
        } else {
            cancelLoadTimer();
            handler.removeCallbacks(loadRunnable);
            hideLoading();
        }
    }

    /**
     * Unsubscribes only a live timer, then nulls the field, so calling this twice or with no timer
     * does nothing.
     */
    private void cancelLoadTimer() {
        if (loadTimerSubscription != null && !loadTimerSubscription.isUnsubscribed()) {
            loadTimerSubscription.unsubscribe();
        }
        loadTimerSubscription = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isResumed is only ever set to true in this class. Once set, setUserVisibleHint relies on
        // the visible flag and the view alone.
        isResumed = true;
        // Covers the case where the visibility hint arrived before resume. It schedules the same
        // delayed load as setUserVisibleHint.
        if (isUserVisible) {
            showLoading();
            cancelLoadTimer();
            loadTimerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    handler.post(loadRunnable);
                }
            });
        }
    }

    /**
     * Raw bus observables are kept as fields so the same instances can be passed to
     * RxBus.unregister in onDestroy.
     */
    private Observable chapterSubscription;
    private Observable noChapterSubscription;
    private Observable examPointSubscription;
    private Observable classHoursSubscription;
    //最近学习数据
    private Observable continueStudySubscription;
    private Observable chapterIdSubscription;
    private StudyCourseFragment studyCourseFragment;
    LinearLayout waistLayout;
    RecyclerView waistRecyclerView;
    RelativeLayout tabParentLayout;
    View tvFirstTitleView;
    View tvSecondTitleView;
    View tvThirdTitleView;
    TextView tvFirstTitle;
    TextView tvSecondTitle;
    TextView tvThirdTitle;
    private ExaminationPointKDShExaminFragment examPointFragment;
    RelativeLayout scrollPictureRelativeView;
    LinearLayout zjkLayout;
    /**
     * Fetched lazily in showChildFragment and nulled by resetState, so it is fetched again on the
     * next tab switch.
     */
    private FragmentManager childFragmentManager;
    /**
     * Child fragment currently shown in home_inner_fragment_container_layout. The next switch
     * hides it.
     */
    private Fragment currentFragment;

    @Override
    protected void initView(View view) {
        // Bus subscriptions are registered before the presenters exist. Handlers that touch views
        // check for null or depend on subjectId, which stays null until the first load.
        subscribeData();
        homePresenter = new HomeInnerPresenter(this);
        myselfPresenter = new AddWeixinPresenter();
        myselfPresenter.attachView(this);
        initDialogs();
        initRecyclerViews();
        // Clears cached modules, ad JSON and child fragments, so the first load rebuilds
        // everything even if this instance is reused.
        resetState();
        mScrollView.setOnScrollStateListener(new CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                if (HomeInnerExamineFragmentHuaWei.this.confirmListener != null) {
                    HomeInnerExamineFragmentHuaWei.this.confirmListener.onConfirm();
                }
            }

            @Override
            public void onScrollEnd() {
                if (HomeInnerExamineFragmentHuaWei.this.confirmListener != null) {
                    HomeInnerExamineFragmentHuaWei.this.confirmListener.onCancel();
                }
            }
        });
    }

    TextView tvTestPoint;
    TextView tvChapterTime;
    TextView tvScore;
    TextView tvUpgrade;
    TextView tvUpgradeTitle;
    LinearLayout upgradeLayout;
    LinearLayout upgradeLayout2;
    LinearLayout topLayout;
    ProgressBar upgradeProgressBar;

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void initData() {
    }

    /**
     * Subject captured on the first load. Every bus handler except the chapter-id one compares
     * UIUtils.getSubjectID() against it. While it is null, events are dropped whenever the current
     * subject id is non-null.
     */
    private String subjectId;

    /**
     * Runs on the main thread via loadRunnable. It refreshes the ads and the child fragment
     * synchronously, then issues four presenter requests whose results arrive through the view
     * callbacks.
     */
    private void loadContent() {
        if (firstLoad) {
            subjectId = UIUtils.getSubjectID();
            firstLoad = false;
        }

        updateAdBanner();
        showDefaultTab();

        homePresenter.loadExamModules();
        homePresenter.loadExamScore();
        homePresenter.loadUpgradeStatus();
        homePresenter.loadExamPointStatistics();

        // The loading indicator is hidden right after the requests are issued, without waiting for
        // any of their callbacks.
        hideLoading();
    }

    private void subscribeData() {
        // Handles the scroll-to-top event, including the one onClick posts when no chapter id is
        // known. It scrolls just below topLayout and opens the exam-point tab.
        chapterSubscription = RxBus.getInstance().observe(EventKeys.scrollToTopEvent, String.class);
        subscriptions.add(
                chapterSubscription.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                String subId = UIUtils.getSubjectID();
                                if (!subId.equals(subjectId)) {
                                    //如果切换了科目，不处理
                                    return;
                                }
                                scrollToTopLayout();
                                selectTab(2);
                            }
                        }));

        // The chapter-hours result decides whether the module view or the plain module grid is
        // shown.
        noChapterSubscription = RxBus.getInstance().observe("studyFragment_noChapter", BaseBean.class);
        subscriptions.add(
                noChapterSubscription
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<BaseBean<List<ZJKClassHoursData>>>() {
                            @Override
                            public void call(BaseBean<List<ZJKClassHoursData>> bean) {
                                String subId = UIUtils.getSubjectID();
                                if (!subId.equals(subjectId)) {
                                    //如果切换了科目，不处理
                                    return;
                                }
                                if (bean != null) {
                                    updateModuleVisibility(bean);
                                }
                            }
                        }));

        //知识点练习个数
        examPointSubscription = RxBus.getInstance().observe(EventKeys.testPointExerciseEvent, ExamPointStatisticsBean.class);
        subscriptions.add(
                examPointSubscription
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ExamPointStatisticsBean>() {
                            @Override
                            public void call(ExamPointStatisticsBean bean) {
                                String subId = UIUtils.getSubjectID();
                                if (!subId.equals(subjectId)) {
                                    //如果切换了科目，不处理
                                    return;
                                }
                                if (tvTestPoint == null) {
                                    return;
                                }
                                // A count such as 25道 is cut at the first 道, so the label shows
                                // 25. A null or empty count leaves the label unchanged.
                                if (bean != null && !TextUtils.isEmpty(bean.StudyCount)) {
                                    String studyCount = bean.StudyCount;
                                    if (studyCount.contains("道")) {
                                        studyCount = studyCount.substring(0, studyCount.indexOf("道"));
                                    }
                                    tvTestPoint.setText(studyCount);
                                }
                            }
                        }));
        //章节已学时长
        classHoursSubscription = RxBus.getInstance().observe(EventKeys.chapterStudyTimeEvent, ClassHoursStatisticsData.class);
        subscriptions.add(classHoursSubscription
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassHoursStatisticsData>() {
                    @Override
                    public void call(ClassHoursStatisticsData classHoursStatisticsData) {
                        String subId = UIUtils.getSubjectID();
                        if (!subId.equals(subjectId)) {
                            //如果切换了科目，不处理
                            return;
                        }
                        if (classHoursStatisticsData == null) {
                            return;
                        }
                        if (tvChapterTime != null) {
                            // The minute count is converted to a string by concatenating it with
                            // an empty string.
                            tvChapterTime.setText("" + classHoursStatisticsData.getTotalStudyMinuteCount());
                        }
                    }
                }));
        //继续学习数据
        continueStudySubscription = RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(continueStudySubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChapterLastStudyBean>() {
            @Override
            public void call(ChapterLastStudyBean item) {
                // Cleared before the subject check, so an event for another subject still removes
                // a stale id.
                lastStudyId = "";
                String subId = UIUtils.getSubjectID();
                if (!subId.equals(subjectId)) {
                    //如果切换了科目，不处理
                    return;
                }
                // An id is kept only when it is non-empty and status equals 1. Any other event
                // leaves lastStudyId empty, and the chapter button then falls back to chapterId.
                if (item != null && !TextUtils.isEmpty(item.lastStudyId) && 1 == item.status) {
                    lastStudyId = item.lastStudyId;
                }
            }
        }));
        chapterIdSubscription = RxBus.getInstance().observe(EventKeys.postDefaultClassHoursIdEvent, String.class);
        // This observer has no subject check, so it stores any posted default chapter id. The cast
        // assumes the payload is a String.
        subscriptions.add(chapterIdSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object item) {
                chapterId = (String) item;
            }
        }));
    }

    private void initDialogs() {
        promptDialog = new DialogPrompt(getActivity(), 1);
        // Sends the appointment request that a visitor tap deferred, once the prompt closes. The
        // flag is cleared on every dismissal, so dismissing the dialog again sends nothing.
        promptDialog.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
            @Override
            public void hasDismiss() {
                if (showPromptOnDismiss && selectedLive != null) {
                    homePresenter.toggleAppointment(1, selectedLive);
                }
                showPromptOnDismiss = false;
            }
        });
        addWeiXinDialog = new FocusDialog(getActivity());
    }

    private void initRecyclerViews() {
        waistAdapter = new WaistAdAdapter();
        waistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        waistRecyclerView.setAdapter(waistAdapter);
        hotLiveAdapter = new LiveListAdapter2();
        // Vertical scrolling is disabled so the list does not scroll inside the outer scroll view.
        // A channel flag picks horizontal or vertical orientation.
        hotLiveRecyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), AppUtils.getOppoVivoChsChanne() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                }
        );
        hotLiveRecyclerView.setAdapter(hotLiveAdapter);
        hotLiveAdapter.setItemClickListener(this);
        moduleAdapter = new ModuleAdapter(getActivity());
        moduleRecyclerView.setAdapter(moduleAdapter);
    }

    private int selectedTab = 0;

    /**
     * The tab strip is always made visible, and tab 2 is selected, which is the only tab that
     * swaps the child fragment.
     */
    private void showDefaultTab() {
        //默认加载知识点练习Fragment
        tabParentLayout.setVisibility(View.VISIBLE);
        if (examPointFragment == null) {
            examPointFragment = ExaminationPointKDShExaminFragment.newInstance(1);
        }
        selectTab(2);
    }

    private void showChildFragment(Fragment fragment) {
        // Skipped when the fragment is detached, because getChildFragmentManager would fail then.
        if (fragment == null || !isAdded()) {
            return;
        }
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        FragmentTransaction ft = childFragmentManager.beginTransaction();
        // Hiding instead of removing keeps each child fragment's state across tab switches.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        currentFragment = fragment;
        // The first show adds the fragment to the container; later shows only unhide it.
        if (!currentFragment.isAdded()) {
            ft.add(R.id.home_inner_fragment_container_layout, currentFragment);
        } else {
            ft.show(currentFragment);
        }
        // Allows committing after the host state has been saved, accepting that this transaction
        // may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Resets all three tabs, then styles the chosen one by channel flag: selected with white text,
     * dark text with a tab background for some channels, or the accent colour. Only index 2
     * changes the hosted fragment; indexes 0 and 1 only change styling.
     */
    public void selectTab(int tabIndex) {
        this.selectedTab = tabIndex;
        resetTabStyles();
        switch (selectedTab) {
            case 0:
                if (AppUtils.getOppoVivoTJChanne()) {
                    tvFirstTitle.setSelected(true);
                    tvFirstTitle.setTextColor(UIUtils.getColor(R.color.white));
                } else {
                    if (AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne()) {
                        if (AppUtils.getOppoVivoChsChanne()) {
                            tabParentLayout.setBackground(UIUtils.getDrawable(R.drawable.home_inner_fragment_tab_layout_chs1));
                        }
                        tvFirstTitle.setTextColor(UIUtils.getColor(R.color.color_323232));
                    } else {
                        tvFirstTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    }
                }
                tvFirstTitleView.setVisibility(View.VISIBLE);

                break;
            case 1:
                if (AppUtils.getOppoVivoTJChanne()) {
                    tvSecondTitle.setSelected(true);
                    tvSecondTitle.setTextColor(UIUtils.getColor(R.color.white));
                } else {
                    if (AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne()) {
                        if (AppUtils.getOppoVivoChsChanne()) {
                            tabParentLayout.setBackground(UIUtils.getDrawable(R.drawable.home_inner_fragment_tab_layout_chs2));
                        }
                        tvSecondTitle.setTextColor(UIUtils.getColor(R.color.color_323232));
                    } else {
                        tvSecondTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    }
                }
                tvSecondTitleView.setVisibility(View.VISIBLE);

                break;
            case 2:
                if (AppUtils.getOppoVivoTJChanne()) {
                    tvThirdTitle.setSelected(true);
                    tvThirdTitle.setTextColor(UIUtils.getColor(R.color.white));
                } else {
                    if (AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne()) {
                        if (AppUtils.getOppoVivoChsChanne()) {
                            tabParentLayout.setBackground(UIUtils.getDrawable(R.drawable.home_inner_fragment_tab_layout_chs3));
                        }
                        tvThirdTitle.setTextColor(UIUtils.getColor(R.color.color_323232));
                    } else {
                        tvThirdTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                    }
                }
                tvThirdTitleView.setVisibility(View.VISIBLE);
                if (examPointFragment == null) {
                    examPointFragment = ExaminationPointKDShExaminFragment.newInstance(1);
                }
                showChildFragment(examPointFragment);
                break;
        }
    }

    /**
     * Sets every tab to the unselected colour for the current channel and hides all three
     * indicators, so selectTab only has to highlight one.
     */
    public void resetTabStyles() {
        tvFirstTitle.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoTJChanne() ? R.color.color_007C98 : R.color.textColor9));
        tvSecondTitle.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoTJChanne() ? R.color.color_007C98 : R.color.textColor9));
        tvThirdTitle.setTextColor(UIUtils.getColor(!AppUtils.getOppoVivoTJChanne() ? R.color.textColor9 : R.color.color_007C98));
        tvFirstTitleView.setVisibility(View.INVISIBLE);
        tvSecondTitleView.setVisibility(View.INVISIBLE);
        tvThirdTitleView.setVisibility(View.INVISIBLE);
        if (AppUtils.getOppoVivoTJChanne()) {
            tvFirstTitle.setSelected(false);
            tvSecondTitle.setSelected(false);
            tvThirdTitle.setSelected(false);
        }
    }

    private void scrollToTopLayout() {
        // Posted so that topLayout has been measured; before layout its height could read 0.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int topHeight = topLayout.getHeight();
                // Stops any fling in progress so it does not override the jump that follows.
                mScrollView.fling(0);
                //滚动到顶部布局下方
                mScrollView.scrollTo(0, topHeight);
            }
        });
    }

    /**
     * 广告数据变了时刷新广告位
     */
    public void updateAdBanner() {

        // Does nothing while the cached JSON equals HomePresenter.lastAdJson. When both are empty
        // the check is still true, so the ad areas are hidden again on each call.
        if (TextUtils.isEmpty(adJson) || !adJson.equals(HomePresenter.lastAdJson)) {
            scrollPictureRelativeView.setVisibility(View.GONE);
            waistLayout.setVisibility(View.GONE);
            // The new JSON is cached before parsing. JSON that fails to parse is therefore not
            // retried until lastAdJson changes, and both ad areas stay hidden.
            adJson = HomePresenter.lastAdJson;
            if (TextUtils.isEmpty(adJson))
                return;

            StudyADBean gsonBean = null;
            try {
                gsonBean = new Gson().fromJson(adJson, StudyADBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (gsonBean == null)
                return;

            // Ads show only when State is 1 and Data is non-empty. AdSpaceType 0 uses the
            // carousel; any other value uses the horizontal waist list.
            if (1 == gsonBean.State && gsonBean.Data != null && 0 < gsonBean.Data.size()) {
                if (0 == gsonBean.AdSpaceType) {
                    scrollPictureRelativeView.setVisibility(View.VISIBLE);
                    adLunBoPictureView.loadData(gsonBean.Data, "首页", "腰部");
                } else {
                    waistLayout.setVisibility(View.VISIBLE);
                    waistAdapter.setAds(gsonBean.Data);
                    waistAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 有章节数据时显示模块视图，否则显示模块列表
     */
    public void updateModuleVisibility(BaseBean<List<ZJKClassHoursData>> bean) {
        // Bus events can arrive after the view is gone; returning early avoids touching detached
        // views.
        if (getView() == null) {
            return;
        }
        // Example: ResultCode 0 with three chapter entries shows the module view and the chapter
        // block and hides the plain grid. An error code or empty data does the reverse.
        if (bean.ResultCode == 0 && bean.Data != null && 0 < bean.Data.size()) {
            moduleView.setVisibility(View.VISIBLE);
            moduleRecyclerView.setVisibility(View.GONE);
            zjkLayout.setVisibility(View.VISIBLE);
        } else {
            moduleView.setVisibility(View.GONE);
            moduleRecyclerView.setVisibility(View.VISIBLE);
            zjkLayout.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_eve:
            case R.id.home_eve1:
                startActivity(new Intent(UIUtils.getContext(), EveryDayExeciseActivity.class));

                break;
            case R.id.home_inner_fragment_exercise_layout:
                //考点练习
                startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class));
                break;
            case R.id.home_inner_fragment_chapter_layout:
                //章节练习
                //没有章节id时滚动到练习区域
                if (TextUtils.isEmpty(chapterId) && TextUtils.isEmpty(lastStudyId)) {
                    RxBus.getInstance().post(EventKeys.scrollToTopEvent, "");
                    return;
                }
                startActivity(new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class)
                        .putExtra("id", TextUtils.isEmpty(lastStudyId) ? chapterId : lastStudyId));
                break;
            case R.id.home_inner_fragment_first_text:
                selectTab(0);
                break;
            case R.id.home_inner_fragment_second_text:
                selectTab(1);
                break;
            case R.id.home_inner_fragment_third_text:
                selectTab(2);
                break;
            case R.id.home_sj:
            case R.id.study_upgrade_confirm:
                CourseActionHelper.upgradeOrOpenVip(getActivity());
                break;
            case R.id.home_pan:
            case R.id.home_pan1:
                //练习碾压全国
                startActivity(new Intent(UIUtils.getContext(), RankOfAllActivity.class));
                break;
            case R.id.home_fragment_inner_forecast_score_layout:
                //预测成绩
                //游客拦截
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                Intent intentForeCast = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                intentForeCast.putExtra("courseUrl", "http://api.example/index.html");
                intentForeCast.putExtra("titleTypeGOSN", 2);
                intentForeCast.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentForeCast);
                break;
            case R.id.item_scroll_picture_cancel:
                scrollPictureRelativeView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private String lastStudyId;
    private String chapterId;

    @Override
    public void onLiveItemClick(View view, Object item, int type) {
        if (!(item instanceof RcentLive.RcentLiveList)) {
            return;
        }
        // The view tag must hold an Integer position; it is only used in the log line.
        int position = (Integer) view.getTag();
        selectedLive = (RcentLive.RcentLiveList) item;
        LogUtil.logInfo("直播点击了呗IsBuy：" + selectedLive.IsBuy + ";ClassHoursStatus:" + selectedLive.ClassHoursStatus + "；位置:" + position);
        String liveAcitivityId = selectedLive.LiveAcitivityId;
        // Bought items with type 1 are handled by ClassHoursStatus: statuses 2 and 5 open the live
        // room, 3 books, 4 cancels the booking, 6 shows a transcoding notice, and any other status
        // does nothing. A bought item of another type opens the live room only when CanStudy is
        // set. An unbought item opens the recording player.
        if (selectedLive.IsBuy) {
            if (type == 1) {
                switch (selectedLive.ClassHoursStatus) {
                    case 2:
                        LivingActivity.start(getActivity(), liveAcitivityId, selectedLive.ProductsId);
                        break;
                    case 3:
                        // The first visitor tap shows the prompt and defers the booking to its
                        // dismiss listener. Later taps, or non-visitors, book at once.
                        if ((Boolean) SpUtils.getParam(UIUtils.getContext(), "IsVisitor", false) && promptEnabled) {
                            promptDialog.onConfirm();
                            promptEnabled = false;
                            showPromptOnDismiss = true;
                        } else {
                            homePresenter.toggleAppointment(1, selectedLive);
                        }
                        break;
                    case 4:
                        // Here the prompt is shown without deferring, and the cancel request is
                        // sent right away.
                        if ((Boolean) SpUtils.getParam(UIUtils.getContext(), "IsVisitor", false) && promptEnabled) {
                            promptDialog.onConfirm();
                            promptEnabled = false;
                            showPromptOnDismiss = false;
                        }
                        homePresenter.toggleAppointment(0, selectedLive);
                        break;
                    case 5:
                        LivingActivity.start(getActivity(), liveAcitivityId, selectedLive.ProductsId);
                        break;
                    case 6:
                        showToast("视频正在转码，请稍候...");
                        break;
                }
            } else {
                if (selectedLive.CanStudy) {
                    LivingActivity.start(getActivity(), liveAcitivityId, selectedLive.ProductsId);
                }
            }
        } else {
            Intent intent2 = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
            intent2.putExtra("ProductsId", selectedLive.ProductsId);
            intent2.putExtra("Id", selectedLive.LiveAcitivityId);
            startActivity(intent2);
        }
    }

    @Override
    public void notifyList() {
        if (hotLiveAdapter != null) {
            hotLiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPush(long activityId, String lecturerURL, String lecturerName, String startTime, String endTime) {
        // After a successful booking, either the WeChat info is requested, with result in
        // getAddWei, or a success toast is shown.
        if (UIUtils.isShowLivingShareDialog()) {
            myselfPresenter.loadAddWeixin(15);
        } else {
            showToast("预约成功");
        }
    }

    @Override
    public void getScoreSuccess(ExamCountDownAndScoreBean data) {
        tvScore.setText(data.getForecastScore());
    }

    @Override
    public void getExamModulesSuccess(ExamModuleListData data) {
        if (data == null)
            return;
        // The exam countdown defaults to 0. An empty or non-numeric examTime keeps 0, and
        // negatives are clamped, so -3 becomes 0 while 12 stays 12. The value is posted on the bus
        // either way.
        int countDownDay = 0;
        try {
            if (!TextUtils.isEmpty(data.examTime)) {
                countDownDay = Integer.parseInt(data.examTime);
                countDownDay = countDownDay < 0 ? 0 : countDownDay;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxBus.getInstance().post(EventKeys.postExamCountDownTimeEvent, countDownDay);
        List<ExamModuleListData.Modules> newList = this.buildModuleList(data.Modules);
        // The module grid is rebuilt only when the merged list differs from the cached one, which
        // avoids resetting the layout on every refresh.
        if (examModules == null || !AppUtils.isListEqual(examModules, newList)) {
            examModules = newList;
            if (moduleView != null && examModules != null) {
                moduleView.setModulesRange(getChildFragmentManager(), examModules, 4, 4);
            }
            // Example: 6 modules give a 2-column grid and 7 give 3 columns. A null list also takes
            // the 3-column branch.
            if (examModules != null && examModules.size() <= 6)
                moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            else moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));

            // The grid adapter is filled from the module view's top-module list, not directly from
            // examModules.
            moduleAdapter.setModules(moduleView.getTopModuleList());
            moduleAdapter.notifyDataSetChanged();
        }
        if (tvUpgrade != null) {
            tvUpgrade.setText(AppUtils.isOpenMemberService() ? "开通会员" : "去升级");
        }
    }

    /**
     * Starts from a module list bundled as a local JSON file. It then appends any network modules
     * with ModuleCode 10 or 15, overwriting their Ico with a local icon name, and finally converts
     * every Ico name to a resource URL. The network items themselves are modified.
     */
    private List<ExamModuleListData.Modules> buildModuleList(List<ExamModuleListData.Modules> netList) {
        //本地模块列表，再加上接口返回的10、15号模块
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<ExamModuleListData.Modules>>() {
        }.getType();
        List<ExamModuleListData.Modules> examModules1 = gson.fromJson(AppUtils.readLocalFile("huawei_home_modules_json.json"), listType);
        if (netList != null && netList.size() > 0) {
            for (int i = 0; i < netList.size(); i++) {
                if ("10".equals(netList.get(i).ModuleCode)) {
                    netList.get(i).Ico = "hw_kqym_module_icon";
                    examModules1.add(netList.get(i));
                }
                if ("15".equals(netList.get(i).ModuleCode)) {
                    netList.get(i).Ico = "hw_kqym_module_icon";
                    examModules1.add(netList.get(i));
                }
            }
        }
        // Each Ico holds a mipmap name at this point; after this loop it holds a URL built from
        // the resolved resource id.
        for (int i = 0; i < examModules1.size(); i++) {
            examModules1.get(i).Ico = AppUtils.getResToUrl(getActivity(), AppUtils.getMipmapId(getActivity(), examModules1.get(i).Ico));
        }
        return examModules1;
    }

    @Override
    public void getExamPointStatistics(BaseBean<ExamPointStatisticsBean> result) {
        if (result == null || result.Data == null)
            return;
        ExamPointStatisticsBean data = result.Data;
        // Uses the same 道 trimming as the bus handler, so both sources show the count in the same
        // form.
        if (!TextUtils.isEmpty(data.StudyCount)) {
            String count = data.StudyCount;
            if (count.contains("道")) {
                count = count.substring(0, count.indexOf("道"));
            }
            tvTestPoint.setText(count);
        }
    }

    @Override
    public void getHotLiveSuccess(LiveNewBean.DataBean dataBean) {
        if (dataBean == null) {
            hotLiveLayout.setVisibility(View.GONE);
            return;
        }
        LiveNewBean.DataBean.LiveBean liveBean = dataBean.getToDayLive();
        // The section shows only when AppConstants.showLive is set and the first live entry is
        // a RcentLive with at least one item. That first entry must be a RcentLive, or the cast
        // throws. Otherwise the section hides and the adapter is cleared.
        if (AppConstants.showLive && liveBean != null && liveBean.getLiveList() != null && liveBean.getLiveList().size() > 0 && liveBean.getLiveList().get(0).List != null && liveBean.getLiveList().get(0).List.size() > 0) {
            hotLiveLayout.setVisibility(View.VISIBLE);
            hotLiveAdapter.setData(true, liveBean.getLiveList());
        } else {
            hotLiveLayout.setVisibility(View.GONE);
            hotLiveAdapter.setData(true, null);
        }
        hotLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIsUpGrade(boolean isUpGrade, String upGrade, int upGradeProgressDesc) {
        // The upgrade progress panel is only shown when the host activity is MainActivity;
        // otherwise the alternative panel is shown.
        if (isUpGrade && getActivity() instanceof MainActivity) {
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeLayout2.setVisibility(View.GONE);
            tvUpgradeTitle.setText("" + upGrade);
            // upGradeProgressDesc is applied directly as the progress bar value.
            upgradeProgressBar.setProgress(upGradeProgressDesc);
        } else {
            upgradeLayout.setVisibility(View.GONE);
            upgradeLayout2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer and queued Runnable are cancelled first, so a delayed load cannot run against
        // a destroyed fragment.
        cancelLoadTimer();
        handler.removeCallbacks(loadRunnable);
        unsubscribeAll();
        // The scroll-to-top observer is unregistered here; unsubscribeAll handles the other five
        // keys.
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, chapterSubscription);
        if (homePresenter != null)
            homePresenter.disposeNetWork(subscriptions);
        // Clears cached state, so a later initView on this instance rebuilds the modules, ads and
        // child fragments.
        resetState();
    }

    /**
     * Each key must be unregistered with the same observable instance that subscribeData created,
     * so those fields must not be reassigned in between.
     */
    private void unsubscribeAll() {
        RxBus.getInstance().unregister("studyFragment_noChapter", noChapterSubscription);
        RxBus.getInstance().unregister(EventKeys.testPointExerciseEvent, examPointSubscription);
        RxBus.getInstance().unregister(EventKeys.chapterStudyTimeEvent, classHoursSubscription);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", continueStudySubscription);
        RxBus.getInstance().unregister(EventKeys.postDefaultClassHoursIdEvent, chapterIdSubscription);
    }

    private void resetState() {
        // Nulling examModules and adJson makes the next getExamModulesSuccess and updateAdBanner
        // treat their data as changed.
        childFragmentManager = null;
        studyCourseFragment = null;
        examPointFragment = null;
        selectedTab = 0;
        examModules = null;
        adJson = null;
    }

    @Override
    public void getAddWei(AddWeiXinBean data) {
        if (data != null) {
            // Assumes Data is present whenever the bean is non-null.
            addWeiXinDialog.showWechatInfo(data.Data.WchatInfo);
            addWeiXinDialog.show();
        }
    }

    @Override
    public void setLoadStatus(LoadStatus status) {

    }
}
