/*
 * Runs the home screen: a collapsing app bar whose header image fades as it scrolls, a subject tab
 * strip that drives a pager of inner fragments, the exam name and countdown, a "continue last
 * study" strip and a newcomer-gift float button. initView creates the presenter, then registers
 * the RxBus observers, the app-bar offset listener and the pager, in that order. onResume rebuilds
 * the pager when the tab strip reports a changed subject list or selection, and it re-reads the
 * stored subject id. Bus events reset the app bar, fill the last-study strip and set the countdown
 * text on the main thread. Clicks arrive through onClick from the generated binding, and onDestroy
 * unregisters the bus streams and hands the collected subscriptions to the presenter.
 */
package app.miteren.cn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.ChapterLastStudyBean;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.callback2.ConfirmListener;
import app.miteren.cn.interf.HomeFragmentView;
import app.miteren.cn.presenter.HomePresenter;
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AppBarStateListener;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseMvpFragment implements HomeFragmentView {

    /**
     * View fields without a modifier are assigned by HomeFragment_ViewBinding from the layout and
     * set back to null by its unbind, so they can only be used between those two points.
     */
    ImageView topImg;
    View topBarView;
    RelativeLayout titleLayout;
    TextView tvExamName;
    ImageView changeExamIcon;
    TextView tvCountDown;
    LinearLayout tvCountDownLL;

    SelectSubjectPubjectView topTab;

    View bottonLine;

    AppBarLayout mAppBarLayout;

    CollapsingToolbarLayout toolbarLayout;

    MyViewPager mViewPager;
    LinearLayout main_continue_last_study;
    //继续
    TextView main_last_textview;

    //继续
    TextView main_last_continue_click;
    View bottomView;

    private TabFragmentAdapter pagerAdapter;
    /**
     * The observed streams are kept so that unsubscribeAll can pass the same objects to
     * RxBus.unregister under the keys they were observed with.
     */
    private Observable subjectChangeSubscription;
    private Observable lastStudySubscription;
    private Observable countDownSubscription;
    /**
     * This is the subject id the screen currently reflects. onResume compares it with
     * UIUtils.getSubjectID() to detect a subject switch.
     */
    private String subjectId;

    private HomePresenter presenter;
    /**
     * Holds the last valid bean from the last-study event. The continue and dismiss clicks read
     * it, and it stays null until the first such event arrives.
     */
    private ChapterLastStudyBean lastStudyBean;

    RelativeLayout floatMemberLayout;
    ImageView floatMemberImg;
    ImageView floatMemberClose;
    private FloatButtonAnimator floatMemberController;
    /**
     * This is true only while a gift float should be on screen. floatVisibilityListener and the
     * close click check it, so a float that was closed or never loaded is not brought back.
     */
    private boolean floatMemberShowing = false;
    private GetNewcomerGiftBean newcomerGift;

    /**
     * Every bus subscription made in observeRxEvents is collected here so that
     * presenter.disposeNetWork can end them in onDestroy.
     */
    protected List<Subscription> subscriptions = new ArrayList();

    @Override
    protected void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_home);
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    @Override
    protected void initView(View view) {
        // onResume, setUserVisibleHint and the click handlers all call into the presenter, so it
        // is created before anything else in initView.
        presenter = new HomePresenter(this);
        // Moves the top bar down by the status-bar height, taken from the host activity. For
        // example, a 72px status bar gives a 72px top margin.
        RelativeLayout.LayoutParams topBarViewLayoutParams = (RelativeLayout.LayoutParams) topBarView.getLayoutParams();
        topBarViewLayoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);
        topBarView.setLayoutParams(topBarViewLayoutParams);
        // The tab strip starts in theme 1, which uses a white pill and white/white9 text. This is
        // the same theme updateTopBarStyle picks when the header is more than half expanded.
        topTab.updateTheme(1, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white9));
        floatMemberController = new FloatButtonAnimator(floatMemberLayout);

        AppUtils.setViewBackgroundAlpha(tvCountDownLL, 30);
        //注册RxBus事件
        observeRxEvents();
        addAppBarListener();
        setupViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新Tab数据
        if (topTab.refreshSubjectList(UIUtils.getMySubjectCourseData()) || topTab.selectSubjectById(subjectId)) {
            setupViewPager();
            topTab.syncSubjectSelection();
        }
        //科目切换后 初始化科目id
        if (TextUtils.isEmpty(subjectId) || !subjectId.equals(UIUtils.getSubjectID())) {
            subjectId = UIUtils.getSubjectID();
            main_continue_last_study.setVisibility(View.GONE);
        }

        presenter.refreshIfExamChanged();
        //设置全局考试文字
        tvExamName.setText(!TextUtils.isEmpty(AppUtils.getExamName()) ? AppUtils.getExamName() : "");
        // The exam-switch icon is hidden only when both the app type and the child-exam flag are
        // 0. The change-exam click uses the same test to do nothing.
        if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
            changeExamIcon.setVisibility(View.GONE);
        } else {
            changeExamIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null getView() means initView has not run yet, so neither the presenter nor the bound
        // views are used until the view exists.
        if (isVisibleToUser && getView() != null) {
            presenter.refreshIfExamChanged();
            updateTopBarStyle();
        }
    }

    private void observeRxEvents() {
        subjectChangeSubscription = RxBus.getInstance().observe(EventKeys.scrollToTopEvent, String.class);
        // Each observer subscribes on the io scheduler and delivers on the main thread, so its
        // view updates run on the UI thread.
        subscriptions.add(subjectChangeSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String mineCoreEvent) {
                resetAppBarOffset();
            }
        }));

        // The key is a literal string here, unlike the EventKeys constants, and unsubscribeAll
        // repeats the same literal when it unregisters.
        lastStudySubscription = RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(lastStudySubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChapterLastStudyBean>() {
            @Override
            public void call(ChapterLastStudyBean studyBean) {
                // A null bean or an empty lastStudyId hides the strip. Otherwise the bean is kept
                // for the clicks, and the strip is shown unless its key is in the dismissed list.
                if (studyBean != null && !TextUtils.isEmpty(studyBean.lastStudyId)) {
                    lastStudyBean = studyBean;
                    //设置继续文字
                    main_last_textview.setText(!TextUtils.isEmpty(studyBean.lastTitle) ? studyBean.lastTitle : "");
                    // Key for a dismissed entry, built the same way as in the dismiss click. For
                    // example, status 2, user "u" and subject "7" give "2uabc7". A match in
                    // dismissedLastStudyTags keeps the strip hidden for that user, subject and
                    // status.
                    String tag = studyBean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                    // The dismissed list is one string that the dismiss click builds by appending
                    // comma-terminated keys, so the key is searched together with its trailing
                    // comma.
                    if (!TextUtils.isEmpty(AppConstants.dismissedLastStudyTags) && AppConstants.dismissedLastStudyTags.contains(tag + ",")) {
                        main_continue_last_study.setVisibility(View.GONE);
                    } else {
                        main_continue_last_study.setVisibility(View.VISIBLE);
                    }
                } else {
                    main_continue_last_study.setVisibility(View.GONE);
                }
            }
        }));
        countDownSubscription = RxBus.getInstance().observe(EventKeys.postExamCountDownTimeEvent, String.class);
        subscriptions.add(countDownSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer time) {
                // tvCountDown becomes null once the binding is cleared, so events that arrive
                // after that point are skipped.
                if (tvCountDown != null) {
                    tvCountDown.setText(time + "");
                }
            }
        }));
    }

    private void addAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and minus the scroll range when
                // it is collapsed, so progress runs from 1 down to 0. For example, a range of 300
                // and an offset of -150 give 0.5, which becomes image alpha 127.
                float progress = (float) (verticalOffset + appBarLayout.getTotalScrollRange()) / (float) appBarLayout.getTotalScrollRange();
                // Repeated offsets that give the same progress skip the alpha and restyle work.
                // Since scrollProgress starts at -1, the first callback is always applied.
                if (scrollProgress == progress) return;
                scrollProgress = progress;
                topImg.setImageAlpha((int) (progress * 255));
                updateTopBarStyle();
            }
        });
    }

    /**
     * Until the first offset callback this stays -1. updateTopBarStyle treats that like a
     * collapsed header: it uses theme 2, sets the status-bar flag to true and hides the bottom
     * line.
     */
    private float scrollProgress = -1f;

    private void updateTopBarStyle() {
        // When getOppoVivoChanne is true, the style is fixed and ignores scroll: the line is
        // hidden, the status-bar flag is true, and theme 2 is applied with the white pill.
        if (AppUtils.getOppoVivoChanne()) {
            bottonLine.setVisibility(View.INVISIBLE);
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).setStatusBarTextColor(true);
            }
            topTab.updateTheme(2, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5), UIUtils.getColor(R.color.colorAccount), UIUtils.getColor(R.color.textColor6));
        } else {
            // Above 0.5 the header is mostly expanded, so the status-bar flag is false and theme 1
            // is used. At 0.5 or below, the flag is true and theme 2 is used with darker text
            // colors.
            if (scrollProgress > 0.5) {
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setStatusBarTextColor(false);
                }
                topTab.updateTheme(1, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white9));
            } else {
                if (getActivity() != null && getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).setStatusBarTextColor(true);
                }
                topTab.updateTheme(2, UIUtils.getDrawable(R.drawable.theme_bg_shape5), UIUtils.getColor(R.color.text_color_2e), UIUtils.getColor(R.color.textColor6_9));
            }
            // The bottom line shows only at exactly 0, which means the bar is fully collapsed.
            if (scrollProgress == 0.0f) {
                bottonLine.setVisibility(View.VISIBLE);
            } else {
                bottonLine.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * This listener is given to every inner fragment. A confirm hides the gift float and a cancel
     * restores it, and both act only while floatMemberShowing is set.
     */
    ConfirmListener floatVisibilityListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
            if (floatMemberShowing) {
                floatMemberController.updateVisibility(View.GONE);
            }
        }

        @Override
        public void onCancel() {
            if (floatMemberShowing) {
                floatMemberController.updateVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Builds one HomeInnerFragment per tab. The first call creates the adapter, binds the tab
     * strip to the pager and installs the page listener. Later calls, made from onResume, remove
     * the old fragments, set the new list, and reassign the adapter so the pager rebuilds its
     * pages.
     */
    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < topTab.getTabSize(); i++) {
            fragments.add(new HomeInnerFragment(floatVisibilityListener));
        }
        if (pagerAdapter == null) {//首次加载
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);
            topTab.setupPager(pagerAdapter, mViewPager);
            mViewPager.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    topTab.setAdapterNo(position);
                    // The global subject id is re-read after the tab update, so onResume's
                    // comparison starts from the value that was current when the page was
                    // selected.
                    subjectId = UIUtils.getSubjectID();
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Keeps up to three pages on each side of the current one alive, so their state
            // survives swipes between nearby tabs.
            mViewPager.setOffscreenPageLimit(3);
        } else {//切换科目
            pagerAdapter.removeFragments(mViewPager);
            pagerAdapter.setFragments(fragments);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Called on scrollToTopEvent. It sets the behavior offset to minus the collapsing toolbar's
     * height, which moves the header up by that height. Any exception, such as a failed cast of
     * the layout params, is swallowed and leaves the bar unchanged.
     */
    public void resetAppBarOffset() {
        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-toolbarLayout.getHeight());
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reached through the binding's debounced listeners for five view ids. Some cases add their
     * own fast-click check on top of that.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_fragment_change_exam_layout:
                if (UIUtils.isFastClick() && !(UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0)) {
                    startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                }
                break;
            case R.id.home_fragment_get_member_float_layout:
                // Without a loaded gift there is nothing to claim. The gift status is passed on to
                // MainActivity, so the cast requires that activity as the host.
                if (newcomerGift == null) {
                    return;
                }
                if (AppUtils.isFastClick()) {
                    ((MainActivity) getActivity()).onNewcomerGiftClick(newcomerGift.getStatus());
                }
                break;
            case R.id.home_fragment_get_member_close:
                floatMemberLayout.setVisibility(View.GONE);
                floatMemberController.updateVisibility(View.GONE);
                floatMemberShowing = false;
                // The close is also recorded in a static flag in AppConstants, which outlives this
                // fragment instance.
                AppConstants.floatMemberClosed = true;
                break;
            case R.id.main_dismiss_last_button:
                if (lastStudyBean != null) {
                    // Appends this entry's key so that later last-study events for the same
                    // status, user and subject keep the strip hidden. The exit animation plays
                    // even when no bean is held.
                    String tag = lastStudyBean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                    AppConstants.dismissedLastStudyTags += tag + ",";
                }

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.study_cancel_history);
                main_continue_last_study.startAnimation(animation);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The strip is removed only when the animation ends, so the exit animation
                        // stays visible.
                        main_continue_last_study.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                break;

            case R.id.main_last_continue_click:
                if (UIUtils.isFastClick() && (lastStudyBean != null && !TextUtils.isEmpty(lastStudyBean.lastStudyId))) {
                    // Status 1 and status 2 both go through openChapterOrHandout, with true for 1
                    // and false for 2. Status 3 opens TestPointActivity with the id as the
                    // "lastStudyId" extra, and any other status does nothing.
                    switch (lastStudyBean.status) {
                        case 1:
                            presenter.openChapterOrHandout(getActivity(), true, lastStudyBean.lastStudyId);
                            break;
                        case 2:
                            presenter.openChapterOrHandout(getActivity(), false, lastStudyBean.lastStudyId);
                            break;
                        case 3:
                            startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class).putExtra("lastStudyId", lastStudyBean.lastStudyId));
                            break;
                    }
                }
                break;
        }
    }

    /**
     * setNewcomerGift hides the float and stores null when there is no gift. Otherwise, reward
     * type 1 shows home_get_vip_float_img and any other type shows the point image. Status 0 keeps
     * the float hidden, and any other status shows it.
     */
    public void onNewcomerGiftLoaded(GetNewcomerGiftBean giftBean) {
        setNewcomerGift(giftBean);
        if (newcomerGift == null)
            return;
        floatMemberImg.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                giftBean.getRewardType() == 1 ? R.mipmap.home_get_vip_float_img : R.mipmap.home_get_point_float_img));
        floatMemberShowing = giftBean.getStatus() != 0;
        floatMemberLayout.setVisibility(floatMemberShowing ? View.VISIBLE : View.GONE);
        floatMemberController.updateVisibility(floatMemberShowing ? View.VISIBLE : View.GONE);
    }

    /**
     * 新人送会员
     */
    public void setNewcomerGift(GetNewcomerGiftBean giftBean) {
        if (giftBean == null) {
            floatMemberShowing = false;
            floatMemberLayout.setVisibility(View.GONE);
            floatMemberController.updateVisibility(View.GONE);
        }
        // The gift is stored even when it is null. The float click then returns early.
        this.newcomerGift = giftBean;
    }

    @Override
    public void getAdSuccess(StudyADBean ad) {
        if (ad == null) {
            return;
        }
        // The cast assumes every page is a HomeInnerFragment, which setupViewPager ensures. A null
        // ad or a missing current page does nothing.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            ((HomeInnerFragment) pagerAdapter.getCurrentFragment()).showAd();
        }
    }

    /**
     * Returns the view bound to bottom_view, or null after unbind.
     */
    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the bus streams are unregistered and the subscriptions disposed.
        // The float animations are cancelled only if initView created their controller.
        unsubscribeAll();
        if (floatMemberController != null) {
            floatMemberController.cancelAnimations();
        }
    }

    private void unsubscribeAll() {
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, subjectChangeSubscription);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudySubscription);
        RxBus.getInstance().unregister(EventKeys.postExamCountDownTimeEvent, countDownSubscription);
        // The collected subscriptions are disposed only when initView has created the presenter.
        if (presenter != null) {
            presenter.disposeNetWork(subscriptions);
        }
    }
}
