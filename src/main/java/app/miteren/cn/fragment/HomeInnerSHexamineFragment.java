/*
 * Runs a home page that shows an ad slot, a module grid, study statistics, an upgrade banner, a
 * live list and a three-tab area whose child fragments are swapped by hide/show. Loading is
 * deferred: once the fragment is both visible and resumed, a 500 ms delayed runnable calls
 * loadData, which refreshes the ad from HomePresenter.lastAdJson, re-selects the current tab and
 * asks HomeInnerPresenter for modules, score, upgrade status, statistics and live data, whose
 * results return through the HomeInnerFragmentView callbacks. RxBus streams subscribed in initView
 * update counters, chapter ids and visibility, each filtered against the subject id captured on
 * the first load. Live item clicks lead to booking, live or playback screens, with a visitor
 * prompt shown at most once per instance. onDestroy cancels the pending reload, unregisters the
 * bus streams and clears cached state.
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
import app.miteren.cn.page_module.course.fragment.ZJKClassHourSHexamineFragment;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDShExaminFragment;
import app.miteren.cn.presenter.HomeInnerPresenter;
import app.miteren.cn.presenter.HomePresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.MainStudyModuleView;
import app.miteren.cn.view.dialog.FocusDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页内层页面，以 show/hide 方式切换子 fragment。
 */
