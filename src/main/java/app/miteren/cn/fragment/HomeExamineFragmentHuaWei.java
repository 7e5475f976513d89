/*
 * Runs the home exam screen: a collapsing app bar that shows the exam name and a countdown, a
 * subject tab strip that drives a pager of inner fragments, a floating newcomer-gift badge and a
 * "continue last study" banner. initView creates the presenter, moves the top bar below the status
 * bar, subscribes to three RxBus events and builds the pager. onResume and setUserVisibleHint then
 * re-check the subject list and the exam through checkSubjectChange and the presenter. The bus
 * callbacks, the app-bar offset listener and onClick share the fields lastStudy, newcomerGift,
 * floatMemberShown and lastSubjectId. onDestroy unregisters the bus observables and hands the
 * collected subscriptions to the presenter for disposal.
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
import app.miteren.cn.page_module.MainActivity;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.presenter.HomePresenter;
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
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements HomeFragmentView so HomePresenter can call back into it, as getAdSuccess shows.
 */
public class HomeExamineFragmentHuaWei extends BaseMvpFragment implements HomeFragmentView {
    /**
     * Assigned in initView, and createPresenter returns whatever it holds at that moment.
     * onResume, setUserVisibleHint, onClick and unsubscribeAll all call it, so they depend on
     * initView having run first.
     */
    private HomePresenter presenter;

    /**
     * These views are assigned by HomeExamineFragmentHuaWei_ViewBinding and set back to null by
     * its unbind.
     */
    ImageView topImg;
    View topBarView;
    RelativeLayout titleLayout;
    TextView tvExamName;
    TextView changeExamIcon;

    TextView tvCountDown;
    LinearLayout tvCountDownLL;

    SelectSubjectPubjectView topTab;
    View bottonLine;
    AppBarLayout mAppBarLayout;
    CollapsingToolbarLayout toolbarLayout;
    MyViewPager mViewPager;
    LinearLayout main_continue_last_study;
    TextView main_last_textview;
    TextView main_last_continue_click;
    View bottomView;

    RelativeLayout floatMemberLayout;
    ImageView floatMemberImg;
    ImageView floatMemberClose;

