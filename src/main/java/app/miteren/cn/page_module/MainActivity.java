/*
 * Builds the five tab fragments once, choosing each variant from the channel checks, the skin code
 * and the app type, and hosts them in a pager that does not swipe. A tab change always runs the
 * same way: selectPage checks a button, the radio group listener maps its id through pageOf to an
 * index, and showPage moves the pager and records currentPage. initNetData starts the study
 * presenter's loads and then handles the launch intent, and onNewIntent repeats the intent
 * handling. A bus subscription on the token key either returns to the course tab or swaps this
 * screen for the login screen, and onDestroy unregisters it.
 */
package app.miteren.cn.page_module;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.activity.FirstShowLoginActivity;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.ExamModuleListData;
import app.miteren.cn.bean.ExamTopMessageData;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.LivingGetQuestionBean;
import app.miteren.cn.fragment.HomeExamineFragmentHuaWei;
import app.miteren.cn.fragment.HomeFragment;
import app.miteren.cn.fragment.HomeSHexamineFragment;
import app.miteren.cn.fragment.StudyZhunFragment;
import app.miteren.cn.page_module.course.fragment.MainCourseFragment;
import app.miteren.cn.page_module.courseFive.fragments.CourseMain1Fragment;
import app.miteren.cn.page_module.courseFive.fragments.CourseMainSHexamine1Fragment;
import app.miteren.cn.page_module.examine.StudyZhunExaminFragment;
import app.miteren.cn.page_module.live.LiveNewFragment;
import app.miteren.cn.page_module.myself.fragment.MySelfExamineFragment;
import app.miteren.cn.page_module.myself.fragment.MySelfFiveExamineFragmentHuaWei;
import app.miteren.cn.page_module.myself.fragment.MySelfFiveFragment;
import app.miteren.cn.page_module.myself.fragment.MySelfFiveSHexamineFragment;
import app.miteren.cn.page_module.selectexam.SelectSubjectChoiceFiveActivity;
import app.miteren.cn.page_module.study.StudyContract;
import app.miteren.cn.page_module.study.StudyPagePresenter;
import app.miteren.cn.page_module.study.StudyPresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CourseActionHelper;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.MainRadioButton;
import app.miteren.cn.view.NoScrollViewpager;

import cn.miteren.app.find.FindBasicFragment;
import cn.miteren.app.find.FindMainFragment;
import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 首页: five tabs (study, course, live, community, me) in a pager that does not swipe. The
 * fragment of each tab is picked from the skin code the app config stored and the app type.
 */
public class MainActivity extends BaseAbstractActivity implements StudyPagePresenter.OnEveryDayDataListener {

    /**
     * Set to 1 when the exam or subject changed elsewhere; the study page is refreshed on the
     * next resume.
     */
    public static int signType = 0;

    NoScrollViewpager main_viewpager_viewpager;
    ImageView main_guide;
    LinearLayout main_total_ll;
    TextView main_error_ll;
    RadioGroup main_radiogroup;
    MainRadioButton main_study;
    MainRadioButton main_course;
    MainRadioButton main_teacher_live;
    MainRadioButton main_myself;
    MainRadioButton main_student_find;

    /**
     * The list order is the page index everywhere: 0 study, 1 course, 2 live, 3 community, 4 me.
     * pageOf, the button array in selectPage and every fragments.get(0) cast rely on it.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Last page shown. handleIntent passes it as the default of the "page" extra, so an intent
     * without that extra keeps the current tab.
     */
    private int currentPage = 0;
    private StudyPresenter presenter;
    private StudyPagePresenter studyPagePresenter;
    /**
     * Kept so that onDestroy can unregister this same observable from the bus.
     */
    private Observable<String> tokenObservable;
    private Subscription tokenSubscription;

