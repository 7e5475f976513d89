/*
 * Drives a home study page: an ad area, a grid of study modules, score and ranking panels, an
 * upgrade banner, a hot-live list, and a three-tab area that swaps child fragments inside a frame
 * container. Loading starts 500 ms after the fragment is both resumed and visible to the user.
 * loadPageData then fires five presenter requests, whose results come back through the
 * HomeInnerFragmentView callbacks further down. RxBus subscriptions made in initView update
 * chapter state, practice counts, study minutes and the continue-study id, and most of them drop
 * events whose subject differs from the subjectId captured on the first load. resetState clears
 * the cached child fragments, modules and ad JSON both before the first load and on destroy.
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
import app.miteren.cn.adapter.LiveListAdapter;
import app.miteren.cn.adapter.ModuleAdapter;
import app.miteren.cn.adapter.WaistAdAdapter;
import app.miteren.cn.base.BaseLoadFragment;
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
import app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.ranking.activity.RankingListActivity;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseActivity;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDFragment;
import app.miteren.cn.presenter.HomeInnerPresenter;
import app.miteren.cn.presenter.HomePresenter;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.NetworkUtils;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.MainStudyModuleView;
import app.miteren.cn.view.dialog.FocusDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the presenter's view, the live list's click listener and the WeChat presenter's view.
 * Both presenter factories return the presenter field, which stays null until initView assigns it.
 */
public class HomeInnerFragment extends BaseLoadFragment implements HomeInnerFragmentView, OnLiveRecyclerViewItemClickListener, AddWeiXinContract.View2 {
    /**
     * Collects every RxBus subscription made in subscribeEvents; onDestroy hands the whole list to
     * presenter.disposeNetWork.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();   //消息收发处理

    private HomeInnerPresenter presenter;

    /**
     * Each observable is kept so that onDestroy can pass the same instance back to
     * RxBus.unregister under the key it was observed with.
     */
    private Observable noChapterObservable;
    private Observable examPointObservable;
    private Observable classHoursObservable;
    private Observable lastStudyObservable;
    private Observable defaultClassHoursObservable;
    private Observable scrollToTopObservable;

    @BindView(R.id.qqqq)
    CustomScrollView mScrollView;
    @BindView(R.id.home_inner_fragment_first_text)
    TextView tvFirstTitle;      //tab选项卡第一项标题
    @BindView(R.id.home_inner_fragment_tab_first_title_view)
    View tvFirstTitleView;  //tab选项卡第一项标识
    @BindView(R.id.home_inner_fragment_second_text)
    TextView tvSecondTitle; //tab选项卡第二项标题
    @BindView(R.id.home_inner_fragment_tab_second_title_view)
    View tvSecondTitleView; //tab选项卡第二项标识
    @BindView(R.id.home_inner_fragment_third_text)
    TextView tvThirdTitle;  //tab选项卡第三项标题
    @BindView(R.id.home_inner_fragment_tab_third_title_view)
    View tvThirdTitleView;  //tab选项卡第三项标识

    @BindView(R.id.home_inner_fragment_tab_parent_layout)
    RelativeLayout tabParentLayout; //tab选项卡父容器
    @BindView(R.id.home_inner_fragment_container_layout)
    FrameLayout containerLayout;       //fragment 容器
    /**
     * lastStudyId comes only from the last-study event, and only when its status is 1;
     * defaultClassHoursId comes from the default class hours event. The chapter-layout click
     * prefers lastStudyId over defaultClassHoursId.
     */
    private String lastStudyId;
    private String defaultClassHoursId;

    @Override
    protected BasePresenter buildPresenter() {
        return presenter;
    }