public class HomeInnerSHexamineFragment extends BaseMvpFragment implements HomeInnerFragmentView
        , OnLiveRecyclerViewItemClickListener, AddWeiXinContract.View2 {


    /**
     * Shows the total study minutes from chapterStudyTimeEvent as a bare number.
     */
    @BindView(R.id.home_inner_fragment_chapter_time)
    TextView tvChapterTime;//章节刷题

    /**
     * Filled by getScoreSuccess with the forecast score string exactly as returned.
     */
    @BindView(R.id.home_fragment_inner_score)
    TextView tvScore;//预测分数

    /**
     * Its scroll start and end are forwarded to scrollListener in initView, and scrollToTop moves
     * it to topLayout's height.
     */
    @BindView(R.id.mScrollView)
    CustomScrollView mScrollView;
    /**
     * Its measured height is the y offset scrollToTop scrolls to, so the content below it lands at
     * the top of the scroll view.
     */
    @BindView(R.id.top_layout)
    LinearLayout topLayout;//顶部布局，用于计算滚动位置

    /**
     * The three title and underline pairs are styled as a group: resetTabStyles clears all three,
     * then selectTab marks one, so after selectTab(0), (1) or (2) exactly one underline is
     * visible.
     */
    @BindView(R.id.home_inner_fragment_first_text)
    TextView tvFirstTitle; //第一个tab
    @BindView(R.id.first_text_view)
    View tvFirstTitleView;//第一个tab的横线
    @BindView(R.id.home_inner_fragment_second_text)
    TextView tvSecondTitle; //第二个tab
    @BindView(R.id.second_text_view)
    View tvSecondTitleView;
    @BindView(R.id.home_inner_fragment_third_text)
    TextView tvThirdTitle;
    @BindView(R.id.third_text_view)
    View tvThirdTitleView;
    /**
     * Made visible on every initFragments; when AppUtils.getOppoVivoChsChanne() is true, selectTab
     * swaps its background per selected tab.
     */
    @BindView(R.id.home_inner_fragment_tab_layout)
    RelativeLayout tabParentLayout;//tab的父布局

    /**
     * Runs CourseActionHelper.upgradeOrOpenVip, the same action as study_upgrade_confirm.
     */
    @BindView(R.id.home_sj)
    ImageView homeSj;
    /**
     * home_eve and home_eve1 both open EveryDayExeciseActivity, and home_pan and home_pan1 both
     * open RankOfAllActivity, so each pair triggers the same screen.
     */
    @BindView(R.id.home_eve)
    ImageView home_eve;
    @BindView(R.id.home_eve1)
    ImageView home_eve1;
    @BindView(R.id.home_pan)
    ImageView home_pan;
    @BindView(R.id.home_pan1)
    ImageView home_pan1;

    private StudyCourseFragment studyCourseFragment;

    /**
     * Content of the third tab, created with argument 1; resetState nulls it so the next
     * initFragments builds a new instance.
     */
    private ExaminationPointKDShExaminFragment examPointFragment;

    /**
     * Host view for the child fragments; switchFragment adds them under this id.
     */
    @BindView(R.id.home_inner_fragment_container_layout)
    FrameLayout containerLayout;


    /**
     * Used when the ad config's AdSpaceType is 0; loadData receives the ad list along with two
     * fixed label strings.
     */
    @BindView(R.id.adLunBoPicture_view)
    AdLunBoPictureView adLunBoPictureView;
    /**
     * item_scroll_picture
     */
    @BindView(R.id.item_scroll_picture_layout)
    RelativeLayout scrollPictureRelativeView;

    /**
     * Container for the ad form used when AdSpaceType is not 0; updateAdView hides it before it
     * applies a changed config.
     */
    @BindView(R.id.waist_layout)
    LinearLayout waistLayout;
    @BindView(R.id.waist_recycle_view)
    RecyclerView waistRecyclerView;
    public WaistAdAdapter waistAdapter;

    /**
     * upgradeLayout and upgradeLayout2 are shown alternately by showIsUpGrade, so after that call
     * exactly one of them is visible.
     */
    @BindView(R.id.main_upgrade_layout1)
    LinearLayout upgradeLayout;//升级布局
    @BindView(R.id.main_upgrade_layout2)
    LinearLayout upgradeLayout2;
    /**
     * Its label is set in getExamModulesSuccess according to AppUtils.isOpenMemberService.
     */
    @BindView(R.id.main_study_upgrade_confirm)
    TextView tvUpgrade;
    @BindView(R.id.main_study_upgrade_title)
    TextView tvUpgradeTitle;
    @BindView(R.id.main_study_upgrade_progress)
    ProgressBar upgradeProgressBar;

    /**
     * Bus streams created in subscribeData; they are kept so onDestroy can hand each one back to
     * RxBus.unregister under the key it was observed with.
     */
    private Observable subjectSubscription;
    private Observable chapterIdSubscription;
    private Observable noChapterSubscription;
    private Observable examPointSubscription;
    private Observable classHoursSubscription;
    private Observable lastStudySubscription;

    /**
     * Created in initView; every load call in loadData and the prompt dismiss listener go through
     * it, so loadData must not run before initView.
     */
    private HomeInnerPresenter homePresenter;

    /**
     * Receives the module list in getExamModulesSuccess, and its getTopModuleList feeds
     * moduleAdapter. It is shown instead of moduleRecyclerView when chapter data is present.
     */
    @BindView(R.id.main_study_module)
    MainStudyModuleView moduleView;
    @BindView(R.id.main_study_module_recycler)
    RecyclerView moduleRecyclerView;
    /**
     * Last module list applied. Each new list is compared with AppUtils.isListEqual so that an
     * unchanged list skips the rebuild; null forces a rebuild.
     */
    private List<ExamModuleListData.Modules> modules;
    /**
     * Last ad JSON applied by updateAdView; a non-empty match skips re-parsing and redrawing.
     */
    private String adConfigJson;

    private ModuleAdapter moduleAdapter;

    @BindView(R.id.main_hot_live_layout)
    LinearLayout hotLiveLayout;
    @BindView(R.id.main_hot_live_recycler)
    RecyclerView hotLiveRecyclerView;
    private LiveListAdapter2 hotLiveAdapter;
    //作为会员的弹框提示
    private DialogPrompt promptDialog;
    //选中的直播
    private RcentLive.RcentLiveList selectedLive;
    // 弹框关闭后是否要继续预约
    private boolean pendingLiveCheck = false;
    //是否要显示游客类型的对话框
    private boolean showVisitorPrompt = true;
    //添加微信公众号的弹框
    private FocusDialog weChatDialog;
    /**
     * Attached to this fragment as its AddWeiXinContract view in initView; the result of
     * loadAddWeixin arrives in getAddWei.
     */
    private AddWeixinPresenter myselfPresenter;


    /**
     * Bound to the looper of the thread that constructs the fragment; it is used only to delay and
     * cancel loadRunnable.
     */
    private Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the reload that
     * setUserVisibleHint or onResume posted.
     */
    private Runnable loadRunnable = () -> reload();
    private boolean firstLoad = true; // 首次加载标志
    /**
     * userVisible and resumed must both be true before a reload is scheduled: setUserVisibleHint
     * checks resumed, and onResume checks userVisible, so whichever of the two arrives second
     * starts the load.
     */
    private boolean userVisible = false; // 用户是否可见
    private boolean resumed = false; // 生命周期状态
    /**
     * Every subscription made in subscribeData is added here, and onDestroy passes the whole list
     * to the presenter's disposeNetWork.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();

    private void reload() {
        loadData();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the field as it stands at call time; it is assigned in initView.
        return homePresenter;
    }

    @Override
    protected View createView() {
        // The layout is chosen by the first AppUtils check that returns true, with
        // fragment_home_inner_chs as the fallback. Each layout must contain every view id bound
        // here, because the bindings are not marked optional.
        View view;
        if (AppUtils.getOppoVivoChanne()) {
            view = UIUtils.inflate(R.layout.fragment_home_inner1);
        } else if (AppUtils.getOppoVivoTJChanne()) {
            view = UIUtils.inflate(R.layout.fragment_home_inner_tj);
        } else if (AppUtils.getOppoVivoJZ1Channe()) {
            view = UIUtils.inflate(R.layout.fragment_home_inner_jz1);
        } else if (AppUtils.getOppoVivoJiJChanne()) {
            view = UIUtils.inflate(R.layout.fragment_home_inner_jijin);
        } else {
            view = UIUtils.inflate(R.layout.fragment_home_inner_chs);
        }
        return view;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setLoadStatus(LoadStatus status) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // The getView() check skips hints that arrive before the view exists. Example: a true hint
        // while resumed shows loading and runs the reload 500 ms later; a false hint within that
        // window removes the pending reload and hides loading.
        if (isVisibleToUser && resumed && getView() != null) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);
        } else {
            handler.removeCallbacks(loadRunnable);
            hideLoading();
        }
    }

    private ConfirmListener scrollListener;

    /**
     * Leaves scrollListener null, so scroll events are not forwarded. Android recreates fragments
     * through this constructor, so a restored instance also has no listener.
     */
    public HomeInnerSHexamineFragment() {

    }

    /**
     * The listener receives onConfirm when scrolling starts and onCancel when it ends.
     */
    public HomeInnerSHexamineFragment(ConfirmListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Covers the case where the visibility hint arrived before the fragment was resumed.
        if (userVisible) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);
        }
    }

    @Override
    protected void initView(View view) {
        // The bus subscriptions are set up before any data load, so events posted during the first
        // load can already be received. resetState runs last, so the child fragments, module list
        // and ad JSON all start empty and the first loadData rebuilds them.
        subscribeData();
        homePresenter = new HomeInnerPresenter(this);
        myselfPresenter = new AddWeixinPresenter();
        myselfPresenter.attachView(this);
        initDialogs();
        initAdapters();
        resetState();
        // 滑动事件在这里监听
        mScrollView.setOnScrollStateListener(new CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                if (scrollListener != null) {
                    scrollListener.onConfirm();
                }
            }

            @Override
            public void onScrollEnd() {
                if (scrollListener != null) {
                    scrollListener.onCancel();
                }
            }
        });
    }

    private void loadData() {
        // subjectId is captured only on the first load. Later reloads keep it, and the bus
        // handlers use it to ignore events once the app's current subject differs.
        if (firstLoad) {
            subjectId = UIUtils.getSubjectID();
            firstLoad = false;
        }
        // The ad and the tab state are refreshed directly here. hideLoading is called as soon as
        // the five presenter requests are issued.
        updateAdView();
        initFragments();
        homePresenter.loadExamModules();
        homePresenter.loadExamScore();
        homePresenter.loadUpgradeStatus();
        homePresenter.loadExamPointStatistics();
        homePresenter.loadHotLive();
        hideLoading();
    }

    /**
     * Stays null until the first loadData, so the subject check in each bus handler cannot pass
     * before then.
     */
    private String subjectId;
    /**
     * chapterId comes from postDefaultClassHoursIdEvent, and lastStudyId from the
     * continue-last-study event; the chapter entry click prefers lastStudyId.
     */
    private String chapterId;
    private String lastStudyId;

    private void subscribeData() {
        // Each stream is observed on the main thread because the handlers touch views. The
        // scroll-to-top handler also receives the event that onClick posts when no chapter id is
        // known.
        subjectSubscription = RxBus.getInstance().observe(EventKeys.scrollToTopEvent, String.class);
        subscriptions.add(subjectSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String event) {
                        // Events for a subject other than the one captured at first load are
                        // dropped.
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        scrollToTop();
                        selectTab(0);
                    }
                }));

        noChapterSubscription = RxBus.getInstance().observe("studyFragment_noChapter", BaseBean.class);
        subscriptions.add(noChapterSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<List<ZJKClassHoursData>>>() {
                    @Override
                    public void call(BaseBean<List<ZJKClassHoursData>> listBaseBean) {
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        if (listBaseBean == null) {
                            return;
                        }
                        // Decides between showing the module grid and the chapter entry.
                        updateModuleVisibility(listBaseBean);
                    }
                }));

        examPointSubscription = RxBus.getInstance().observe(EventKeys.testPointExerciseEvent, ExamPointStatisticsBean.class);
        subscriptions.add(examPointSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamPointStatisticsBean>() {
                    @Override
                    public void call(ExamPointStatisticsBean bean) {
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        // tvTestPoint can be null once the views are unbound, hence the check.
                        // Example: a StudyCount of "35道…" is cut at the first 道 to give "35"; a
                        // value without 道 is shown whole.
                        if (tvTestPoint != null && bean != null && !TextUtils.isEmpty(bean.StudyCount)) {
                            String studyCount = bean.StudyCount;
                            if (studyCount.contains("道")) {
                                int i = studyCount.indexOf("道");
                                studyCount = studyCount.substring(0, i);
                            }
                            tvTestPoint.setText(studyCount);
                        }
                    }
                }));


        classHoursSubscription = RxBus.getInstance().observe(EventKeys.chapterStudyTimeEvent, ClassHoursStatisticsData.class);
        subscriptions.add(classHoursSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassHoursStatisticsData>() {
                    @Override
                    public void call(ClassHoursStatisticsData classHoursStatisticsData) {
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        if (classHoursStatisticsData != null && tvChapterTime != null) {
                            // Concatenating with the empty string turns the numeric count into
                            // text for setText.
                            tvChapterTime.setText("" + classHoursStatisticsData.getTotalStudyMinuteCount());
                        }
                    }
                }));

        lastStudySubscription = RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(lastStudySubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterLastStudyBean>() {
                    @Override
                    public void call(ChapterLastStudyBean bean) {
                        // Cleared before any check, so a subject mismatch or a rejected bean
                        // leaves no stale id from an earlier event.
                        lastStudyId = "";
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        // Only a bean with status 1 and a non-empty lastStudyId is kept.
                        if (bean == null || TextUtils.isEmpty(bean.lastStudyId) || bean.status != 1) {
                            return;
                        }
                        lastStudyId = bean.lastStudyId;
                    }
                }));

        chapterIdSubscription = RxBus.getInstance().observe(EventKeys.postDefaultClassHoursIdEvent, String.class);
        subscriptions.add(chapterIdSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Stored without checks; the click handler treats an empty or null value
                        // as absent.
                        chapterId = s;
                    }
                }));
    }

    private void initDialogs() {
        //作为会员的弹框提示
        promptDialog = new DialogPrompt(getActivity(), 1);
        // Finishes a booking deferred in onLiveItemClick: only when pendingLiveCheck was set
        // (status 3) and a live is selected does it call toggleAppointment(1, ...). The flag is
        // cleared on every dismissal, whether or not the booking ran.
        promptDialog.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
            @Override
            public void hasDismiss() {
                if (pendingLiveCheck && selectedLive != null) {
                    homePresenter.toggleAppointment(1, selectedLive);
                }
                pendingLiveCheck = false;
            }
        });

        //添加微信
        weChatDialog = new FocusDialog(getActivity());
    }

    private void initAdapters() {
        waistAdapter = new WaistAdAdapter();
        waistRecyclerView.setAdapter(waistAdapter);

        hotLiveAdapter = new LiveListAdapter2();
        // The orientation is horizontal only when AppUtils.getOppoVivoChsChanne() is true. The
        // overridden canScrollVertically stops the list itself from ever scrolling vertically.
        hotLiveRecyclerView.setLayoutManager(new LinearLayoutManager(
                getActivity(), AppUtils.getOppoVivoChsChanne() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false) {
            @Override public boolean canScrollVertically() { return false;} });
        hotLiveRecyclerView.setAdapter(hotLiveAdapter);
        // Clicks arrive in onLiveItemClick with the clicked view, the item object and a position
        // code.
        hotLiveAdapter.setItemClickListener(this);

        moduleAdapter = new ModuleAdapter(getActivity());
        moduleRecyclerView.setAdapter(moduleAdapter);
    }

    /**
     * firstFragment and secondFragment are the same fragment type created with arguments 1 and 2,
     * and serve tabs 0 and 1.
     */
    private ZJKClassHourSHexamineFragment secondFragment;
    private ZJKClassHourSHexamineFragment firstFragment;
    /**
     * Cached on first use in switchFragment; resetState clears it so it is fetched again.
     */
    private FragmentManager childFragmentManager;
    /**
     * The fragment currently shown in the container; switchFragment hides it before showing the
     * next one.
     */
    private Fragment currentFragment;

    /**
     * Kept across reloads so initFragments reopens the last chosen tab; resetState sets it back to
     * 0.
     */
    private int currentTab = 0;

    /**
     * 初始化显示fragment
     * 根据之前缓存，确定显示哪个fragment
     * 第一个tab -->firstFragment
     * 第二个tab -->secondFragment
     */
    private void initFragments() {
        // Runs on every loadData, so each reload reapplies the current tab's styling and shows its
        // fragment again.
        tabParentLayout.setVisibility(View.VISIBLE);
        if (firstFragment == null) {
            firstFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(1);
        }
        if (secondFragment == null) {
            secondFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(2);
        }
        if (examPointFragment == null) {
            examPointFragment = ExaminationPointKDShExaminFragment.newInstance(1);
        }
        selectTab(currentTab);
    }


    /**
     * 显示指定的子fragment，并隐藏当前显示的
     */
    private void switchFragment(Fragment religion) {
        if (religion == null) {
            if (!isAdded()) {
                return;
            }
        }
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }
        // The hide and the add or show go into one transaction, so the swap is applied together.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        currentFragment = religion;
        // A child is added only once, and later switches just change its visibility, so its view
        // is kept.
        if (!currentFragment.isAdded()) {// 先判断是否被add过
            fragmentTransaction.add(R.id.home_inner_fragment_container_layout, currentFragment);
        } else {
            fragmentTransaction.show(currentFragment);
        }
        // commitAllowingStateLoss does not throw when the transaction happens after the host's
        // state was saved, for example when a delayed reload fires late.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void selectTab(int position) {
        // Recorded before styling, so initFragments can restore this tab on the next reload.
        currentTab = position;
        resetTabStyles();
        switch (position) {
            case 0:
                // Styling depends on the AppUtils checks: one check uses the selected state with
                // white text, another group uses a fixed dark colour plus a background swap, and
                // all other cases use colorAccount.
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
                // Fallback in case selectTab runs before initFragments has created the child, for
                // example from the scroll-to-top event or a tab click.
                if (firstFragment == null) {
                    firstFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(1);
                }
                switchFragment(firstFragment);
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
                if (secondFragment == null) {
                    secondFragment = (ZJKClassHourSHexamineFragment) ZJKClassHourSHexamineFragment.newInstance(2);
                }
                switchFragment(secondFragment);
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
                switchFragment(examPointFragment);
           break;
        }
    }

    public void resetTabStyles() {
        // Sets the unselected colour for all three titles and hides all three underlines, so that
        // selectTab only has to mark the chosen one.
        tvFirstTitle.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoTJChanne() ? R.color.color_007C98 : R.color.textColor9));
        tvSecondTitle.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoTJChanne() ? R.color.color_007C98 : R.color.textColor9));
        tvThirdTitle.setTextColor(UIUtils.getColor(AppUtils.getOppoVivoTJChanne() ? R.color.color_007C98 : R.color.textColor9));
        tvFirstTitleView.setVisibility(View.INVISIBLE);
        tvSecondTitleView.setVisibility(View.INVISIBLE);
        tvThirdTitleView.setVisibility(View.INVISIBLE);
        // The selected state is used only when AppUtils.getOppoVivoTJChanne() is true, so only
        // then is it cleared.
        if (AppUtils.getOppoVivoTJChanne()) {
            tvFirstTitle.setSelected(false);
            tvSecondTitle.setSelected(false);
            tvThirdTitle.setSelected(false);
        }
    }

    private void scrollToTop() {
        // Posted so that topLayout has been measured before its height is read.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int topHeight = topLayout.getHeight();
                // fling(0) is called before the jump, so any ongoing fling does not move the view
                // away from the target offset.
                mScrollView.fling(0);
                mScrollView.scrollTo(0, topHeight);
            }
        });
    }

    public void updateAdView() {
        // Reads the ad JSON last stored on HomePresenter rather than requesting new data.
        String json = HomePresenter.lastAdJson;
        if (!TextUtils.isEmpty(adConfigJson) && adConfigJson.equals(json)) {
            return;
        }
        // Both ad areas are hidden first, so that any early return below leaves no ad showing.
        scrollPictureRelativeView.setVisibility(View.GONE);
        waistLayout.setVisibility(View.GONE);
        // Stored before parsing, so a config that fails to parse or is rejected is not processed
        // again until the JSON changes.
        adConfigJson = json;
        if (TextUtils.isEmpty(adConfigJson)) {
            return;
        }
        StudyADBean bean = null;
        try {
            // Malformed JSON is caught here and leaves bean null, which ends the method with both
            // ad areas hidden.
            bean = new Gson().fromJson(adConfigJson, StudyADBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }
        // Only State 1 with a non-empty Data list is displayed.
        if (bean.State != 1 || bean.Data == null || bean.Data.size() <= 0) {
            return;
        }
        // AdSpaceType 0 selects the picture view; any other value selects the waist list.
        if (bean.AdSpaceType == 0) {
            scrollPictureRelativeView.setVisibility(View.VISIBLE);
            adLunBoPictureView.loadData(bean.Data, "首页", "腰部");
        } else {
            waistLayout.setVisibility(View.VISIBLE);
            waistAdapter.setAds(bean.Data);
            waistAdapter.notifyDataSetChanged();
        }
    }

    @BindView(R.id.home_inner_fragment_exercise_score)
    TextView tvTestPoint;// 考点统计和每日刷题统计
    @BindView(R.id.home_inner_fragment_chapter_layout)
    LinearLayout zjkLayout;
    public void updateModuleVisibility(BaseBean<List<ZJKClassHoursData>> bean) {
        // Events can arrive after the view is gone, so the method returns without touching the
        // views.
        if (getView() == null) {
            return;
        }
        // A non-zero ResultCode or empty Data shows the module list and hides moduleView and the
        // chapter entry; otherwise the opposite.
        if (bean.ResultCode != 0 || bean.Data == null || bean.Data.size() <= 0) {
            moduleView.setVisibility(View.GONE);
            moduleRecyclerView.setVisibility(View.VISIBLE);
            zjkLayout.setVisibility(View.GONE);
        } else {
            moduleView.setVisibility(View.VISIBLE);
            moduleRecyclerView.setVisibility(View.GONE);
            zjkLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.home_inner_fragment_first_text, R.id.home_inner_fragment_second_text, R.id.home_inner_fragment_third_text,
                    R.id.home_inner_fragment_chapter_layout,//智能章节刷题
                    R.id.home_inner_fragment_exercise_layout,//考点统计
                    R.id.home_fragment_inner_forecast_score_layout,//预测分数
                    R.id.home_eve, R.id.home_pan, R.id.home_eve1, R.id.home_pan1, R.id.item_scroll_picture_cancel,
                    R.id.home_sj, R.id.study_upgrade_confirm
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_eve://每日一练
            case R.id.home_eve1: //每日一练
                startActivity(new Intent(UIUtils.getContext(), EveryDayExeciseActivity.class));
                break;
            case R.id.home_pan://名次
            case R.id.home_pan1://名次
                startActivity(new Intent(UIUtils.getContext(), RankOfAllActivity.class));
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
            case R.id.item_scroll_picture_cancel:
                scrollPictureRelativeView.setVisibility(View.GONE);
                break;
            case R.id.home_inner_fragment_chapter_layout:
                // With neither id known, this posts scrollToTopEvent, which this fragment's own
                // subscription handles by scrolling and selecting tab 0 when the subject matches.
                if (TextUtils.isEmpty(chapterId) && TextUtils.isEmpty(lastStudyId)) {
                    RxBus.getInstance().post(EventKeys.scrollToTopEvent, "");
                    return;
                }
                startActivity(new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class)
                        .putExtra("id", TextUtils.isEmpty(lastStudyId) ? chapterId : lastStudyId));
                break;
            case R.id.home_inner_fragment_exercise_layout:
                //考点统计
                startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class));
                break;
            case R.id.home_fragment_inner_forecast_score_layout:
               // 预测分数
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                Intent intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                intent.putExtra("courseUrl", "http://tikuapi.example/index.html");
                 intent.putExtra("titleTypeGOSN", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.home_sj:
            case R.id.study_upgrade_confirm:
                // Shared by the top button and the upgrade banner's confirm button.
                CourseActionHelper.upgradeOrOpenVip(getActivity());
                break;
        }
    }

    @Override
    public void onLiveItemClick(View view, Object object, int position) {
        if (object instanceof RcentLive.RcentLiveList) {
            // The tag is cast to int and used only in the log line below; an item view without an
            // Integer tag would fail this cast.
            int pos = (int) view.getTag();
            selectedLive = (RcentLive.RcentLiveList) object;
            DebugLog.logInfo("直播点击了呗IsBuy："+selectedLive.IsBuy+";ClassHoursStatus:"+selectedLive.ClassHoursStatus+"；位置:"+pos);
            String activityId = selectedLive.LiveAcitivityId;
            // Not-bought items go to RecordPlayActivity whatever the position; bought items branch
            // on position.
            if (selectedLive.IsBuy) {
                // Position 1 marks the booking button; any other position is a row click.
                if (position == 1) { // 点击预约按钮
                    switch (selectedLive.ClassHoursStatus) {
                        // Status 4 always calls toggleAppointment(0, ...). The visitor prompt is
                        // only shown alongside it, and pendingLiveCheck is cleared so that the
                        // dismissal does not also book.
                        case 4:
                                if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)
                                        && showVisitorPrompt) {
                                    promptDialog.onConfirm();
                                    showVisitorPrompt = false; // 下次点击不提示
                                    pendingLiveCheck = false;
                                }
                                homePresenter.toggleAppointment(0, selectedLive);
                                break;
                        // Status 3 with a visitor who has not been prompted yet shows the prompt
                        // and defers toggleAppointment(1, ...) to the dialog's dismiss listener;
                        // otherwise it books at once.
                        case 3:
                                if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false)
                                        && showVisitorPrompt) {
                                    promptDialog.onConfirm();
                                    showVisitorPrompt = false; // 下次点击不提示
                                    pendingLiveCheck = true;
                                } else {
                                    homePresenter.toggleAppointment(1, selectedLive);
                                }
                                break;
                            // Statuses 2 and 5 open LivingActivity; status 6 only shows a toast.
                            // Any other status does nothing.
                            case 2:
                        case 5:
                            LivingActivity.start(getActivity(), activityId, selectedLive.ProductsId);
                            break;
                        case 6: // 视频正在转码
                            showToast("视频正在转码，请稍候...");
                            break;
                    }
                } else { // 点击列表项
                    // A row click opens the live only when CanStudy is true.
                    if (selectedLive.CanStudy) {
                        LivingActivity.start(getActivity(), activityId, selectedLive.ProductsId);
                    }
                }
            } else { // 未购买
                Intent intent2 = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                intent2.putExtra("ProductsId", selectedLive.ProductsId);
                intent2.putExtra("Id", selectedLive.LiveAcitivityId);
                startActivity(intent2);
            }
        }
    }

    @Override
    public void notifyList() {
        if (hotLiveAdapter != null) {
            hotLiveAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setPush(long startTime, String path, String imgUrl, String title, String content) {
        // When UIUtils.isShowLivingShareDialog() is true, a follow-up request is sent with
        // argument 15 and its result opens the dialog in getAddWei; otherwise a toast confirms the
        // booking.
        if (UIUtils.isShowLivingShareDialog()) {
            myselfPresenter.loadAddWeixin(15);
        } else {
            showToast("预约成功");
        }
    }

    @Override
    public void getScoreSuccess(ExamCountDownAndScoreBean obj)  {
        tvScore.setText(obj.getForecastScore());
    }

    @Override
    public void getExamModulesSuccess(ExamModuleListData modulesObj) {
        if (modulesObj == null) {
            return;
        }
        // The countdown defaults to 0. Example: "12" gives 12, "-3" is clamped to 0, and a
        // non-numeric value throws, is caught and stays 0.
        int examCountTime = 0;
        try {
            String examTime = modulesObj.examTime;
            if (!TextUtils.isEmpty(examTime)) {
                examCountTime = Integer.parseInt(examTime);
                if (examCountTime < 0) {
                    examCountTime = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The countdown is posted on every response, even when the module list has not changed.
        RxBus.getInstance().post(EventKeys.postExamCountDownTimeEvent, examCountTime);
        // The module views are rebuilt only on the first response or when AppUtils.isListEqual
        // reports a different list.
        if (modules == null || !AppUtils.isListEqual(modules, modulesObj.Modules)) {
            modules = modulesObj.Modules;
            if (moduleView != null && modules != null) {
                // Two of the AppUtils checks use setModulesRange with both limits set to 4; the
                // other builds pass the full list to setModules.
                if (AppUtils.getOppoVivoTJChanne() || AppUtils.getOppoVivoChsChanne()) {
                    moduleView.setModulesRange(getChildFragmentManager(), modules, 4, 4);
                } else {
                    moduleView.setModules(getChildFragmentManager(), modules);
                }
            }
            // Example: 6 modules give a 2-column grid and 7 give 3 columns; a null list also falls
            // to 3 columns.
            if (modules != null && modules.size() <= 6) {
                moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            } else {
                moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            }
            // The adapter shows moduleView's top-module list, not the raw list.
            moduleAdapter.setModules(moduleView.getTopModuleList());
            moduleAdapter.notifyDataSetChanged();
        }
        // Runs on every response, whether or not the modules changed.
        if (tvUpgrade != null) {
            tvUpgrade.setText(AppUtils.isOpenMemberService() ? "开通会员" : "去升级");
        }
    }
    @Override
    public void getExamPointStatistics(BaseBean<ExamPointStatisticsBean> bean) {
        if (bean == null) {
            return;
        }
        ExamPointStatisticsBean obj2 = bean.Data;
        // The same cut as in the bus handler: text before the first 道 is kept, or the whole value
        // if there is no 道.
        if (obj2 != null && !TextUtils.isEmpty(obj2.StudyCount)) {
            String studyCount = obj2.StudyCount;
            if (studyCount.contains("道")) {
                int i2 = studyCount.indexOf("道");
                studyCount = studyCount.substring(0, i2);
            }
            tvTestPoint.setText(studyCount);
        }
    }

    @Override
    public void getHotLiveSuccess(LiveNewBean.DataBean dataBean) {
        // A null response hides the section and returns before the adapter is notified.
        if (dataBean == null) {
            hotLiveLayout.setVisibility(View.GONE);
            return;
        } else {
            LiveNewBean.DataBean.LiveBean toDayLiveBean = dataBean.getToDayLive();
            // Shown only when AppConstants.showLive is set and the first group of today's lives
            // has a non-empty List; otherwise the adapter is cleared with null.
            if (AppConstants.showLive && toDayLiveBean != null
                    && toDayLiveBean.getLiveList() != null
                    && toDayLiveBean.getLiveList().size() > 0
                    && toDayLiveBean.getLiveList().get(0).List != null
                    && toDayLiveBean.getLiveList().get(0).List.size() > 0) { //今日直播
                hotLiveLayout.setVisibility(View.VISIBLE);
                hotLiveAdapter.setData(true, toDayLiveBean.getLiveList());
            } else {
                hotLiveLayout.setVisibility(View.GONE);
                hotLiveAdapter.setData(true, null);
            }
        }
        hotLiveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIsUpGrade(boolean isShow, String level, int progress) {
        // The first banner is shown only when isShow is true and the host is MainActivity; in
        // every other case the second layout is shown.
        if (isShow && getActivity() instanceof MainActivity) {
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeLayout2.setVisibility(View.GONE);
            // Concatenating with the empty string makes a null level display as the text null
            // instead of throwing.
            tvUpgradeTitle.setText("" + level);
            upgradeProgressBar.setProgress(progress);
        } else {
            upgradeLayout.setVisibility(View.GONE);
            upgradeLayout2.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a reload that is still pending, so loadData cannot run after destruction.
        handler.removeCallbacks(loadRunnable);
        unregisterRxBus();
        // The scroll-to-top stream is unregistered here, and the other five streams in
        // unregisterRxBus.
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, subjectSubscription);
        if (homePresenter != null) {
            // Subscriptions are disposed only when the presenter exists, that is, only if initView
            // ran.
            homePresenter.disposeNetWork(subscriptions);
        }
        resetState();
    }

    private void unregisterRxBus() {
        RxBus.getInstance().unregister("studyFragment_noChapter", noChapterSubscription);
        RxBus.getInstance().unregister(EventKeys.testPointExerciseEvent, examPointSubscription);
        RxBus.getInstance().unregister(EventKeys.chapterStudyTimeEvent, classHoursSubscription);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudySubscription);
        RxBus.getInstance().unregister(EventKeys.postDefaultClassHoursIdEvent, chapterIdSubscription);
    }

    /**
     * Clears every cached child fragment, the tab index, the module list and the ad JSON, so the
     * next initFragments, getExamModulesSuccess and updateAdView rebuild from scratch.
     * showVisitorPrompt is not reset, so the visitor prompt stays at most once per instance.
     */
    private void resetState() {
        childFragmentManager = null;
        studyCourseFragment = null;
        firstFragment = null;
        secondFragment = null;
        examPointFragment = null;
        currentTab = 0;
        modules = null;
        adConfigJson = null;
    }

    @Override
    public void getAddWei(AddWeiXinBean obj) {
        // Fills the dialog with the WchatInfo from the response and shows it.
        if (obj != null) {
            weChatDialog.showWechatInfo(obj.Data.WchatInfo);
            weChatDialog.show();
        }
    }

}