    @Override
    public int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        // Paired with removeRequestTag in onDestroy under the same key.
        SysApplication.getInstance2().addRequestTag(this, AppConstants.mainActivityKey);
        // The add order sets each page's index, so the five adds must stay in tab order and must
        // finish before setAdapter reads the list.
        fragments.add(createStudyFragment());
        fragments.add(createCourseFragment());
        fragments.add(new LiveNewFragment());
        // The same channel check that picks the SH-examine study, course and me fragments also
        // picks the basic community page.
        fragments.add(AppUtils.getOppoVivoTotalChanneTYpe() ? new FindBasicFragment() : new FindMainFragment());
        fragments.add(createMyselfFragment());
        // With five pages, a limit of 4 keeps every page alive once it is created, so switching
        // tabs does not destroy their views.
        main_viewpager_viewpager.setOffscreenPageLimit(fragments.size() - 1);
        // getItem returns the instances built above. This way the fragments that later methods
        // cast through fragments.get(0) are the same ones the pager shows.
        main_viewpager_viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        main_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every check change, from a tap or from selectPage, reaches the pager only
                // through showPage.
                showPage(pageOf(checkedId));
            }
        });
        setOpenNetWorkListener(true);
        // The guide covers the screen until it is tapped once.
        boolean guideSeen = (boolean) SpUtils.get(UIUtils.getContext(), AppConstants.mainGuideKey, false);
        // The default of false shows the guide on first launch. Once a tap stores true, later
        // launches hide it from the start.
        main_guide.setVisibility(guideSeen ? View.GONE : View.VISIBLE);
        main_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                main_guide.setVisibility(View.GONE);
                SpUtils.put(UIUtils.getContext(), AppConstants.mainGuideKey, true);
            }
        });
        // A token error opens the login screen; the coupon pages post "JumpNewCourseList" on the
        // same key to come back to the course tab.
        tokenObservable = RxBus.getInstance().observe(AppConstants.tokenErrorKey, String.class);
        // Events are delivered on the main thread because the handler starts activities, finishes
        // this one and changes the checked tab.
        tokenSubscription = tokenObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String str) {
                        // Any other string, including an empty one, is treated as a token error.
                        if ("JumpNewCourseList".equals(str)) {
                            SysApplication.finishActivitiesExceptMain();
                            selectCourseTab();
                        } else {
                            startActivity(new Intent(UIUtils.getContext(), FirstShowLoginActivity.class));
                            // Finishing keeps the main screen from staying under the login screen.
                            finish();
                        }
                    }
                });
        // The presenter gets studyView, not the activity. initNetData, showPage and refreshData
        // all use both presenters, so these two lines must run before any of them.
        presenter = new StudyPresenter(studyView);
        // The activity is passed twice. It implements OnEveryDayDataListener, so the daily
        // check-in data comes back through onDataChanged.
        studyPagePresenter = new StudyPagePresenter(this, this);
    }

    @Override
    protected void initNetData() {
        // Nothing is loaded if the activity is already finishing, for example after the token
        // handler closed it.
        if (isFinishing()) {
            return;
        }
        presenter.loadExamInfo(true);
        presenter.startLogin(this);
        presenter.stop();
        presenter.scheduleRefresh();
        presenter.initPaySDK();
        presenter.onExamChanged();
        // The first load above already covers an exam change flagged before this screen opened.
        signType = 0;
        studyPagePresenter.loadData();
        updateMyselfRedDot();
        // The intent is handled last because it can call presenter.checkConcernExam and, through
        // selectPage, startPractice. Both need the loads above to have been started.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first started the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // An out-of-range "page" is clamped by selectPage. For example, page 7 opens the study tab
        // (0).
        selectPage(intent.getIntExtra("page", currentPage));
        // Only the value 1 posts the scroll event, and its payload is an empty string.
        if (intent.getIntExtra("ZJKScrollToTop", 0) == 1) {
            RxBus.getInstance().post(EventKeys.scrollToTopEvent, "");
        }
        LivingGetQuestionBean bean = (LivingGetQuestionBean) intent.getSerializableExtra("LivingGetQuestionBean");
        if (bean != null) {
            CourseActionHelper.dispatchLivingQuestion(bean);
        }
        if (intent.getBooleanExtra("showConcernDialog", false)) {
            presenter.checkConcernExam();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (signType == 1) {
            // The flag is cleared before the refresh, so one flagged change refreshes exactly
            // once.
            signType = 0;
            refreshData();
        }
    }

    /**
     * The error line is shown while there is no network (state 3).
     */
    @Override
    public void onNetChangeListener(int status) {
        // Every status other than 3 hides the error line.
        main_error_ll.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * The checks run in a fixed order and the first match wins. A SH-examine channel overrides the
     * skin, and an examine skin overrides the HuaWei channel. Only app type 0 that is not a child
     * exam gets StudyZhunFragment; every other case falls to HomeFragment.
     */
    private Fragment createStudyFragment() {
        if (AppUtils.getOppoVivoTotalChanneTYpe()) {
            return new HomeSHexamineFragment();
        } else if (isExamineSkin()) {
            return new StudyZhunExaminFragment();
        } else if (UIUtils.getHuaWeiZtkChanne()) {
            return new HomeExamineFragmentHuaWei();
        } else if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
            return new StudyZhunFragment();
        }
        return new HomeFragment();
    }

    /**
     * The course tab ignores the skin code and has only three variants.
     */
    private Fragment createCourseFragment() {
        if (AppUtils.getOppoVivoTotalChanneTYpe()) {
            return new CourseMainSHexamine1Fragment();
        } else if (UIUtils.getHuaWeiZtkChanne()) {
            return new MainCourseFragment();
        }
        return new CourseMain1Fragment();
    }

    /**
     * Uses the same order as the study tab but without the app-type branch. For example, an
     * examine skin on a HuaWei channel gets MySelfExamineFragment.
     */
    private Fragment createMyselfFragment() {
        if (AppUtils.getOppoVivoTotalChanneTYpe()) {
            return new MySelfFiveSHexamineFragment();
        } else if (isExamineSkin()) {
            return new MySelfExamineFragment();
        } else if (UIUtils.getHuaWeiZtkChanne()) {
            return new MySelfFiveExamineFragmentHuaWei();
        }
        return new MySelfFiveFragment();
    }

    /**
     * The examine skins are three-character codes with a dash, as StudyZhunExaminFragment and
     * MySelfExamineFragment read them.
     */
    private boolean isExamineSkin() {
        String skinCode = UIUtils.getSkinCode();
        // Examples: "a-b" is true, "ab-c" fails on length 4, "abc" has no dash, and null or "" are
        // false.
        return !TextUtils.isEmpty(skinCode) && skinCode.length() == 3 && skinCode.contains("-");
    }

    /**
     * Any id not listed maps to the study page, including main_study and -1, which the group
     * reports when no button is checked.
     */
    private int pageOf(int checkedId) {
        if (checkedId == R.id.main_course) {
            return 1;
        } else if (checkedId == R.id.main_teacher_live) {
            return 2;
        } else if (checkedId == R.id.main_student_find) {
            return 3;
        } else if (checkedId == R.id.main_myself) {
            return 4;
        }
        return 0;
    }

    /**
     * Checks the tab button of page; its listener then shows the page.
     */
    private void selectPage(int page) {
        // This array must follow the same order as the fragments list.
        MainRadioButton[] buttons = {main_study, main_course, main_teacher_live, main_student_find, main_myself};
        if (page < 0 || page >= buttons.length) {
            page = 0;
        }
        // The radio group only fires on a change. An already checked button therefore calls
        // showPage directly, which re-runs startPractice and updates currentPage.
        if (buttons[page].isChecked()) {
            showPage(page);
        } else {
            buttons[page].setChecked(true);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        // Passing false jumps to the page without the smooth-scroll animation.
        main_viewpager_viewpager.setCurrentItem(page, false);
        // The study and course pages have their own pop-up ad.
        if (page == 0) {
            // Pages 2 to 4 start no practice call.
            presenter.startPractice(page, this, "study");
        } else if (page == 1) {
            presenter.startPractice(page, this, "course");
        }
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * The view of the study page that lists and pop-ups anchor to.
     */
    public View getCurrentHomeView() {
        // Only four study fragment types expose an anchor. StudyZhunExaminFragment and any other
        // type fall back to the root layout main_total_ll.
        Fragment study = fragments.get(0);
        if (study instanceof HomeFragment) {
            return ((HomeFragment) study).getBottomView();
        } else if (study instanceof HomeSHexamineFragment) {
            return ((HomeSHexamineFragment) study).getBottomView();
        } else if (study instanceof HomeExamineFragmentHuaWei) {
            return ((HomeExamineFragmentHuaWei) study).getBottomView();
        } else if (study instanceof StudyZhunFragment) {
            return ((StudyZhunFragment) study).getAnchorView();
        }
        return main_total_ll;
    }

    public void selectCourseTab() {
        selectPage(1);
    }

    /**
     * The newcomer gift button of a study page was tapped; status is the gift's step.
     */
    public void onNewcomerGiftClick(int status) {
        studyPagePresenter.dispatchStep(status);
    }

    /**
     * Takes the same path as onNewcomerGiftClick: the status goes to
     * studyPagePresenter.dispatchStep.
     */
    public void updateStudyPage(int giftStatus) {
        onNewcomerGiftClick(giftStatus);
    }

    /**
     * Reloads the study page data after the exam or subject changed.
     */
    public void refreshData() {
        // Reloads with the exam id stored now, so it must run after the new exam has been saved.
        studyPagePresenter.refresh(UIUtils.getExamID(), true);
        presenter.loadExamInfo(true);
        presenter.onExamChanged();
    }

    public void setBannerVisible(boolean visible) {
        // Showing the banner re-runs the study practice call only while the study tab is current.
        // Hiding it does nothing.
        if (visible && currentPage == 0) {
            presenter.startPractice(0, this, "study");
        }
    }

    public void updateMyselfRedDot() {
        // Adds four stored counters, and a missing key counts as 0. For example, 0 + 2 + 0 + 0 = 2
        // shows the dot, and only a sum of 0 hides it.
        int count = (int) SpUtils.get(UIUtils.getContext(), "InformNoReadCount", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "unReadNoticeNum", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0)
                + (int) SpUtils.get(UIUtils.getContext(), "MyAnswersDrop", 0);
        main_myself.setRedDotVisible(count > 0);
    }

    public void updateUnreadBadge() {
        updateMyselfRedDot();
    }

    /**
     * Without a subject the exam of type 0 cannot show its study page, so the subject choice
     * opens.
     */
    public void ensureSubject() {
        // All three conditions must hold: app type 0, not a child exam, and an empty stored
        // subject id.
        if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0
                && TextUtils.isEmpty(UIUtils.getSubjectID())) {
            SelectSubjectChoiceFiveActivity.start(this, UIUtils.getExamID(), "", 1);
        }
    }

    /**
     * Stores the gift on the study page without showing its button.
     */
    public void updateNewcomerGift(GetNewcomerGiftBean gift) {
        Fragment study = fragments.get(0);
        // StudyZhunFragment and StudyZhunExaminFragment do not receive the gift.
        if (study instanceof HomeFragment) {
            ((HomeFragment) study).setNewcomerGift(gift);
        } else if (study instanceof HomeSHexamineFragment) {
            ((HomeSHexamineFragment) study).setNewcomerGift(gift);
        } else if (study instanceof HomeExamineFragmentHuaWei) {
            ((HomeExamineFragmentHuaWei) study).setNewcomerGift(gift);
        }
    }

    /**
     * Shows the gift button of the study page, or hides it for a null gift.
     */
    public void showNewcomerGift(GetNewcomerGiftBean gift) {
        Fragment study = fragments.get(0);
        // Each study type takes the gift through a differently named method. Other types ignore
        // the call.
        if (study instanceof HomeFragment) {
            ((HomeFragment) study).onNewcomerGiftLoaded(gift);
        } else if (study instanceof HomeSHexamineFragment) {
            ((HomeSHexamineFragment) study).onNewcomerGiftReceived(gift);
        } else if (study instanceof HomeExamineFragmentHuaWei) {
            ((HomeExamineFragmentHuaWei) study).showNewcomerGift(gift);
        }
    }

    @Override
    public void onDataChanged(EveryDayClockDayBean bean) {
        Fragment study = fragments.get(0);
        // Only StudyZhunFragment reacts. It hides the daily view whenever isShow is not "1",
        // including "0" and null.
        if (study instanceof StudyZhunFragment && !"1".equals(bean.getIsShow())) {
            ((StudyZhunFragment) study).hideEveryDayView(bean);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also forwarded to the study presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns the StudyPresenter, not the StudyPagePresenter.
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeRequestTag(AppConstants.mainActivityKey);
        // Unregisters with the same observable instance that was stored when the subscription was
        // made.
        RxBus.getInstance().unregister(AppConstants.tokenErrorKey, tokenObservable);
        // The null checks cover a destroy that happens before initUiAndListener assigned these
        // fields.
        if (tokenSubscription != null) {
            tokenSubscription.unsubscribe();
        }
        if (studyPagePresenter != null) {
            studyPagePresenter.detachViews();
        }
    }

    /**
     * The study presenter's view. It is not the activity itself, because the view hands out the
     * support fragment manager under the name Activity uses for the framework one.
     */
    private final StudyContract.StudyView studyView = new StudyContract.StudyView() {
        @Override
        public void showTopMessage(BaseBean<ExamTopMessageData> messageData) {
        }

        @Override
        public void showMessage(String message) {
            // The unqualified call resolves to this view's own showToast below, which forwards to
            // the activity.
            showToast(message);
        }

        @Override
        public void setLoading(boolean isShow) {
            // showLoading and hideLoading here are this view's own methods, which forward to the
            // activity.
            if (isShow) {
                showLoading();
            } else {
                hideLoading();
            }
        }

        @Override
        public void showModules(List<ExamModuleListData.Modules> modules) {
        }

        @Override
        public void showRewardStep(int step) {
        }

        @Override
        public Activity getActivityContext() {
            return MainActivity.this;
        }

        @Override
        public FragmentManager getFragmentManager() {
            // Returns the support fragment manager, because the presenter works with support
            // fragments.
            return getSupportFragmentManager();
        }

        @Override
        public void leagueThirdLogin(String validateOpenId, String platform, String openType) {
        }

        @Override
        public void showLoading() {
            // The call is qualified with MainActivity.this because an unqualified showLoading()
            // here would call this same method again and never return.
            MainActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            MainActivity.this.hideLoading();
        }

        @Override
        public void finishThisActivity(int mRequestCode) {
        }

        @Override
        public void showToast(String text) {
            // Qualified for the same reason as showLoading: unqualified, it would call itself.
            MainActivity.this.showToast(text);
        }
    };
}