    /**
     * Child fragments for the three tabs, created lazily in initFragments or selectTab and nulled
     * by resetState. currentFragment is whichever one switchFragment last showed.
     */
    private ZJKClassHourFragment firstTabFragment;
    private ZJKClassHourFragment secondTabFragment;
    private ExaminationPointKDFragment pointFragment;
    private FragmentManager childFragmentManager;
    private Fragment currentFragment;


    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * Dispatches every bound click by view id; the top-bar and floating copies of the
     * daily-practice and answer-ranking icons share the same branches.
     */
    @OnClick({R.id.home_inner_fragment_first_text, R.id.home_inner_fragment_second_text,
            R.id.home_inner_fragment_third_text, R.id.item_scroll_picture_cancel, R.id.study_upgrade_confirm, R.id.home_eve, R.id.home_sj, R.id.home_pan,
            R.id.home_inner_fragment_chapter_layout, R.id.home_inner_fragment_exercise_layout, R.id.home_inner_fragment_ranking_layout, R.id.home_fragment_live_more_text, R.id.home_eve1, R.id.home_pan1, R.id.home_fragment_inner_forecast_score_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_scroll_picture_cancel:
                scrollPictureRelativeView.setVisibility(View.GONE);
                break;
            case R.id.home_inner_fragment_first_text://第一项标题
                selectTab(0);
                break;
            case R.id.home_inner_fragment_second_text://第二项标题
                selectTab(1);
                break;
            case R.id.home_inner_fragment_third_text://第三项标题
                selectTab(2);
                break;

            case R.id.home_sj:
            case R.id.study_upgrade_confirm:
                CourseActionHelper.upgradeOrOpenVip(getActivity());
                break;


            case R.id.home_eve://每日一练
            case R.id.home_eve1://每日一练
                // The intent is built on UIUtils.getContext() but started through the fragment's
                // startActivity.
                Intent intent = new Intent(UIUtils.getContext(), EveryDayExeciseActivity.class);
                startActivity(intent);
                break;

            case R.id.home_pan://答题榜
            case R.id.home_pan1://答题榜
                intent = new Intent(UIUtils.getContext(), RankOfAllActivity.class);
                startActivity(intent);
                break;

            case R.id.home_inner_fragment_chapter_layout:
                // Opens the chapter detail with lastStudyId when it is non-empty, otherwise with
                // defaultClassHoursId. When both are empty it posts scrollToTopEvent instead,
                // which this fragment's own subscription turns into a scroll to the content area
                // plus selection of tab 0, provided the subject has not changed.
                if (!TextUtils.isEmpty(defaultClassHoursId) || !TextUtils.isEmpty(lastStudyId)) {
                    Intent intent1 = new Intent(UIUtils.getContext(), ZhangJieDetailActivity.class);
                    intent1.putExtra("id", !TextUtils.isEmpty(lastStudyId) ? lastStudyId : defaultClassHoursId);
                    startActivity(intent1);
                } else {
                    RxBus.getInstance().post(EventKeys.scrollToTopEvent, "");
                }
                break;
            case R.id.home_inner_fragment_exercise_layout:
                startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class));
                break;
            case R.id.home_inner_fragment_ranking_layout://排位
                RankingListActivity.start(getActivity(), 0);
                break;
            case R.id.home_fragment_live_more_text:
                ((MainActivity) getActivity()).selectCourseTab();
                break;
            case R.id.home_fragment_inner_forecast_score_layout:
                // Visitors get promptDialog.onConfirm() instead of the score page; other users
                // open CourseNewDetailActivity at the URL built from ApiUrls.TIKU_API_BASE.
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                } else {
                    intent = new Intent(UIUtils.getContext(), CourseNewDetailActivity.class);
                    intent.putExtra("courseUrl", ApiUrls.TIKU_API_BASE + "index.html");
                    intent.putExtra("titleTypeGOSN", 2);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

                break;


        }
    }

    /**
     * When the system recreates the fragment it uses this no-argument constructor, so listener
     * stays null and the scroll callbacks do nothing.
     */
    public HomeInnerFragment() {
    }

    /**
     * Stores the listener that receives scroll start and end notifications from mScrollView.
     */
    public HomeInnerFragment(ConfirmListener listener) {
        this.listener = listener;
    }

    //普通切换fragment
    private void switchFragment(Fragment fragment) {
        // Bails out when the fragment is not attached, because getChildFragmentManager needs an
        // attached fragment. Each child is added to the container only once and is hidden or shown
        // afterwards. For example, going from tab 0 to tab 1 for the first time hides the first
        // fragment and adds the second one.
        if (fragment == null || !isAdded()) {
            return;
        }
        // The manager is cached here; resetState nulls it so that it is fetched again after a
        // reset.
        if (childFragmentManager == null) {
            childFragmentManager = getChildFragmentManager();
        }

        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        if (!fragment.isAdded()) {
            transaction.add(R.id.home_inner_fragment_container_layout, fragment);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch go through even after the host has saved its
        // state, instead of throwing IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    //重置选项卡
    public void resetTabs() {
        // Puts all three tab titles in the grey colour and hides all three indicators; selectTab
        // then highlights exactly one of them.
        tvFirstTitle.setTextColor(UIUtils.getColor(R.color.textColor9));
        tvSecondTitle.setTextColor(UIUtils.getColor(R.color.textColor9));
        tvThirdTitle.setTextColor(UIUtils.getColor(R.color.textColor9));
        tvFirstTitleView.setVisibility(View.INVISIBLE);
        tvSecondTitleView.setVisibility(View.INVISIBLE);
        tvThirdTitleView.setVisibility(View.INVISIBLE);
    }

    @Override //拿视图 使父类去复写
    protected View createView() {
        // Chooses between two layout resources based on AppUtils.getOppoVivoChanne(); both must
        // contain every view id bound below.
        View view = UIUtils.inflate(AppUtils.getOppoVivoChanne() ? R.layout.fragment_home_inner1 : R.layout.fragment_home_inner);
        return view;
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initData() {
    }

    /**
     * firstLoad gates the one-time capture of subjectId. userVisible and resumed must both be true
     * before a delayed load is posted.
     */
    private boolean firstLoad = true;
    private boolean userVisible = false;
    private boolean resumed = false;

    @Override
    protected void initView(View view) {
        // subscribeEvents runs before the presenter exists. initRecyclers must come before any
        // load, because the presenter callbacks write into the adapters it creates. resetState
        // clears the fragment references before the first initFragments call.
        subscribeEvents();

        presenter = new HomeInnerPresenter(this);
        weixinPresenter = new AddWeixinPresenter();
        weixinPresenter.attachView(this);
        initDialogs();
        initRecyclers();
        resetState();
        initRefresh();
        // A scroll start is forwarded as listener.onConfirm() and a scroll end as
        // listener.onCancel().
        mScrollView.setOnScrollStateListener(new CustomScrollView.OnScrollStateListener() {
            @Override
            public void onScrollStart() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }

            @Override
            public void onScrollEnd() {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 页面进来走这里 页面出去走这里
     *
     * @param isVisibleToUser 页面是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A load is scheduled only when the page becomes visible after onResume and the view
        // exists. Hiding the page within 500 ms removes the pending runnable, so the load is
        // cancelled.
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        if (isVisibleToUser && resumed && getView() != null) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);//500毫秒之后执行
        } else {
            handler.removeCallbacks(loadRunnable);
            hideLoading();
        }
    }

    private void loadAfterDelay() {
        loadPageData();
    }

    /**
     * The handler is bound to the thread that constructs the fragment, and loadRunnable is the
     * single runnable that all scheduling and cancelling refer to.
     */
    private Handler handler = new Handler();
    private Runnable loadRunnable = () -> loadAfterDelay();

    /**
     * 页面不要送出去再进来的 走这里 在重新加载数据
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;

        // Covers the other order of events: if the page was marked visible before it resumed, the
        // load is scheduled from here instead of from setUserVisibleHint.
        if (userVisible) {
            showLoading();
            handler.postDelayed(loadRunnable, 500);
        }
    }

    /**
     * 层级刷新
     */
    @Override
    protected void onLoadRetry() {
        // The retry path loads at once, without the 500 ms delay.
        super.onLoadRetry();

        loadPageData();
    }

    /**
     * 加载接口数据
     */
    private void loadPageData() {
        // Without a network connection only the no-net status is set. Otherwise the ads and tabs
        // are refreshed from local state and five presenter requests are sent. hideLoading runs on
        // both paths.
        if (NetworkUtils.isNetworkAvailable(SysApplication.getContext())) {
            //记录科目
            if (firstLoad) {
                // subjectId is captured only on the first load that has a network connection;
                // later loads keep it, and every guarded event handler compares against it.
                subjectId = UIUtils.getSubjectID();
                firstLoad = false;
            }

            showAd();
            // Shows the tab area and reselects tabIndex, so a reload keeps the tab the user last
            // chose.
            initFragments();

            presenter.loadExamModules();
            presenter.loadExamScore();
            presenter.loadUpgradeStatus();
            presenter.loadExamPointStatistics();
            presenter.loadHotLive();//直播
        } else {
            setLoadStatus(LoadStatus.LOAD_NO_NET);
        }
        hideLoading();
    }

    private void initRefresh() {
        // Pull-to-refresh reloads the page, then tells the visible child fragment to force a
        // refresh or to skip its next one. The spinner is stopped only in getExamModulesSuccess.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新
                loadPageData();

                if (currentFragment == firstTabFragment) {
                    firstTabFragment.markForceRefresh();
                }

                if (currentFragment == secondTabFragment) {
                    secondTabFragment.markForceRefresh();
                }

                if (currentFragment == pointFragment) {
                    pointFragment.skipNextRefresh();
                }
            }
        });
    }

    /**
     * 当前加载科目
     */
    private String subjectId;

    /**
     * Every subscription delivers on the Android main thread, so the handlers can touch views
     * directly.
     */
    private void subscribeEvents() {
        //滚动到内容区并选中第一项, 数据保护
        scrollToTopObservable = RxBus.getInstance()
                .observe(EventKeys.scrollToTopEvent, String.class);
        subscriptions.add(scrollToTopObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    //数据保护
                    if (!UIUtils.getSubjectID().equals(subjectId)) {
                        return;
                    }


                    // Scrolls to the content area first, then switches to the first tab.
                    scrollToContent();
                    selectTab(0);
                }));


        //章节学习状态, 数据保护
        noChapterObservable = RxBus.getInstance().observe("studyFragment_noChapter", BaseBean.class);
        subscriptions.add(noChapterObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<List<ZJKClassHoursData>>>() {
                    @Override
                    public void call(BaseBean<List<ZJKClassHoursData>> bean) {
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        if (bean != null) {
                            showChapterState(bean);
                        }
                    }
                }));


        //模考试考点练习订阅, 数据保护
        examPointObservable = RxBus.getInstance()
                .observe(EventKeys.testPointExerciseEvent, ExamPointStatisticsBean.class);
        subscriptions.add(examPointObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ExamPointStatisticsBean>() {
                    @Override
                    public void call(ExamPointStatisticsBean bean) {
                        if (!UIUtils.getSubjectID().equals(subjectId)) {
                            return;
                        }
                        // Keeps only the text before the first "道": "12道" becomes "12", and a
                        // count without that character is shown unchanged. getExamPointStatistics
                        // applies the same rule.
                        if (tvTestPoint != null && bean != null && !TextUtils.isEmpty(bean.StudyCount)) {
                            String dao = bean.StudyCount;
                            if (dao.contains("道")) {
                                dao = dao.substring(0, dao.indexOf("道"));
                            }
                            tvTestPoint.setText(dao);
                        }

                    }
                }));

        //章节学习时长订阅, 数据保护
        classHoursObservable = RxBus.getInstance()
                .observe(EventKeys.chapterStudyTimeEvent, ClassHoursStatisticsData.class);
        subscriptions.add(classHoursObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClassHoursStatisticsData>() {
                    @Override
                    public void call(ClassHoursStatisticsData data) {
                        if (!UIUtils.getSubjectID().equals(subjectId) || data == null || tvChapterTime == null) {
                            return;
                        }

                        // The total minutes are turned into text by concatenating them with an
                        // empty string.
                        tvChapterTime.setText(data.getTotalStudyMinuteCount() + "");
                    }
                }));

        //最近一次的lastStudyId, 数据保护
        lastStudyObservable = RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(lastStudyObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChapterLastStudyBean>() {
            @Override
            public void call(ChapterLastStudyBean bean) {
                // lastStudyId is cleared before the subject check, so an event for another subject
                // still wipes it. It is set again only for a non-empty id with status 1.
                lastStudyId = "";
                if (!UIUtils.getSubjectID().equals(subjectId)) {
                    return;
                }
                if (bean != null && !TextUtils.isEmpty(bean.lastStudyId) && bean.status == 1) {//正常在学
                    lastStudyId = bean.lastStudyId;
                }
            }
        }));


        // 第一个课时id 数据页面的展示
        defaultClassHoursObservable = RxBus.getInstance().observe(EventKeys.postDefaultClassHoursIdEvent, String.class);
        subscriptions.add(defaultClassHoursObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String id) {
                // Stored without a subject check and possibly null; the chapter-layout click then
                // treats a null id as empty.
                defaultClassHoursId = id;
            }
        }));
    }

    private FocusDialog wechatDialog;//二维码

    /**
     * 直播弹框
     */
    private void initDialogs() {
        // When the visitor prompt closes, a booking deferred from the status-3 live click is sent
        // with toggleAppointment(1, ...). The pending flag is cleared on every dismiss, whether or
        // not a booking was sent.
        promptDialog = new DialogPrompt(getActivity(), 1);
        promptDialog.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
            @Override
            public void hasDismiss() {
                if (pendingAppointment && selectedLive != null) {
                    presenter.toggleAppointment(1, selectedLive);
                }

                pendingAppointment = false;
            }
        });


        // Shown from getAddWei once the WeChat info arrives.
        wechatDialog = new FocusDialog(getActivity());
    }


    @BindView(R.id.scroll_picture_relative_view)
    RelativeLayout scrollPictureRelativeView; //大图广告栏
    @BindView(R.id.home_inner_fragment_recycler_view_waist)
    RecyclerView waistRecyclerView; //腰部横幅广告
    @BindView(R.id.scroll_picture_lunbobanner)
    AdLunBoPictureView adLunBoPictureView;  //大图轮播广告
    @BindView(R.id.home_inner_fragment_waist_layout)
    LinearLayout waistLayout;   //腰部广告布局


    public WaistAdAdapter waistAdapter;
    @BindView(R.id.home_inner_fragment_module_view)
    MainStudyModuleView moduleView; //模块view


    @BindView(R.id.home_inner_fragment_zjk_layout)
    LinearLayout zjkLayout;
    @BindView(R.id.home_inner_hot_live_live_view)
    RecyclerView hotLiveRecyclerView;   //热门直播
    @BindView(R.id.home_inner_hot_live_layout_view)
    LinearLayout hotLiveLayout; //热门直播 layout
    private LiveListAdapter liveAdapter;    //热门直播Adapter


    @BindView(R.id.fragment_home_ranking_layout)
    LinearLayout rankingLayout;
    @BindView(R.id.home_inner_fragment_score_text)
    TextView tvScore;   //我的成绩
    @BindView(R.id.home_inner_fragment_chapter_time_text)
    TextView tvChapterTime; //课时时间
    @BindView(R.id.home_inner_fragment_test_point_text)
    TextView tvTestPoint;   //考点练习
    @BindView(R.id.home_fragment_ranking_list_ranking_text)
    TextView rankingBtn;
    @BindView(R.id.home_fragment_live_layout)
    RecyclerView moduleRecyclerView;    //模块Recyclerview布局
    private ModuleAdapter moduleAdapter;

    /**
     * The module list last applied to the views; AppUtils.isListEqual against it decides whether a
     * new response needs to rebuild the grid.
     */
    private List<ExamModuleListData.Modules> modules;

    @BindView(R.id.fragment_home_layout)
    LinearLayout chapterLayout;
    @BindView(R.id.home_fragment_ranking_list_view)
    LinearLayout upgradeLayout; //非VIP 身份布局
    @BindView(R.id.study_upgrade_layout1)
    LinearLayout upgradeLayout2;    //VIP身份布局
    @BindView(R.id.home_studyfragment_live_more_text)
    TextView moreLive;
    @BindView(R.id.home_studyfragment_chapter_time_text)
    TextView tvUpgradeTitle;    //升级提示标题
    @BindView(R.id.study_upgrade_be_vip_progress_pb)
    ProgressBar upgradeProgressBar;
    @BindView(R.id.home_studyfragment_chapter_text)
    TextView tvUpgrade; //开通会员/去升级

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.home_sj)
    ImageView homeSj;   //顶栏升级图标

    @BindView(R.id.home_eve)
    ImageView home_eve; //浮窗每日一练
    @BindView(R.id.home_pan)
    ImageView home_pan; //浮窗答题榜
    @BindView(R.id.home_eve1)
    ImageView home_eve1; //顶栏每日一练
    @BindView(R.id.home_pan1)
    ImageView home_pan1; //顶栏答题榜


    @Override
    public void getAddWei(AddWeiXinBean bean) {
        // Fills the QR dialog from bean.Data.WchatInfo and shows it; this is the answer to
        // weixinPresenter.loadAddWeixin called in setPush.
        if (bean != null) {
            wechatDialog.showWechatInfo(bean.Data.WchatInfo);
            wechatDialog.show();
        }
    }

    /**
     * 显示首页广告
     */
    public void showAd() {
        //如果显示同一份广告, 不重新加载
        if (TextUtils.isEmpty(cachedAdJson) || !cachedAdJson.equals(HomePresenter.lastAdJson)) {
            scrollPictureRelativeView.setVisibility(View.GONE);
            waistLayout.setVisibility(View.GONE);
        } else {
            return;
        }
        cachedAdJson = HomePresenter.lastAdJson;    //重新赋一份数据
        // With empty JSON both areas stay hidden. Because the cache is then empty, the next call
        // hides them again and re-reads the JSON.
        if (TextUtils.isEmpty(cachedAdJson)) {  //数据为空直接返回
            return;
        }

        StudyADBean bean = null;
        try {
            // A parse failure is only printed; bean stays null and both areas remain hidden.
            bean = new Gson().fromJson(cachedAdJson, StudyADBean.class); //转
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean == null) {
            return;
        }


        // Ads are shown only for State 1 with a non-empty Data list. AdSpaceType 0 fills the
        // carousel, and every other type fills the waist banner list.
        if (bean.State == 1 && bean.Data != null && bean.Data.size() > 0) {
            if (bean.AdSpaceType == 0) {  //大图
                scrollPictureRelativeView.setVisibility(View.VISIBLE);
                adLunBoPictureView.loadData(bean.Data, "首页", "腰部");
            } else {//横幅
                waistLayout.setVisibility(View.VISIBLE);
                waistAdapter.setAds(bean.Data);
                waistAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Runs from an RxBus event that can arrive after the view is gone, so a null view aborts the
     * update.
     */
    public void showChapterState(BaseBean<List<ZJKClassHoursData>> bean) {
        if (getView() == null) {
            return;
        }

        // A nonzero ResultCode or an empty Data list shows the module grid and hides the module
        // view and zjkLayout; otherwise the reverse.
        if (bean.ResultCode != 0 || bean.Data == null || bean.Data.size() <= 0) { //从来没有学过
            moduleView.setVisibility(View.GONE);
            moduleRecyclerView.setVisibility(View.VISIBLE);
            zjkLayout.setVisibility(View.GONE);
        } else {//学过
            moduleView.setVisibility(View.VISIBLE);
            moduleRecyclerView.setVisibility(View.GONE);
            zjkLayout.setVisibility(View.VISIBLE);
        }
    }


    //设置选项卡默认选中第一项
    private int tabIndex = 0;

    /**
     * The fragments are created here as well as in selectTab, so whichever runs first builds them
     * and the other reuses them.
     */
    private void initFragments() {
        tabParentLayout.setVisibility(View.VISIBLE);

        if (firstTabFragment == null) {
            firstTabFragment = (ZJKClassHourFragment) ZJKClassHourFragment.newInstance(1);
        }

        if (secondTabFragment == null) {
            secondTabFragment = (ZJKClassHourFragment) ZJKClassHourFragment.newInstance(2);
        }
        if (pointFragment == null) {
            pointFragment = ExaminationPointKDFragment.newInstance(1);
        }
        selectTab(tabIndex);

    }

    private void initRecyclers() {
        waistAdapter = new WaistAdAdapter();
        // The waist banner list scrolls horizontally.
        waistRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        waistRecyclerView.setAdapter(waistAdapter);

        liveAdapter = new LiveListAdapter();
        // canScrollVertically returns false, so the hot-live list does not scroll by itself and
        // only the outer scroll view moves.
        hotLiveRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        hotLiveRecyclerView.setAdapter(liveAdapter);
        liveAdapter.setClickListener(this);

        moduleAdapter = new ModuleAdapter(getActivity());
        // The module grid gets its layout manager only in getExamModulesSuccess, once the module
        // count is known.
        moduleRecyclerView.setAdapter(moduleAdapter);
    }

    //选择tab
    public void selectTab(int index) {
        // tabIndex is stored before anything else. An index outside 0 to 2 leaves all tabs
        // unhighlighted and keeps the current child fragment on screen.
        tabIndex = index;
        resetTabs();
        switch (index) {
            case 0:
                tvFirstTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                tvFirstTitleView.setVisibility(View.VISIBLE);

                if (firstTabFragment == null) {
                    firstTabFragment = (ZJKClassHourFragment) ZJKClassHourFragment.newInstance(1);
                }
                switchFragment(firstTabFragment);
                break;
            case 1:
                tvSecondTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                tvSecondTitleView.setVisibility(View.VISIBLE);

                if (secondTabFragment == null) {
                    secondTabFragment = (ZJKClassHourFragment) ZJKClassHourFragment.newInstance(2);
                }
                switchFragment(secondTabFragment);
                break;
            case 2:
                tvThirdTitle.setTextColor(UIUtils.getColor(R.color.colorAccount));
                tvThirdTitleView.setVisibility(View.VISIBLE);

                if (pointFragment == null) {
                    pointFragment = ExaminationPointKDFragment.newInstance(1);
                }
                switchFragment(pointFragment);
                break;
        }
    }


    /**
     * 功 能: 滚动到内容区
     */
    private void scrollToContent() {
        // Posting defers the work until after layout, so topLayout.getHeight() returns a measured
        // value; the view is then scrolled to a y equal to that height.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                int top = topLayout.getHeight();

                mScrollView.fling(0);//防止惯性滑动
                mScrollView.scrollTo(0, top);
            }
        });
    }

    @BindView(R.id.top_layout)
    LinearLayout topLayout;

    @Override
    public void onLiveItemClick(View view, Object itemData, int position) {

        // Only RcentLive.RcentLiveList items react. The view tag must be an Integer for the cast,
        // and it is used only in the log line. selectedLive is kept for the prompt dialog's
        // dismiss listener.
        if (itemData instanceof RcentLive.RcentLiveList) {
            int item = (int) view.getTag();
            RcentLive.RcentLiveList live = (RcentLive.RcentLiveList) itemData;
            selectedLive = (RcentLive.RcentLiveList) itemData;

            LogUtil.logInfo("直播点击了呗IsBuy：" + selectedLive.IsBuy + ";ClassHoursStatus:" + selectedLive.ClassHoursStatus + "；位置:" + item);
            String liveId = selectedLive.LiveAcitivityId;

            // For bought lives, position 1 selects handling by ClassHoursStatus, and any other
            // position opens the live room only when CanStudy is true. Lives that are not bought
            // open RecordPlayActivity with the product and activity ids.
            if (live.IsBuy) {///已购买
                if (position == 1) {
                    switch (selectedLive.ClassHoursStatus) {
                        case 5://开始
                            LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                            break;
                        case 2://结束
                            LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                            break;
                        case 3://预约
                            // The first status-3 click by a visitor shows the prompt and defers
                            // the booking until the prompt is dismissed; later clicks book
                            // directly with toggleAppointment(1, ...).
                            if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && firstVisitorPrompt) {
                                promptDialog.onConfirm();
                                firstVisitorPrompt = false;
                                pendingAppointment = true;
                            } else {
                                presenter.toggleAppointment(1, selectedLive);
                            }
                            break;
                        case 4://已预约
                            // For status 4 the visitor prompt appears on the first click only, and
                            // toggleAppointment(0, ...) is sent right away either way.
                            if ((Boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && firstVisitorPrompt) {
                                promptDialog.onConfirm();
                                firstVisitorPrompt = false;
                                pendingAppointment = false;
                            }
                            presenter.toggleAppointment(0, selectedLive);
                            break;
                        case 6:
                            showToast("视频正在转码，请稍候...");
                            break;
                    }
                } else {
                    if (selectedLive.CanStudy) {
                        LivingActivity.start(getActivity(), liveId, selectedLive.ProductsId);
                    }
                }
            } else { //查看回放
                Intent intent = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                intent.putExtra("ProductsId", selectedLive.ProductsId);
                intent.putExtra("Id", selectedLive.LiveAcitivityId);
                startActivity(intent);
            }
        }
    }

    @Override
    public void notifyList() {
        // Redraws the hot-live list from the adapter's current data; the adapter is null only
        // before initRecyclers.
        if (liveAdapter != null) {
            liveAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setPush(long starttime, String path, String json, String textString, String titleString) {
        // None of the parameters are used. The method either asks the WeChat presenter for info
        // with argument 15, whose result arrives in getAddWei, or shows a toast.
        if (UIUtils.isShowLivingShareDialog()) {
            weixinPresenter.loadAddWeixin(15);
        } else {
            showToast("预约成功");

        }
    }

    @Override
    public void getScoreSuccess(ExamCountDownAndScoreBean bean) {
        // IsShowRankingModule 0 shows chapterLayout and 1 shows rankingLayout; any other value
        // hides both.
        tvScore.setText(bean.getForecastScore());
        chapterLayout.setVisibility(bean.getIsShowRankingModule() == 0 ? View.VISIBLE : View.GONE);
        rankingLayout.setVisibility(bean.getIsShowRankingModule() == 1 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void getExamModulesSuccess(ExamModuleListData data) {
        // The refresh spinner stops first, so it also ends when the response is null.
        refreshLayout.finishRefresh();

        if (data == null) {
            return;
        }


        int days = 0;

        try {
            // An empty examTime counts as 0 and a negative value is raised to 0: "15" gives 15,
            // "-3" gives 0. A non-numeric value throws inside the try and leaves days at 0. The
            // value is posted on RxBus in every case.
            days = Integer.parseInt(!TextUtils.isEmpty(data.examTime) ? data.examTime : "0");
            if (days < 0) {
                days = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RxBus.getInstance().post(EventKeys.postExamCountDownTimeEvent, days);
        // The module views are rebuilt only when the list differs from the cached one.
        if (modules == null
                || !AppUtils.isListEqual(modules, data.Modules)) {
            modules = data.Modules;
            if (moduleView != null && modules != null) {
                moduleView.setModules(getChildFragmentManager(), modules);
            }

            // Up to 6 modules use a 2-column grid and larger lists use 3 columns: 6 gives 2
            // columns, 7 gives 3. A null list also ends up with 3 columns.
            if (modules != null && modules.size() <= 6) {
                moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
            } else {
                moduleRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
            }

            // The grid shows moduleView.getTopModuleList(), not data.Modules directly.
            moduleAdapter.setModules(moduleView.getTopModuleList());
            moduleAdapter.notifyDataSetChanged();
        }

        if (tvUpgrade != null) {
            // The button text depends on AppUtils.isOpenMemberService(), not on the response.
            tvUpgrade.setText(AppUtils.isOpenMemberService() ? "开通会员" : "去升级");
        }
    }

    @Override
    public void getExamPointStatistics(BaseBean<ExamPointStatisticsBean> bean) {
        // Same trimming at "道" as in the testPointExerciseEvent handler, applied here to the
        // presenter's response.
        if (bean != null && bean.Data != null && !TextUtils.isEmpty(bean.Data.StudyCount)) {
            String dao = bean.Data.StudyCount;
            if (dao.contains("道")) {
                dao = dao.substring(0, dao.indexOf("道"));
            }
            tvTestPoint.setText(dao);
        }
    }

    @Override
    public void getHotLiveSuccess(LiveNewBean.DataBean dataBean) {
        // A null response hides the whole hot-live block and leaves the adapter's data untouched.
        if (dataBean == null) {
            hotLiveLayout.setVisibility(View.GONE);
            return;
        }
        LiveNewBean.DataBean.LiveBean dayLive = dataBean.getToDayLive();

        // The block is shown only when today's live list exists and its first group has a
        // non-empty List; otherwise the adapter is cleared and the block is hidden.
        if (dayLive != null && dayLive.getLiveList() != null && dayLive.getLiveList().size() > 0 &&
                dayLive.getLiveList().get(0).List != null && dayLive.getLiveList().get(0).List.size() > 0) {
            hotLiveLayout.setVisibility(View.VISIBLE);
            liveAdapter.setData(true, dayLive.getLiveList());
        } else {
            hotLiveLayout.setVisibility(View.GONE);
            liveAdapter.setData(true, null);
        }

        liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showIsUpGrade(boolean up, String title, int percent) {
        // The upgrade banner with its title and progress needs both up == true and a MainActivity
        // host; any other combination shows the VIP layout instead.
        if (up && getActivity() instanceof MainActivity) {
            upgradeLayout.setVisibility(View.VISIBLE);
            upgradeLayout2.setVisibility(View.GONE);

            tvUpgradeTitle.setText(title + "");
            // ProgressBar.setProgress clamps percent to the bar's range.
            upgradeProgressBar.setProgress(percent);
        } else {
            upgradeLayout.setVisibility(View.GONE);
            upgradeLayout2.setVisibility(View.VISIBLE);
        }


    }


    @Override//取消订阅
    public void onDestroy() {
        super.onDestroy();
        // Removing the runnable keeps a pending delayed load from running after destroy.
        handler.removeCallbacks(loadRunnable);
        unsubscribeEvents();
        // The scroll-to-top observable is unregistered here, and the other five in
        // unsubscribeEvents. Each key must match the one used in subscribeEvents.
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, scrollToTopObservable);

        if (presenter != null) {
            // The collected RxBus subscriptions are handed to the presenter to dispose.
            presenter.disposeNetWork(subscriptions);
        }

        resetState();
    }

    private void unsubscribeEvents() {
        RxBus.getInstance().unregister("studyFragment_noChapter", noChapterObservable);
        RxBus.getInstance().unregister(EventKeys.testPointExerciseEvent, examPointObservable);
        RxBus.getInstance().unregister(EventKeys.chapterStudyTimeEvent, classHoursObservable);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudyObservable);
        RxBus.getInstance().unregister(EventKeys.postDefaultClassHoursIdEvent, defaultClassHoursObservable);
    }

    /**
     * Runs both in initView and in onDestroy. Clearing cachedAdJson and modules makes the next
     * showAd and module response rebuild their views. firstLoad, subjectId, currentFragment and
     * the visitor flags are left as they are.
     */
    private void resetState() {
        childFragmentManager = null;

        studyCourseFragment = null;
        firstTabFragment = null;
        secondTabFragment = null;
        pointFragment = null;
        tabIndex = 0;

        modules = null;
        cachedAdJson = null;
    }

    private StudyCourseFragment studyCourseFragment;    //课程目录


    /**
     * The ad JSON last applied by showAd; it is compared with HomePresenter.lastAdJson to skip
     * rebuilding an identical ad.
     */
    private String cachedAdJson;    //腰部广告数据

    /**
     * Created in initDialogs; its dismiss listener sends the deferred visitor booking.
     */
    private DialogPrompt promptDialog;    //游客提示弹窗


    /**
     * Cleared after the first visitor prompt from the live list and never set back within this
     * instance.
     */
    private boolean firstVisitorPrompt = true;    //游客首次使用提示


    /**
     * Set to true only on the status-3 visitor path; the dismiss listener consumes it and resets
     * it.
     */
    private boolean pendingAppointment = false; //预约提示, 是否打开预约

    /**
     * 滚动状态回调
     */
    private ConfirmListener listener;

    /**
     * The live item last clicked; the booking sent after the prompt is dismissed uses it.
     */
    private RcentLive.RcentLiveList selectedLive;



    /**
     * Attached to this fragment in initView; it is used only by setPush, and its result comes back
     * through getAddWei.
     */
    private AddWeixinPresenter weixinPresenter;
}
