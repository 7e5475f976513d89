/*
 * Runs a study home screen that shows chapter content, today's live classes, ads, an upgrade
 * banner, an exam countdown and a "continue last study" card. initView creates the presenters,
 * dialogs and adapters, wires a three-page ViewPager to three custom tab labels through selectTab,
 * and asks for subjects and the live list. initData reads the stored exam and subject ids and
 * subscribes to RxBus events that choose between the chapter layout and the no-chapter layout.
 * onResume and setUserVisibleHint compare stored ids with the cached fields to decide what to
 * reload. Presenter callbacks then fill the views, and studyLayoutMode carries the layout choice
 * from handleNoChapterData to showAd.
 */
package app.miteren.cn.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.LivingActivity;
import app.miteren.cn.activity.RankOfAllActivity;
import app.miteren.cn.activity.RecordPlayActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.adapter.FragmentListAdapter2;
import app.miteren.cn.adapter.LiveListAdapter;
import app.miteren.cn.adapter.ModuleAdapter;
import app.miteren.cn.adapter.WaistAdAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.AbilityGetDataBean;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.NewSubjectGetBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.bean.ZJKClassHoursData;
import app.miteren.cn.callback2.TabSelectListener;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.interf.EveryDayDialogClickCallBack;
import app.miteren.cn.interf.IEveryTestNew;
import app.miteren.cn.interf.OnLiveRecyclerViewItemClickListener;
import app.miteren.cn.interf.SubjectSelectInterface;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.course.fragment.StudyCourseFragment;
import app.miteren.cn.page_module.course.fragment.ZJKClassHourFragment;
import app.miteren.cn.page_module.dialog.LiveRemindDialog;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.page_module.selectexam.SelectSubjectPresenter;
import app.miteren.cn.page_module.study.chapter.StudyContract;
import app.miteren.cn.page_module.study.chapter.StudyPresenter;
import app.miteren.cn.page_module.study.fragment.ExaminationPointKDFragment;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.presenter.EveryTestPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.EveryDayMainShowView;
import app.miteren.cn.view.EveryDayShareDialog;
import app.miteren.cn.view.ExamCountDownView;
import app.miteren.cn.view.GridDividerDecoration;
import app.miteren.cn.view.MainStudyModuleView;
import app.miteren.cn.view.SubjectSelectPopup;
import app.miteren.cn.view.dialog.FocusDialog;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class StudyZhunFragment extends BaseMvpFragment implements PopupWindow.OnDismissListener, IEveryTestNew,
        OnLiveRecyclerViewItemClickListener, SubjectSelectInterface, AddWeiXinContract.View2,
        AbilityStatisticsContract.AbilityView, StudyContract.StudyView {

    // ===== Dependencies =====
    private StudyPresenter presenter;
    /**
     * Records that the user shared today: markShared gets the subject id, user name and an
     * eight-digit yyyyMMdd date. It is closed in onDestroy.
     */
    private LoginRecordDao everyDayTestHelper;
    /**
     * Built with this fragment as its callback. loadAllTests is called again after each recorded
     * share so the daily practice data reloads.
     */
    private EveryTestPresenter pageRefresher;
    private AddWeixinPresenter sharePresenter;
    /**
     * One callback instance serves both daily practice views and the share dialog, so every click
     * path ends in the same two methods.
     */
    private EveryDayDialogClickCallBack everyDayClickCallback;

    // ===== Data State =====
    private AddWeiXinBean addWeiXinBean;
    /**
     * Cached copy of the "examId" preference. onResume and setUserVisibleHint compare it with the
     * stored value to detect that the user switched exams.
     */
    String examId;
    /**
     * Starts from the "subjectId" preference and is compared with UIUtils.getSubjectID(). It is
     * updated only in onResume (inside MainActivity) and in showBuyDialog.
     */
    private String subjectId;
    private String subjectGroupId;
    /**
     * Lets visitors see the prompt dialog only on their first qualifying live click in this
     * fragment instance.
     */
    private boolean visitorPromptPending = true;
    /**
     * Set when a visitor's appointment was held back by the prompt. The dialog's dismiss listener
     * reads it to retry the appointment and then clears it.
     */
    private boolean pendingLiveBuyRefresh = false;
    /**
     * The live item clicked last; retryPendingLiveBuy books it after the prompt closes.
     */
    private RcentLive.RcentLiveList selectedLive;
    /**
     * While false, setTikuVisible does nothing, so touch events cannot bring back a banner that
     * showStudyUpgrade has hidden.
     */
    private boolean tikuUpdateShowing = false;
    /**
     * The last event that carried a non-empty lastStudyId. The dismiss and continue buttons read
     * it.
     */
    private ChapterLastStudyBean lastStudyBean;

    // ===== UI State =====
    public int studyLayoutMode = 0;

    // ===== Adapters =====
    private ModuleAdapter topModuleAdapter;
    /**
     * A single instance backs both live lists, so one setData call updates the chapter and the
     * no-chapter layouts together.
     */
    private LiveListAdapter liveAdapter;
    public WaistAdAdapter waistAdAdapter;

    // ===== Dialogs / UI Tools =====
    private DialogPrompt promptDialog;
    private Dialog dialog;
    private SubjectSelectPopup subjectPopup;
    private LiveRemindDialog permissionDialog;
    private FocusDialog wechatDialog;
    /**
     * Animates tikuUpdateRoot. showStudyUpgrade cancels its animations before it changes the
     * banner state.
     */
    private FloatButtonAnimator tikuUpdateAnimator;

    // ===== Subscriptions & Observables =====
    private Observable noChapterObservable;
    /**
     * Kept so onDestroy can unregister it under "StudyFragment_Continue_LastStudy".
     */
    private Observable lastStudyObservable;
    private Observable pendingObservable;
    /**
     * The scroll-to-top event stream. It is unregistered under EventKeys.scrollToTopEvent in
     * onDestroy.
     */
    private Observable extraObservable;
    private Subscription pendingSubscription;
    private Subscription refreshSubscription;

    // ===== Views: scalar =====
    LinearLayout fragment_study_rootviewll;
    RecyclerView fragment_study_newrcv;
    RecyclerView recyclerHotLive;
    /**
     * Live list for the no-chapter layout; it shares liveAdapter with recyclerHotLive.
     */
    RecyclerView recyclerHotLive_noChapter;

    TabLayout study_new_tabLayout;
    ViewPager study_new_viewpager;
    RelativeLayout study_new_tabLayout_rl;

    EveryDayMainShowView everyDayShowView;
    /**
     * Second daily practice view, used by the other layout. It gets the same click callback and is
     * hidden together with the first.
     */
    EveryDayMainShowView everyDayMainShowView2;


    public RelativeLayout studyCourseRl;
    MainStudyModuleView moduleView;
    StudyCourseFragment studyCourseFragment;

    LinearLayout study_upgrade_ll;

    //升级提示的标题
    TextView study_upgrad_title;
    //升级提示的标题
    TextView study_upgrad_title_new;
    //升级提示的进度条
    ProgressBar study_upgrade_progress;
    //升级提示的进度条
    ProgressBar study_upgrade_progress_new;
    //去升级
    TextView tvUpgrade;


    RelativeLayout study_ad_rll;

    RelativeLayout study_ad_rll_new;

    LinearLayout study_upgrade_ll_new;

    TextView tvNewUpgrade;
    /**
     * 广告图片
     */
    ImageView study_fragment_adimage;

    /**
     * 广告图片new
     */
    AdLunBoPictureView study_fragment_adimage_new;
    /**
     * 取消广告
     */
    ImageView study_ad_canel;

    LinearLayout linearHotLiveParent;

    LinearLayout linearHotLiveParent_noChapter;

    /**
     * Container for the chapter layout. handleNoChapterData shows it when class-hour data is
     * non-empty or the request failed.
     */
    CoordinatorLayout fragment_study_showzhangjie;

    TextView main_last_textview;

    TextView main_last_continue_click;

    public TextView studyNewText1;
    public TextView studyNewText2;
    public TextView studyNewText3;
    public View studyNewView1;
    public View studyNewView2;
    public View studyNewView3;
    /**
     * 标题栏
     */
    TitleBar titleBar;
    private TextView subjectTitle;

    View imageView_title_right;
    public TextView tv_title_right_top;

    /**
     * 广告滚动图片
     */
    RelativeLayout scrollPictureRelativeView;


    /**
     * 广告滚动图片
     */
    AdLunBoPictureView adLunBoPictureView;


    /**
     * 考试倒计时
     */
    ExamCountDownView examCount;

    /**
     * Mirrors examCount; every update in this class is applied to both views.
     */
    ExamCountDownView examCount2;

    /**
     * The "continue last study" card. The RxBus subscriber and the dismiss button control whether
     * it shows.
     */
    LinearLayout main_continue_last_study;

    View scrollPictureLine;

    /**
     * 无章节时的布局
     */
    NestedScrollView nestedScrollView_noChapter;

    /**
     * 腰部广告
     */
    LinearLayout waist_ad_ll;

    /**
     * 腰部广告recycler
     */
    RecyclerView waist_ad_recycler;

    /**
     * 主页面appbarlayout
     */
    public AppBarLayout mAppBarLayout;

    public CollapsingToolbarLayout toolbarLayout;

    View main_title;

    /**
     * Floating banner that the touch listener hides during a drag and shows again on release, but
     * only while tikuUpdateShowing is true.
     */
    ConstraintLayout tikuUpdateRoot;

    TextView tikuQuestionCount;

    private StudyADBean studyAdBean;

    @Override
    protected View createView() {
        // Inflates the layout from which initView reads its views.
        return UIUtils.inflate(R.layout.fragment_zhun_study);
    }

    @Override
    protected void initView(View view) {
        // The view fields used below, such as tikuUpdateRoot, waist_ad_recycler and
        // everyDayMainShowView2, are dereferenced directly, so they must already be non-null when
        // this runs.
        everyDayShowView = view.findViewById(R.id.fragment_study_everyday);
        sharePresenter = new AddWeixinPresenter();
        sharePresenter.attachView(this);
        wechatDialog = new FocusDialog(getActivity());
        tikuUpdateAnimator = new FloatButtonAnimator(tikuUpdateRoot);
        everyDayTestHelper = new LoginRecordDao(getActivity());
        pageRefresher = new EveryTestPresenter(this);
        permissionDialog = new LiveRemindDialog(getActivity());
        promptDialog = new DialogPrompt(getActivity(), 1);
        waistAdAdapter = new WaistAdAdapter();
        // A horizontal list, so waist ads scroll sideways.
        waist_ad_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        waist_ad_recycler.setAdapter(waistAdAdapter);

        // 每日一练回调
        everyDayClickCallback = new EveryDayDialogClickCallBack() {
            @Override
            public void enterEveryDayTest(int type) {
                if (type == 1) {
                    String subjectID = AppUtils.getSubjectID();
                    String username = AppUtils.getUserName();
                    String date = UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd");
                    everyDayTestHelper.markShared(subjectID, username, date);
                }
                pageRefresher.loadAllTests();
            }

            @Override
            public void showShareDialog(int type) {
                // type 1 opens the in-app share dialog; any other type shares a web link through
                // shareApp.
                if (type == 1) {
                    showWeChatShare();
                } else {
                    shareApp();
                }
            }
        };

        everyDayShowView.setEveryDayTestListener(everyDayClickCallback);
        everyDayMainShowView2.setEveryDayTestListener(everyDayClickCallback);

        // The retry runs before the flag is cleared, because retryPendingLiveBuy checks that flag.
        promptDialog.setDismissListener(new DialogPrompt.OnPrompt.DismissListener() {
            @Override
            public void hasDismiss() {
                retryPendingLiveBuy();
                pendingLiveBuyRefresh = false;
            }
        });
        permissionDialog.setEnterListener(new LiveRemindDialog.EnterLiveListener() {
            @Override
            public void onEnterLive() {
                // Request code 0. The result comes back in onRequestPermissionsResult, which reads
                // the grants in this order: write first, then read.
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 0);
            }
        });

        DebugLog.logInfo(" initUiAndListener StudyZhunFragment id:" + getId());
        presenter = new StudyPresenter(this);
        subjectPopup = new SubjectSelectPopup(getActivity(), true);
        subjectPopup.setOnSubjectSelectListener(this);
        subjectPopup.setOnDismissListener(this);

        // Assigning the same adapter to both recyclers is what keeps the two live lists identical.
        liveAdapter = new LiveListAdapter();
        recyclerHotLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHotLive.setAdapter(liveAdapter);
        recyclerHotLive_noChapter.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerHotLive_noChapter.setAdapter(liveAdapter);
        liveAdapter.setClickListener(this);

        titleBar = new TitleBar(view);
        // The left text acts as the subject picker: clicks on text_title_bar_left go to the
        // exam/subject selection screens in onClick.
        titleBar.showLeftText("点击获取数据");
        titleBar.setWhiteBackground();
        subjectTitle = titleBar.getLeftText();
        titleBar.setLineVisibility(View.GONE);
        // Puts the drawable to the right of the subject name, shown as a selector hint.
        subjectTitle.setCompoundDrawables(null, null, UIUtils.getDrawable(R.mipmap.main_subject4), null);

        fragment_study_newrcv.addItemDecoration(new GridDividerDecoration(getActivity(), UIUtils.dip2px(20.0F)));

        topModuleAdapter = new ModuleAdapter(getActivity());
        fragment_study_newrcv.setAdapter(topModuleAdapter);

        // The subject result arrives in showSubjects and the live list in showLiveList.
        presenter.loadNewSubjects();
        presenter.loadLiveList();

        List<Fragment> fragmentList = new ArrayList<>();


        // The right title image opens the ranking screen (img_title_right_new in onClick).
        titleBar.showRightNewImage().setImageResource(R.mipmap.main_ranking);
        tv_title_right_top.setVisibility(View.GONE);
        study_new_tabLayout_rl.setVisibility(View.VISIBLE);
        // Page order must match selectTab positions: 0 and 1 are class-hour pages built with
        // arguments 1 and 2, and 2 is the exam-point page.
        fragmentList.add(ZJKClassHourFragment.newInstance(1));
        fragmentList.add(ZJKClassHourFragment.newInstance(2));
        fragmentList.add(ExaminationPointKDFragment.newInstance(1));
        selectTab(0);

        FragmentListAdapter2 adapter = new FragmentListAdapter2(getChildFragmentManager(), fragmentList, null);
        study_new_viewpager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every page alive while the user swipes.
        study_new_viewpager.setOffscreenPageLimit(3);
        study_new_tabLayout.setupWithViewPager(study_new_viewpager);

        //监听上下滑动，控制题库更新提示的显示
        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        setTikuVisible(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        setTikuVisible(true);
                        break;
                }
                return false;
            }
        };
        fragment_study_showzhangjie.setOnTouchListener(touchListener);
        nestedScrollView_noChapter.setOnTouchListener(touchListener);

        // A transparent dot background hides the carousel's page dots.
        adLunBoPictureView.setDotBackground(android.R.color.transparent);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            }
        });


        // Keeps the custom labels in step with swipes. selectTab then sets the page that is
        // already current, which ViewPager does not report again through onPageSelected, so no
        // loop starts.
        study_new_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a scroll-to-top event, collapses the app bar and returns to the first page. The
        // handler runs on the main thread because it touches views.
        extraObservable = RxBus.getInstance().observe(EventKeys.scrollToTopEvent, String.class);
        pendingSubscription = extraObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        adjustAppBarOffset();
                        selectTab(0);
                    }
                });

    }

    /**
     * visible becomes VISIBLE or GONE on the banner, and only while showStudyUpgrade has marked it
     * as showing.
     */
    public void setTikuVisible(boolean visible) {
        if (tikuUpdateShowing) {
            tikuUpdateAnimator.updateVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the app bar offset to minus the collapsing toolbar's height. For example, a 300 px
     * toolbar gives -300, which pushes the app bar fully up. If the layout params or behavior have
     * another type, the offset is left as it is.
     */
    public void adjustAppBarOffset() {
        try {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout
                    .getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-toolbarLayout.getHeight());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Resets all three labels to textColor9 and hides their indicators so that selectTab can
     * highlight exactly one.
     */
    public void resetSubjectTabs() {
        studyNewText1.setTextColor(UIUtils.getColor(R.color.textColor9));
        studyNewText2.setTextColor(UIUtils.getColor(R.color.textColor9));
        studyNewText3.setTextColor(UIUtils.getColor(R.color.textColor9));

        studyNewView1.setVisibility(View.GONE);
        studyNewView2.setVisibility(View.GONE);
        studyNewView3.setVisibility(View.GONE);
    }

    /**
     * Positions 0 to 2 move the pager and highlight the matching label. Any other value leaves
     * every label reset and the page unchanged.
     */
    public void selectTab(int pos) {
        resetSubjectTabs();

        switch (pos) {
            case 0:
                study_new_viewpager.setCurrentItem(0);
                studyNewText1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                studyNewView1.setVisibility(View.VISIBLE);
                break;
            case 1:
                study_new_viewpager.setCurrentItem(1);
                studyNewText2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                studyNewView2.setVisibility(View.VISIBLE);
                break;
            case 2:
                study_new_viewpager.setCurrentItem(2);
                studyNewText3.setTextColor(UIUtils.getColor(R.color.colorAccount));
                studyNewView3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        // Reads the fragment's own arguments, whatever was passed in. setModules stores "modules"
        // there when it is called before the view exists.
        arguments = getArguments();
        if (arguments != null)
            showModules((List<ExamModuleListData.Modules>) arguments.getSerializable("modules"));
    }

    @Override
    protected void initData() {
        // Both reads default to an empty string, so the later equals() comparisons never see null
        // from these fields.
        examId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        subjectId = (String) SpUtils.get(UIUtils.getContext(), "subjectId", "");

        subscribeDataSources();
    }

    private void showModules(List<ExamModuleListData.Modules> data) {
        // Does nothing until the module view exists and the list is non-null.
        if (moduleView != null && data != null)
            moduleView.setModules(getChildFragmentManager(), data);
    }

    /**
     * 再试一次
     */
    private void retryPendingLiveBuy() {
        // The retry applies only when the visitor prompt held back the booking of a chosen item;
        // it makes the same call as the non-visitor path of status 3.
        if (pendingLiveBuyRefresh && selectedLive != null) {
            presenter.toggleAppointment(1, selectedLive);
        }
    }

    /**
     * 事件订阅（使用 RxBus）
     */
    private void subscribeDataSources() {
        // Each event carries class-hour data. handleNoChapterData decides on the main thread which
        // layout to show.
        noChapterObservable = RxBus.getInstance().observe("studyFragment_noChapter", BaseBean.class);
        noChapterObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean<List<ZJKClassHoursData>>>() {
                    @Override
                    public void call(BaseBean<List<ZJKClassHoursData>> classHoursDataChild2Bean) {
                        handleNoChapterData(classHoursDataChild2Bean);
                    }
                });

        // Events for the continue card. A null bean or an empty lastStudyId hides the card.
        lastStudyObservable = RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        lastStudyObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterLastStudyBean>() {
                    @Override
                    public void call(ChapterLastStudyBean bean) {
                        if (bean != null && !TextUtils.isEmpty(bean.lastStudyId)) {
                            lastStudyBean = bean;
                            // A missing title shows as an empty string instead of null.
                            main_last_textview.setText(!TextUtils.isEmpty(bean.lastTitle) ? bean.lastTitle : "");
                            // The dismiss key is status + user name + "abc" + subject id. For
                            // example, status 2, user "u1" and subject "s9" give "2u1abcs9". The
                            // card stays hidden while AppConstants.dismissedLastStudyTags contains
                            // that key and its comma.
                            String key = bean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                            if (!TextUtils.isEmpty(AppConstants.dismissedLastStudyTags) && AppConstants.dismissedLastStudyTags.contains(key + ",")) {
                                main_continue_last_study.setVisibility(View.GONE);
                            } else {
                                main_continue_last_study.setVisibility(View.VISIBLE);
                            }
                        } else
                            main_continue_last_study.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Does nothing while hidden or before the view exists. The live list is then reloaded on
        // every show.
        if (!isVisibleToUser || getView() == null) return;

        presenter.loadLiveList();

        // Inside MainActivity only the live list reloads; onResume handles subject changes there
        // instead.
        if (getActivity() instanceof MainActivity) {
            return;
        }
        // A subject change reloads subjects only when the exam also changed, and always reloads
        // the score.
        if (!subjectId.equals(UIUtils.getSubjectID())) {
            String newExamId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
            if (!newExamId.equals(examId)) {
                examId = newExamId;
                presenter.loadNewSubjects();
            }
            refreshStudyData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: the cached examId is "A" and the stored one is now "B". The countdowns are
        // hidden, subjects and lives reload, the first tab is selected and the app bar expands.
        // With the same exam, only the upgrade banner reloads, plus the ad and the title when
        // inside MainActivity and the subject changed.
        String newExamId = (String) SpUtils.get(UIUtils.getContext(), "examId", "");
        if (!newExamId.equals(examId)) {
            examCount.setVisibility(View.GONE);
            examCount2.setVisibility(View.GONE);
            examId = newExamId;
            presenter.loadNewSubjects();
            presenter.loadLiveList();
            if (study_new_viewpager != null) {
                selectTab(0);
            }
            if (mAppBarLayout != null)
                mAppBarLayout.setExpanded(true);
            DebugLog.logInfo("切换了考试。。。");
        } else {
            presenter.loadStudyUpgrade();

            if (!subjectId.equals(UIUtils.getSubjectID())) {
                if (getActivity() instanceof MainActivity) {
                    // Caching the new subject id here stops the same change from triggering this
                    // branch again on the next resume.
                    subjectId = UIUtils.getSubjectID();
                    presenter.loadStudyAd();
                    updateSubjectTitle(UIUtils.getSubjecName());
                    if (mAppBarLayout != null)
                        mAppBarLayout.setExpanded(true);
                }
            }
        }
        // Runs in both branches, so each resume reloads the exam score.
        refreshStudyData();
        new SelectSubjectPresenter(null).loadData();
    }

    public void refreshStudyData() {
        // Only the exam score reload happens here, and only once initView has created the
        // presenter.
        if (presenter != null) presenter.loadExamScore();
        if (getActivity() instanceof MainActivity) return;
    }

    private void updateSubjectTitle(String title) {
        if (subjectTitle != null) subjectTitle.setText(title);
        // Posts the new title under "StudyFragment_Refresh" so other RxBus subscribers learn the
        // subject name.
        RxBus.getInstance().post("StudyFragment_Refresh", title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters each stored observable under the same key it was observed with, then
        // detaches both presenters and closes the share record store.
        RxBus.getInstance().unregister("studyFragment_noChapter", noChapterObservable);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudyObservable);
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, extraObservable);

        if (presenter != null) presenter.detachView();
        if (sharePresenter != null) sharePresenter.detachView();
        if (everyDayTestHelper != null) everyDayTestHelper.close();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_tiku_five_root:
            case R.id.study_upgrade_confirm:
            case R.id.study_upgrade_confirm_new:
                // Both branches open the upgrade or VIP flow. When the member service is off, a
                // login is required first, and needLogin returning true stops here.
                if (AppUtils.isOpenMemberService()) {
                    CourseActionHelper.upgradeOrOpenVip(getActivity());
                } else {
                    if (UIUtils.needLogin(getActivity())) return;
                    CourseActionHelper.upgradeOrOpenVip(getActivity());
                }
                break;
            case R.id.imageview_title_back:
            case R.id.text_title_bar_left:
                int apptype = UIUtils.getAppType();
                int apptypeIsChildExam = UIUtils.getAppTypeIsChildExam();
                // Only when app type and child-exam type are both 0 does the subject choice screen
                // open, with the current examId and mode 2. Every other combination opens the exam
                // choice screen.
                if (apptype == 0 && apptypeIsChildExam == 0) {
                    SelectSubjectChoiceFiveActivity.start(getActivity(), examId, "", 2);
                } else {
                    startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                }
                break;
            case R.id.img_title_right_new:
                startActivity(new Intent(UIUtils.getContext(), RankOfAllActivity.class));
                break;

            case R.id.study_ad_canel:
                study_ad_rll.setVisibility(View.GONE);
                break;
            case R.id.item_scroll_picture_cancel:
                // Closing the carousel also hides its separator line.
                scrollPictureRelativeView.setVisibility(View.GONE);
                scrollPictureLine.setVisibility(View.GONE);
                break;
            case R.id.item_single_scroll_picture_cancel:
                study_ad_rll_new.setVisibility(View.GONE);
                break;
            case R.id.study_new_text1:
                selectTab(0);
                break;
            case R.id.study_new_text2:
                selectTab(1);
                break;
            case R.id.study_new_text3:
                selectTab(2);
                break;
            case R.id.main_dismiss_last_button:
                // Appends the same key that the RxBus subscriber checks, ending with a comma. For
                // example, status 1, user "u1" and subject "s9" append "1u1abcs9,". The card then
                // stays hidden for that status, user and subject until the static field is reset.
                if (lastStudyBean != null) {
                    String key = lastStudyBean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                    AppConstants.dismissedLastStudyTags = AppConstants.dismissedLastStudyTags + key + ",";
                }
                Animation animation_last_out = AnimationUtils.loadAnimation(getContext(), R.anim.study_cancel_history);
                main_continue_last_study.startAnimation(animation_last_out);
                // Hiding at animation end, not right away, lets the exit animation play.
                animation_last_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        main_continue_last_study.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;

            case R.id.main_last_continue_click:
                // The code goes on only when isFastClick returns true.
                if (!UIUtils.isFastClick()) return;
                if (lastStudyBean != null && !TextUtils.isEmpty(lastStudyBean.lastStudyId)) {
                    // Status 1 and 2 both open the chapter, with true and false as the flag; 3
                    // opens the test-point screen with the id. Any other status does nothing.
                    switch (lastStudyBean.status) {
                        case 1:
                            presenter.openChapter(getActivity(), true, lastStudyBean.lastStudyId);
                            break;
                        case 2:
                            presenter.openChapter(getActivity(), false, lastStudyBean.lastStudyId);
                            break;
                        case 3:
                            startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class).putExtra("lastStudyId", lastStudyBean.lastStudyId));
                            break;
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK can finish its flows.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    public void setModules(List<ExamModuleListData.Modules> data) {
        // Before the view exists the list is kept in the arguments, which requires it to be
        // Serializable at runtime. handleArguments later reads it back.
        if (getView() == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("modules", (Serializable) data);
            setArguments(bundle);
        } else {
            showModules(data);
        }
        // Both buttons use the same mapping: the member service on gives "开通会员", off gives "去升级".
        if (tvNewUpgrade != null)
            tvNewUpgrade.setText(AppUtils.isOpenMemberService() ? "开通会员" : "去升级");
        if (tvUpgrade != null)
            tvUpgrade.setText(!AppUtils.isOpenMemberService() ? "去升级" : "开通会员");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判断权限是否获取成功
        if (grantResults.length >= 2
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            permissionDialog.addCalendarReminder(0);
        } else {
            permissionDialog.scheduleLocalPush(0);
        }
    }

    /**
     * 处理科目选择的返回结果
     */
    public void onSubjectSelected(Intent intent) {
        // Does nothing until initView has set up the title bar.
        if (subjectTitle != null) {
            String selectId = intent.getStringExtra("selectId");
            String selectName = intent.getStringExtra("selectName");
            // "" + selectName shows the text "null" if the extra is missing.
            subjectTitle.setText("" + selectName);
            int selectType = intent.getIntExtra("singleOrdouble", 0);
            // singleOrdouble 1 restores the popup without a group, 2 restores it with the given
            // groupID. Any other value only updates the title.
            if (selectType == 1) {
                subjectPopup.restoreSelection("", selectId);
            } else if (selectType == 2) {
                subjectPopup.restoreSelection(intent.getStringExtra("groupID"), selectId);
            }
            updateSubjectTitle(selectName);
        }
    }

    @Override
    public void onItemSelectClick(String item, String orderId, int status, String subjectChaCode, String occId, int singleOrdouble) {
        // A pick from the popup reloads the upgrade banner and the score, posts the title, and
        // asks MainActivity to refresh its data.
        subjectTitle.setText(item);
        presenter.loadStudyUpgrade();
        updateSubjectTitle(item);
        refreshStudyData();
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshData();
        }
    }

    @Override
    public void showSubjects(NewSubjectGetBean newSubjectGetBeen) {
        // The popup is filled first because the title and subjectGroupId come from the selection
        // it saved.
        subjectPopup.setData(newSubjectGetBeen);
        subjectTitle.setText(subjectPopup.getSavedSubjectName());
        subjectGroupId = subjectPopup.getSavedSubjectId();
        updateSubjectTitle(subjectPopup.getSavedSubjectName());
    }

    @Override
    public void showBuyDialog() {
        // Only brings the cached subject id up to date; no dialog is shown here.
        subjectId = UIUtils.getSubjectID();
    }

    public void onExamTopMessage(BaseBean<ExamTopMessageData> topMsg) {
    }

    public void handleNoChapterData(BaseBean<List<ZJKClassHoursData>> data) {
        // Ignores events that arrive after the view is gone.
        if (getView() == null) return;
        // ResultCode 0 with data gives the chapter layout (mode 1). Zero with null or empty data
        // gives the no-chapter layout (mode 2). Any other code shows the chapter container and a
        // toast with the message.
        if (data.ResultCode == 0) {
            String subjectName = (String) SpUtils.get(UIUtils.getContext(), "subjectName", "");
            String lastGroupId = (String) SpUtils.get(UIUtils.getContext(), "subjectGroupId", "");
            subjectTitle.setText(subjectName);
            subjectPopup.restoreSelection(lastGroupId, UIUtils.getSubjectID());
            if (data.Data != null && data.Data.size() > 0) {
                fragment_study_rootviewll.setVisibility(View.GONE);
                fragment_study_showzhangjie.setVisibility(View.VISIBLE);
                nestedScrollView_noChapter.setVisibility(View.GONE);
                studyLayoutMode = 1;
                // The mode is set before the ad request so that showAd picks the matching
                // carousel.
                presenter.loadStudyAd();
            } else {
                main_continue_last_study.setVisibility(View.GONE);
                fragment_study_rootviewll.setVisibility(View.VISIBLE);
                nestedScrollView_noChapter.setVisibility(View.VISIBLE);
                fragment_study_showzhangjie.setVisibility(View.GONE);
                if (getActivity() instanceof MainActivity) {
                    // Six or fewer top modules use two columns, more use three. Six modules fill
                    // three rows of two; seven fill rows of 3, 3 and 1. A null list also takes the
                    // three-column path.
                    if (moduleView.getTopModuleList() != null && moduleView.getTopModuleList().size() <= 6) {
                        fragment_study_newrcv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
                    } else {
                        fragment_study_newrcv.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
                    }
                    topModuleAdapter.setModules(moduleView.getTopModuleList());
                    topModuleAdapter.notifyDataSetChanged();
                }
                studyLayoutMode = 2;
                presenter.loadStudyAd();
            }
        } else {
            main_continue_last_study.setVisibility(View.GONE);
            fragment_study_rootviewll.setVisibility(View.GONE);
            nestedScrollView_noChapter.setVisibility(View.GONE);
            fragment_study_showzhangjie.setVisibility(View.VISIBLE);
            showToast("" + data.Message);
        }

    }

    @Override
    public void setBannerVisible(boolean b) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBannerVisible(b);
        }
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void showStudyUpgrade(boolean isShow, String title, int dailyCount) {
        if (isShow && getActivity() instanceof MainActivity) {
            // Running animations are cancelled first so that none can override the new state.
            if (tikuUpdateAnimator != null) tikuUpdateAnimator.cancelAnimations();
            tikuQuestionCount.setText(title);

            tikuUpdateShowing = true;
            study_upgrade_ll.setVisibility(View.VISIBLE);
            study_upgrade_ll_new.setVisibility(View.VISIBLE);
            study_upgrad_title.setText("" + title);
            study_upgrad_title_new.setText("" + title);
            study_upgrade_progress.setProgress(dailyCount);
            study_upgrade_progress_new.setProgress(dailyCount);
        } else {
            tikuUpdateShowing = false;
            if (tikuUpdateAnimator != null) tikuUpdateAnimator.cancelAnimations();
            // Clearing the view's animation before GONE keeps an unfinished animation from leaving
            // it visible.
            tikuUpdateRoot.clearAnimation();
            tikuUpdateRoot.setVisibility(View.GONE);
            study_upgrade_ll_new.setVisibility(View.GONE);
            study_upgrade_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAd(boolean isShow, String topic, StudyADBean adBean) {
        // Every ad container is hidden first, so a response that is not shown, or has no data,
        // leaves none visible.
        scrollPictureRelativeView.setVisibility(View.GONE);
        study_ad_rll_new.setVisibility(View.GONE);
        scrollPictureLine.setVisibility(View.GONE);
        waist_ad_ll.setVisibility(View.GONE);
        if (isShow && adBean.Data != null && adBean.Data.size() > 0) {
            studyAdBean = adBean;

            // AdSpaceType 0 goes to a carousel chosen by studyLayoutMode; any other type fills the
            // horizontal waist list.
            if (adBean.AdSpaceType==0){
                scrollPictureRelativeView.setVisibility(View.VISIBLE);
                study_ad_rll_new.setVisibility(View.VISIBLE);
                scrollPictureLine.setVisibility(View.GONE);

                if (studyLayoutMode == 1) {
                    adLunBoPictureView.loadData(adBean.Data, "首页", "腰部");
                }
                if (studyLayoutMode == 2) {
                    study_fragment_adimage_new.loadData(adBean.Data, "首页", "腰部");
                }
                // Reset to 0, so a later ad response without a new layout decision loads neither
                // carousel.
                studyLayoutMode = 0;
            }else {
                waist_ad_ll.setVisibility(View.VISIBLE);
                waistAdAdapter.setAds(adBean.Data);
                waistAdAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getAnchorView() {
        return imageView_title_right;
    }

    @Override
    public void hideRefresh() {
        if (moduleView != null) {
            moduleView.getTopModuleList();
        }
    }

    @Override
    public void showLiveList(LiveNewBean.DataBean dataBean) {
        // Both live sections appear only when today's first group has a non-empty List. The
        // adapter then gets the whole group list; otherwise it gets null and both sections hide.
        LiveNewBean.DataBean.LiveBean rcentLive = dataBean.getToDayLive();
                if (rcentLive != null && rcentLive.getLiveList() != null
                        && rcentLive.getLiveList().size() > 0 &&
                        rcentLive.getLiveList().get(0).List != null
                        && rcentLive.getLiveList().get(0).List.size() > 0) {
                    linearHotLiveParent.setVisibility(View.VISIBLE);
                    linearHotLiveParent_noChapter.setVisibility(View.VISIBLE);
                    liveAdapter.setData(true, rcentLive.getLiveList());
                } else {
                    linearHotLiveParent.setVisibility(View.GONE);
                    linearHotLiveParent_noChapter.setVisibility(View.GONE);
                    liveAdapter.setData(true, null);
                }
        liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAbilityData(AbilityGetDataBean estimateScore) {
        // Only a ResultCode of 0 with data updates the views, and only the countdowns that are
        // visible. For example, an EstimateScore of 85 is shown as "85".
        if (estimateScore.ResultCode == 0 && estimateScore.Data != null) {
            String examScore = "" + estimateScore.Data.EstimateScore;
            if (examCount != null && examCount.getVisibility() == View.VISIBLE) {
                examCount.setScore(examScore);
            }
            if (examCount2 != null && examCount2.getVisibility() == View.VISIBLE) {
                examCount2.setScore(examScore);
            }
        }
    }

    @Override
    public void showCartBuy(CartBuyBean cartBean) {
        // The badge count is the number of cart entries; the course fragment, if present, gets the
        // full bean.
        setCartCount(cartBean.Data.size());

        if (studyCourseFragment != null) {
            studyCourseFragment.updateCart(cartBean);
        }
    }

    public void setCartCount(int count) {
        // A count of 0 uses INVISIBLE rather than GONE, so the badge keeps its layout space.
        tv_title_right_top.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        tv_title_right_top.setText("" + count);

    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the presenter that initView creates; before initView has run this is null.
        return presenter;
    }

    @Override
    public void setLoadStatus(LoadStatus loadStatus) {
    }

    /**
     * 直播 Item listener
     */
    @Override
    public void onLiveItemClick(View view, Object bean, int position) {
        // Only items of this type react. The view's tag must hold an Integer, because it is cast
        // and unboxed.
        if (bean instanceof RcentLive.RcentLiveList) {
            int integer = (int) view.getTag();
            selectedLive = (RcentLive.RcentLiveList) bean;
            DebugLog.logInfo("直播点击了呗IsBuy：" + selectedLive.IsBuy + ";ClassHoursStatus:" +
                    selectedLive.ClassHoursStatus + "；位置:" + integer);

            String activityId = selectedLive.LiveAcitivityId;
            // For bought items at position 1, the status decides the action. 2 and 5 open the live
            // room; 3 books, or prompts a first-time visitor and books on dismiss; 4 cancels,
            // prompting a first-time visitor once; 6 shows a transcoding toast. At other positions
            // the room opens only if CanStudy; unbought items open the record player.
            if (selectedLive.IsBuy) {
                if (position == 1) {
                    int status = selectedLive.ClassHoursStatus;
                    switch (status) {
                        case 2:
                            LivingActivity.start(getActivity(), activityId, selectedLive.ProductsId);
                            break;
                        case 3:
                            if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && visitorPromptPending) {
                                promptDialog.onConfirm();
                                visitorPromptPending = false;
                                // Set after the prompt is shown so that its dismiss listener books
                                // this item.
                                pendingLiveBuyRefresh = true;
                            } else {
                                presenter.toggleAppointment(1, selectedLive);
                            }
                            break;
                        case 4:
                            if ((boolean) SpUtils.get(UIUtils.getContext(), "IsVisitor", false) && visitorPromptPending) {
                                promptDialog.onConfirm();
                                visitorPromptPending = false;
                                pendingLiveBuyRefresh = false;
                            }
                            // Unlike status 3, the cancel call runs even when the prompt was
                            // shown.
                            presenter.toggleAppointment(0, selectedLive);
                            break;
                        case 5:
                            LivingActivity.start(getActivity(), activityId, selectedLive.ProductsId);
                            break;
                        case 6:
                            showToast("视频正在转码，请稍候...");
                            return;
                    }
                } else {
                    if (selectedLive.CanStudy)
                        LivingActivity.start(getActivity(), activityId, selectedLive.ProductsId);
                }
            } else {
                Intent i = new Intent(UIUtils.getContext(), RecordPlayActivity.class);
                i.putExtra("ProductsId", selectedLive.ProductsId);
                i.putExtra("Id", selectedLive.LiveAcitivityId);
                startActivity(i);
            }
        }
    }

    @Override
    public void onAppointmentChanged() {
        // A full redraw is used because an appointment change does not say which row changed.
        if (liveAdapter != null)
            liveAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLiveReminder(long end, String start, String activityId, String title, String productId) {
        // When the share dialog is enabled, request 15 is sent and its result arrives in
        // getAddWei; otherwise a short success toast is shown.
        if (UIUtils.isShowLivingShareDialog()) {
            sharePresenter.loadAddWeixin(15);
        } else {
            UIUtils.showToast("预约成功");
        }
    }

    @Override
    public void showGiftDialog(int type, String tag, ExamTopMessageData gift) {
        // The second countdown is used without a check, so it is expected whenever examCount
        // exists.
        if (examCount == null) return;

        examCount.setVisibility(View.VISIBLE);
        examCount2.setVisibility(View.VISIBLE);
        // type 0 shows tag as text, or "0" when empty; 1 sets a score; 2 passes the full data
        // object. Any other type hides both views.
        if (type == 0) {
            if (TextUtils.isEmpty(tag)) {
                examCount.setText("0");
                examCount2.setText("0");
            } else {
                examCount.setText(tag);
                examCount2.setText(tag);
            }
        } else if (type == 1) {
            examCount.setScore(tag);
            examCount2.setScore(tag);
        } else if (type == 2) {
            examCount.setData(gift);
            examCount2.setData(gift);
        } else {
            examCount.setVisibility(View.GONE);
            examCount2.setVisibility(View.GONE);
        }

    }

    @Override
    public void getEveryTestNewData(GetExeciseAllTest bean, String offLineJson) {
        // Opens the paper screen in mode 3 as daily practice. The extra array carries the title
        // and the offline JSON given by the presenter.
        NewTestPaperActivity.start(getActivity(), bean, null, null, 3, PracticeType.EVERYDAYPRACTICE, new String[]{"每日一练", offLineJson});
    }

    /**
     * Hides both daily practice views; the bean argument is not read.
     */
    public void hideEveryDayView(EveryDayClockDayBean bean) {
        if (everyDayShowView != null)
            everyDayShowView.setVisibility(View.GONE);
        if (everyDayMainShowView2 != null)
            everyDayMainShowView2.setVisibility(View.GONE);
    }

    private void showWeChatShare() {
        EveryDayShareDialog shareDialog = new EveryDayShareDialog(getActivity());
        // The dialog reuses the fragment's callback, so its buttons lead back into
        // enterEveryDayTest or showShareDialog.
        shareDialog.setClickCallBack(everyDayClickCallback);
        shareDialog.setShareTitle("分享至微信群解锁");
        shareDialog.show().show();
    }

    private void shareApp() {
        // The shared link is the base URL with "?sign=" and the current sign appended.
        String targetUrl = ApiUrls.ZHUNTIKU_M_BASE + "?sign=" + UIUtils.getCurrentZTKSign();
        String title = "给你推荐一款刷题神器: " + UIUtils.getString(R.string.app_name);
        String description = "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！";
        ShareUtils.shareWebLink(getActivity(), targetUrl, title, description, new TabSelectListener() {
            @Override
            public void onTabSelected(int tab) {
                // Every tab except 1 counts as a share: today is recorded and the daily tests
                // reload. Tab 1 does nothing.
                if (tab != 1) {
                    if (everyDayTestHelper != null) {
                        String subjectID = AppUtils.getSubjectID();
                        String username = AppUtils.getUserName();
                        String date = UIUtils.getTime(System.currentTimeMillis(), "yyyyMMdd");
                        everyDayTestHelper.markShared(subjectID, username, date);
                    }
                    pageRefresher.loadAllTests();
                }
            }
        });
    }

    @Override
    public void getAddWei(AddWeiXinBean bean) {
        // A non-null bean must carry Data, because its WchatInfo is passed to the dialog before it
        // is shown.
        addWeiXinBean = bean;
        if (addWeiXinBean != null) {
            wechatDialog.showWechatInfo(addWeiXinBean.Data.WchatInfo);
            wechatDialog.show();
        }
    }

    public void onTabReselected() {

    }

}