    /**
     * Collects the three subscriptions made in initSubscriptions; unsubscribeAll passes this list
     * to presenter.disposeNetWork.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();
    private GetNewcomerGiftBean newcomerGift;
    private ChapterLastStudyBean lastStudy;

    /**
     * Subject id last recorded here. When it differs from UIUtils.getSubjectID(), the continue
     * banner is hidden. It starts empty, so the first checkSubjectChange records the current id
     * and hides the banner.
     */
    private String lastSubjectId;
    private TabFragmentAdapter pagerAdapter;
    /**
     * True only while the gift badge should be on screen. floatMemberListener checks it, so inner
     * fragments can hide or restore the badge only while it is meant to show.
     */
    private boolean floatMemberShown = false;
    /**
     * Holds the last expansion ratio that was applied. The real ratio lies between 0 and 1, so the
     * starting value of -1 makes the first offset callback always apply.
     */
    private float scrollRatio = -1;
    private FloatButtonAnimator floatMemberController;
    /**
     * The bus observables are kept so that unsubscribeAll can unregister each one from RxBus under
     * its key.
     */
    private Observable subjectSubscription;
    private Observable lastStudySubscription;
    private Observable countDownSubscription;

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_home_hua);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    /**
     * 检查科目有没有发生更改
     */
    private void checkSubjectChange() {
        // The pager is rebuilt if the subject list changed or if reselecting the remembered
        // subject reports a change. Because || short-circuits, selectSubjectById runs only when
        // refreshSubjectList returns false.
        if (topTab.refreshSubjectList(UIUtils.getMySubjectCourseData()) || topTab.selectSubjectById(lastSubjectId)) {
            setupViewPager();
            // The tab selection is synced after the pager is rebuilt, so it matches the new pages.
            topTab.syncSubjectSelection();
        }

        // A new subject makes the banner stale; the next last-study event decides whether it shows
        // again.
        if (TextUtils.isEmpty(lastSubjectId) || !lastSubjectId.equals(UIUtils.getSubjectID())) {
            lastSubjectId = UIUtils.getSubjectID();
            main_continue_last_study.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        //检查科目有没有发生更改
        checkSubjectChange();

        presenter.refreshIfExamChanged();

        tvExamName.setText(!TextUtils.isEmpty(AppUtils.getExamName()) ?
                AppUtils.getExamName() : "");

        // The exam switch icon shows when either the app type or the child-exam flag is non-zero.
        // onClick applies the same test before it opens SelectExamChoiceActivity.
        if (UIUtils.getAppType() == 0 && UIUtils.getAppTypeIsChildExam() == 0) {
            changeExamIcon.setVisibility(View.GONE);
        } else {
            changeExamIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check skips hints that arrive before the view exists, because the delayed
        // work touches views. The 200 ms timer runs on the io scheduler and delivers on the main
        // thread, where the views are updated.
        if (isVisibleToUser && getView() != null) {
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            //检查科目有没有发生更改
                            checkSubjectChange();

                            presenter.refreshIfExamChanged();

                            applyScrolledStyle();

                        }
                    });
        }
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before the subscriptions are made and before the lifecycle
        // callbacks use it.
        presenter = new HomePresenter(this);

        // The cast requires topBarView to sit in a RelativeLayout. Its top margin is set to
        // StatusBarUtils.getStatusBarHeight so the bar starts below the status bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topBarView.getLayoutParams();
        params.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);
        topBarView.setLayoutParams(params);

        // Starts the tab strip on theme 1 with white colours; applyScrolledStyle later switches it
        // to theme 2.
        topTab.updateTheme(1, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5),
                UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white9));

        floatMemberController = new FloatButtonAnimator(floatMemberLayout);

        AppUtils.setViewBackgroundAlpha(tvCountDownLL, 30);

        initSubscriptions();

        initAppBarListener();

        setupViewPager();
    }

    private void initSubscriptions() {
        //收到事件后调整 AppBarLayout 的偏移
        subjectSubscription = RxBus.getInstance().observe(EventKeys.scrollToTopEvent,
                String.class);
        subscriptions.add(subjectSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        resetAppBarOffset();
                    }
                }));

        lastStudySubscription =
                RxBus.getInstance().observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(lastStudySubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterLastStudyBean>() {
                    @Override
                    public void call(ChapterLastStudyBean bean) {
                        // An event with a null bean or an empty lastStudyId hides the banner and
                        // keeps the previous lastStudy. This leaves the continue click tied to
                        // older data.
                        if (bean != null && !TextUtils.isEmpty(bean.lastStudyId)) {
                            lastStudy = bean;

                            main_last_textview.setText(!TextUtils.isEmpty(bean.lastTitle) ? bean.lastTitle : "");
                            // The tag joins status, user name, a fixed literal and subject id. For
                            // example, status 2, user U and subject 7 give "2Uabc7". The dismiss
                            // branch in onClick builds the same string, so the two must stay in
                            // step.
                            String mTag = bean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();

                            // dismissedLastStudyTags holds dismissed tags, each followed by a
                            // comma. The check looks for the tag with its comma, so the banner
                            // stays hidden for any tag already dismissed in this process.
                            if (TextUtils.isEmpty(AppConstants.dismissedLastStudyTags) ||
                                    !AppConstants.dismissedLastStudyTags.contains(mTag + ",")) {
                                //显示继续上次学习
                                main_continue_last_study.setVisibility(View.VISIBLE);
                            } else {
                                main_continue_last_study.setVisibility(View.GONE);
                            }
                        } else {
                            main_continue_last_study.setVisibility(View.GONE);
                        }
                    }
                }));

        countDownSubscription = RxBus.getInstance().observe(EventKeys.postExamCountDownTimeEvent,
                String.class);
        subscriptions.add(countDownSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // tvCountDown is null after unbind, so this check stops late events from
                        // touching a released view.
                        if (tvCountDown != null) {
                            tvCountDown.setText("" + integer);
                        }
                    }
                }));
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int offset) {
                // The ratio is 1 when the bar is fully expanded (offset 0) and 0 when fully
                // collapsed (offset -total). For example, total 300 and offset -150 give 0.5 and
                // an image alpha of (int)(127.5) = 127.
                int total = appBarLayout.getTotalScrollRange();
                float ratio = (total + offset) / (float) total;

                // Skips repeated callbacks that carry an unchanged offset, so the image and style
                // are not reapplied.
                if (scrollRatio == ratio) return;

                scrollRatio = ratio;
                topImg.setImageAlpha((int) (ratio * 255));

                applyScrolledStyle();
            }

        });
    }

    /**
     * Applies the same style on every call, whatever the ratio. It hides the bottom line, calls
     * setStatusBarTextColor(true) when the host is a BaseActivity, and switches the tab strip to
     * theme 2.
     */
    private void applyScrolledStyle() {
        bottonLine.setVisibility(View.INVISIBLE);
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarTextColor(true);
        }
        topTab.updateTheme(2, UIUtils.getDrawable(R.drawable.select_subject_tj_bj),
                UIUtils.getColor(R.color.colorAccount), UIUtils.getColor(R.color.textColor6));
    }

    private void setupViewPager() {
        // Builds one new inner fragment per tab. Each one gets floatMemberListener so it can hide
        // or restore the gift badge.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < topTab.getTabSize(); i++) {
            fragments.add(new HomeInnerExamineFragmentHuaWei(floatMemberListener));
        }

        // The first call wires the adapter, tab strip and page listener once. Later calls remove
        // the old fragments, swap in the new list and reattach the same adapter so the pager
        // rebuilds its pages.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragments);

            topTab.setupPager(pagerAdapter, mViewPager);

            mViewPager.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    topTab.setAdapterNo(position);
                    // Records UIUtils.getSubjectID() after setAdapterNo. The next
                    // checkSubjectChange then compares against the subject chosen by swiping.
                    lastSubjectId = UIUtils.getSubjectID();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            //预加载的页面数
            mViewPager.setOffscreenPageLimit(3);

        } else {
            pagerAdapter.removeFragments(mViewPager);
            pagerAdapter.setFragments(fragments);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    public void getAdSuccess(StudyADBean ad) {
        // A null ad is ignored. Otherwise only the visible inner fragment refreshes its banner;
        // the cast relies on setupViewPager filling the adapter only with
        // HomeInnerExamineFragmentHuaWei pages.
        if (ad == null) return;

        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            ((HomeInnerExamineFragmentHuaWei) pagerAdapter.getCurrentFragment()).updateAdBanner();
        }
    }

    /**
     * 将 AppBarLayout 向上偏移折叠栏的高度
     */
    public void resetAppBarOffset() {
        // An offset equal to minus the toolbar layout's height moves the app bar up by that
        // amount. Any exception, such as a failed cast, is swallowed, so the scroll-to-top event
        // then changes nothing.
        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-toolbarLayout.getHeight());
            }
        } catch (Exception ignored) {
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // With no gift loaded the click does nothing. Otherwise MainActivity.updateStudyPage
            // gets the gift status, but only when AppUtils.isFastClick() returns true.
            case R.id.home_fragment_get_member_float_layout:
                if (newcomerGift == null) {
                    return;
                }
                if (AppUtils.isFastClick()) {
                    ((MainActivity) getActivity()).updateStudyPage(newcomerGift.getStatus());
                }
                break;

            case R.id.home_fragment_change_exam_layout:
                if (UIUtils.isFastClick() &&
                        (UIUtils.getAppType() != 0 || UIUtils.getAppTypeIsChildExam() != 0)) {
                    startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                }
                break;

            // Clearing floatMemberShown stops floatMemberListener from bringing the badge back.
            // AppConstants.floatMemberClosed records the close in shared state.
            case R.id.home_fragment_get_member_close:
                floatMemberLayout.setVisibility(View.GONE);
                floatMemberController.updateVisibility(View.GONE);
                floatMemberShown = false;
                AppConstants.floatMemberClosed = true;
                break;

            case R.id.main_last_continue_click:
                if (UIUtils.isFastClick() && lastStudy != null &&
                        !TextUtils.isEmpty(lastStudy.lastStudyId)) {
                    // Status 1 and status 2 both open through the presenter, with true and false.
                    // Status 3 opens TestPointActivity with the id. Any other status does nothing.
                    switch (lastStudy.status) {
                        case 1:
                            presenter.openChapterOrHandout(getActivity(), true, lastStudy.lastStudyId);
                            break;
                        case 2:
                            presenter.openChapterOrHandout(getActivity(), false, lastStudy.lastStudyId);
                            break;
                        case 3:
                            startActivity(new Intent(UIUtils.getContext(), TestPointActivity.class)
                                    .putExtra("lastStudyId", lastStudy.lastStudyId));
                            break;
                    }
                }
                break;
            case R.id.main_dismiss_last_button:
                if (lastStudy != null) {
                    // Appends the same tag format as the last-study handler, with a trailing
                    // comma, so that later events for this status, user and subject keep the
                    // banner hidden.
                    String mTag = lastStudy.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                    AppConstants.dismissedLastStudyTags += mTag + ",";
                }
                // The banner is hidden only when the animation ends. If lastStudy is null it still
                // animates away, but no tag is recorded.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.study_cancel_history);
                main_continue_last_study.startAnimation(animation);
                animation.setAnimationListener(new Animation.AnimationListener() {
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
        }
    }

    public void setNewcomerGift(GetNewcomerGiftBean newcomerGift) {
        // A null gift clears the shown flag and hides the badge. floatMemberController is created
        // in initView, so this branch needs initView to have run.
        if (newcomerGift == null) {
            floatMemberShown = false;
            if (floatMemberLayout != null)
                floatMemberLayout.setVisibility(View.GONE);
            floatMemberController.updateVisibility(View.GONE);
        }
        this.newcomerGift = newcomerGift;
    }

    /**
     * Inner fragments call onConfirm to hide the badge and onCancel to show it again. Both act
     * only while floatMemberShown is true, so a badge that was closed or never shown stays hidden.
     */
    ConfirmListener floatMemberListener = new ConfirmListener() {

        @Override
        public void onConfirm() {
            if (floatMemberShown) {
                floatMemberController.updateVisibility(View.GONE);
            }
        }

        @Override
        public void onCancel() {
            if (floatMemberShown) {
                floatMemberController.updateVisibility(View.VISIBLE);
            }
        }
    };

    public void showNewcomerGift(GetNewcomerGiftBean giftBean) {
        setNewcomerGift(giftBean);
        if (newcomerGift == null) return;

        // Reward type 1 picks the VIP image; any other value picks the points image.
        floatMemberImg.setImageDrawable(ContextCompat
                .getDrawable(getActivity(), giftBean.getRewardType() == 1 ?
                        R.mipmap.home_get_vip_float_img : R.mipmap.home_get_point_float_img));

        // Status 0 keeps the badge hidden and any other status shows it. The animator is given the
        // same visibility so the two stay in step.
        floatMemberShown = giftBean.getStatus() != 0;
        floatMemberLayout.setVisibility(floatMemberShown ? View.VISIBLE : View.GONE);
        floatMemberController.updateVisibility(floatMemberShown ? View.VISIBLE : View.GONE);

    }

    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
        if (floatMemberController != null) {
            // The null check covers a fragment destroyed before initView created the animator.
            floatMemberController.cancelAnimations();
        }
    }

    private void unsubscribeAll() {
        // Each unregister uses the same key that was used to create that observable in
        // initSubscriptions.
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, subjectSubscription);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudySubscription);
        RxBus.getInstance().unregister(EventKeys.postExamCountDownTimeEvent, countDownSubscription);
        if (presenter != null) presenter.disposeNetWork(subscriptions);
    }
}
