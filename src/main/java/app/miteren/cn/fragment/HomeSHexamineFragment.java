/*
 * Runs the home screen: a collapsing app bar with the exam name, a countdown and subject tabs sits
 * above a pager holding one HomeInnerSHexamineFragment for each tab. initView creates the
 * HomePresenter, places the top bar below the status bar, subscribes to three RxBus keys and
 * builds the pager. After that, onResume and setUserVisibleHint re-sync the tabs, the subject and
 * the exam with the presenter. Bus events drive scroll-to-top, the continue-last-study banner and
 * the countdown text, while presenter callbacks feed the newcomer-gift float and the ad refresh.
 * onDestroy unregisters the bus streams and hands the collected Subscriptions to the presenter to
 * dispose.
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

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeSHexamineFragment extends BaseMvpFragment implements HomeFragmentView {


    /**
     * These package-private view fields are set by HomeSHexamineFragment_ViewBinding from the
     * inflated layout and set back to null in its unbind, so renaming one or making it private
     * means changing that class too.
     */
    ImageView changeExamIcon;
    ImageView topImg;
    View topBarView;
    RelativeLayout titleLayout;
    TextView tvExamName;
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
     * Created in initView and then used by onResume, setUserVisibleHint, onClick and
     * unbindRxEvents, so those paths depend on initView having run first.
     */
    private HomePresenter presenter;
    /**
     * Created on the first setupViewPager call; later calls replace its fragment list instead of
     * building a new adapter.
     */
    private TabFragmentAdapter pagerAdapter;
    /**
     * The subject id this fragment last saw. onResume compares it with UIUtils.getSubjectID() to
     * spot a subject change made elsewhere, and page selection keeps it current.
     */
    private String currentSubjectId;
    private FloatButtonAnimator floatMemberController;
    private GetNewcomerGiftBean newcomerGift;
    /**
     * The bus streams are kept in fields so unbindRxEvents can pass the same objects to
     * RxBus.unregister under their keys.
     */
    private Observable refreshSubscription;
    private Observable lastStudySubscription;
    /**
     * The latest last-study event with a non-empty id; the continue and dismiss buttons read its
     * status and id.
     */
    private ChapterLastStudyBean lastStudyBean;
    private Observable countDownSubscription;
    /**
     * Every subscribe() result from bindRxEvents is added here and passed to the presenter's
     * disposeNetWork on destroy.
     */
    protected List<Subscription> subscriptions = new ArrayList<>();

    /**
     * True only while the gift float is meant to be visible; topBarListener checks it, so the
     * inner pages can't bring back a float that was closed or never shown.
     */
    private boolean floatMemberShown = false; // 悬浮会员挂件

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    /**
     * Picks the layout from the channel checks in order, and the first match wins; every layout
     * must contain all ids the binding class looks up as required.
     */
    @Override
    protected View createView() {
        if (AppUtils.getOppoVivoChanne()) {
            return  UIUtils.inflate(R.layout.fragment_home1);
        } else if (AppUtils.getOppoVivoTJChanne()) {
            return  UIUtils.inflate(R.layout.fragment_home_tj);
        } else if (AppUtils.getOppoVivoJZ1Channe()){
            return  UIUtils.inflate(R.layout.fragment_home_jz1);
        } else if (AppUtils.getOppoVivoJiJChanne()){
            return  UIUtils.inflate(R.layout.fragment_home_jijin);
        } else {
            return  UIUtils.inflate(R.layout.fragment_home_chs);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager is rebuilt when either call returns true; because of ||, selectSubjectById is
        // skipped when refreshSubjectList already returned true.
        if (topTab.refreshSubjectList(UIUtils.getMySubjectCourseData())
                || topTab.selectSubjectById(currentSubjectId)) {
            setupViewPager();
            topTab.syncSubjectSelection();
        }
        // An empty id (the first resume) or a different global subject adopts the new id and hides
        // the banner, since its content belonged to the earlier subject.
        if (TextUtils.isEmpty(currentSubjectId) || !currentSubjectId.equals(UIUtils.getSubjectID())) {
            currentSubjectId = UIUtils.getSubjectID();
            main_continue_last_study.setVisibility(View.GONE);
        }

        presenter.refreshIfExamChanged();

        String examName=AppUtils.getExamName();
        // A null or empty exam name is shown as blank text.
        tvExamName.setText(!TextUtils.isEmpty(examName) ? AppUtils.getExamName() : "");

        // The icon is hidden only when the app type and the child-exam flag are both 0; onClick
        // uses the same test to decide whether the change-exam tap opens SelectExamChoiceActivity.
        if (UIUtils.getAppType()==0&& UIUtils.getAppTypeIsChildExam()==0){
            changeExamIcon.setVisibility(View.GONE);
        }else {
            changeExamIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The getView() check stops this from touching views when the hint arrives before the view
        // exists.
        if (isVisibleToUser && getView() != null) {
            presenter.refreshIfExamChanged();
            updateTopBarStyle();
        }
    }

    @Override
    protected void initView(View view) {
        presenter = new HomePresenter(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarView.getLayoutParams();
        // The top margin equals the status bar height, so with a 24dp status bar the top bar
        // starts 24dp down.
        layoutParams.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) getActivity()), 0, 0);//4个参数按顺序分别是左上右下
        topBarView.setLayoutParams(layoutParams);
        // Theme 1 is the starting look; updateTopBarStyle later switches to theme 2 with
        // channel-specific resources.
        topTab.updateTheme(1, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white9));
        floatMemberController = new FloatButtonAnimator(floatMemberLayout);
        AppUtils.setViewBackgroundAlpha(tvCountDownLL, 30);

        bindRxEvents();
        initAppBarListener();
        setupViewPager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void handleArguments(Bundle args) {

    }

    /**
     * Each stream is observed on the main thread because every handler writes to views.
     */
    private void bindRxEvents() {
        refreshSubscription = RxBus.getInstance()
                .observe(EventKeys.scrollToTopEvent, String.class);
        subscriptions.add(refreshSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        resetToolbarOffset();
                    }
                }));

        lastStudySubscription = RxBus.getInstance()
                .observe("StudyFragment_Continue_LastStudy", ChapterLastStudyBean.class);
        subscriptions.add(lastStudySubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ChapterLastStudyBean>() {
                    @Override
                    public void call(ChapterLastStudyBean bean) {
                        // A null bean or an empty id hides the banner and leaves the previous
                        // lastStudyBean in place.
                        if (bean == null || TextUtils.isEmpty(bean.lastStudyId)) {
                            main_continue_last_study.setVisibility(View.GONE);
                            return;
                        }
                        lastStudyBean = bean;
                        String name = !TextUtils.isEmpty(bean.lastTitle) ? bean.lastTitle : "";
                        main_last_textview.setText(name);

                        // The same key format is appended to dismissedLastStudyTags when the user
                        // dismisses the banner. A key found there keeps the banner hidden for that
                        // status, user and subject.
                        String cacheId = bean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                        // The trailing comma stops a key from matching the start of a longer one:
                        // with status 1, user u and subject 5, the key 1uabc5, is not found in a
                        // stored 1uabc55,.
                        if (!TextUtils.isEmpty(AppConstants.dismissedLastStudyTags) && AppConstants.dismissedLastStudyTags.contains(cacheId + ",")) {
                            main_continue_last_study.setVisibility(View.GONE);
                        } else {
                            main_continue_last_study.setVisibility(View.VISIBLE);
                        }
                    }
                }));

        countDownSubscription = RxBus.getInstance()
                .observe(EventKeys.postExamCountDownTimeEvent, String.class);
        subscriptions.add(countDownSubscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer s) {
                        // tvCountDown is null after the binding's unbind, so an event that arrives
                        // late is ignored.
                        if (tvCountDown != null)
                            tvCountDown.setText(s + "");
                    }
                }));
    }

    private void initAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int verticalOffset) {
                int max = appBarLayout.getTotalScrollRange();
                // The ratio goes from 1 when fully expanded (offset 0) to 0 when collapsed (offset
                // -max). For example, max 300 and offset -150 give 0.5, which sets the image alpha
                // to 127.
                float percent = (max + verticalOffset) / (float) max;
                // Repeated callbacks with the same ratio are skipped. lastScrollRatio starts at
                // -1, outside the 0 to 1 range, so the first real ratio is always applied.
                if (lastScrollRatio == percent) {
                    return;
                }

                lastScrollRatio = percent;
                topImg.setImageAlpha((int) (255 * percent));
                updateTopBarStyle();
            }
        });
    }

    /**
     * Applies theme 2 whatever the scroll ratio. The background is picked by channel (TJ first,
     * then JiJ or Chs, otherwise the white rounded shape), and the Chs channel also gets its own
     * selected text color.
     */
    private void updateTopBarStyle() {
        bottonLine.setVisibility(View.INVISIBLE);
        // Only a BaseActivity host is asked to change its status bar text color; other hosts are
        // left alone.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarTextColor(true);
        }
        topTab.updateTheme(2, AppUtils.getOppoVivoTJChanne() ?UIUtils.getDrawable(R.drawable.select_subject_tj_bj): (AppUtils.getOppoVivoJiJChanne() || AppUtils.getOppoVivoChsChanne() ? UIUtils.getDrawable(R.drawable.self_section_starttest_bg) : UIUtils.getDrawable(R.drawable.base_white_bg_corners_5)), AppUtils.getOppoVivoChsChanne()? UIUtils.getColor(R.color.color_323232):UIUtils.getColor(R.color.colorAccount), UIUtils.getColor(R.color.textColor6));
    }

    private void setupViewPager() {
        // One inner page is made for each tab, and every page shares topBarListener so it can hide
        // or restore the gift float.
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < topTab.getTabSize(); i++) {
            fragmentList.add(new HomeInnerSHexamineFragment(topBarListener));
        }
        // The first call wires the adapter, the tab view and the page listener once. Later calls
        // remove the old pages from the pager and re-set the adapter so the new list takes their
        // place.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), fragmentList);
            topTab.setupPager(pagerAdapter, mViewPager);
            mViewPager.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    HomeSHexamineFragment.this.topTab.setAdapterNo(position);
                    // Updating the id on each page change keeps onResume from treating a tab
                    // switch as a subject change made elsewhere, which would hide the banner.
                    currentSubjectId = UIUtils.getSubjectID();
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            mViewPager.setOffscreenPageLimit(3);
        } else {
            pagerAdapter.removeFragments(mViewPager);
            pagerAdapter.setFragments(fragmentList);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Holds the last expand ratio that was applied, for the app-bar listener.
     */
    private float lastScrollRatio = -1;

    /**
     * Runs on scrollToTopEvent and moves the app bar up by the collapsing layout's height. Any
     * exception, such as params that are not CoordinatorLayout params, is swallowed, so the event
     * then does nothing.
     */
    public void resetToolbarOffset() {
        try {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-toolbarLayout.getHeight());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inner pages call confirm to hide the gift float and cancel to restore it; both do nothing
     * unless floatMemberShown is true.
     */
    ConfirmListener topBarListener = new ConfirmListener() {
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

    /**
     * Every click wired by the binding class comes here and is routed by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_fragment_change_exam_layout:
                // The action runs only when isFastClick returns true, which acts as the gate
                // against repeated taps.
                if (UIUtils.isFastClick()) {
                    if (UIUtils.getAppType()!=0||UIUtils.getAppTypeIsChildExam()!=0){
                        Intent intent = new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.home_fragment_get_member_float_layout:
                // Without gift data the float tap does nothing; the return also skips the break.
                if (newcomerGift == null) {
                    return;
                }
                // The host is cast to MainActivity, so for this tap the fragment must be attached
                // to a MainActivity.
                if (AppUtils.isFastClick()) {
                    ((MainActivity) (getActivity())).updateStudyPage(newcomerGift.getStatus());
                }
                break;
            case R.id.home_fragment_get_member_close:
                // Closing hides the float, clears floatMemberShown so topBarListener won't restore
                // it, and sets the app-wide closed flag in AppConstants.
                floatMemberLayout.setVisibility(View.GONE);
                floatMemberController.updateVisibility(View.GONE);
                floatMemberShown = false;
                AppConstants.floatMemberClosed = true;
                break;
            case R.id.main_last_continue_click:
                if (UIUtils.isFastClick()) {
                    if (lastStudyBean == null || TextUtils.isEmpty(lastStudyBean.lastStudyId))
                        return;
                    // Status 1 and 2 open a chapter or a handout through the presenter with true
                    // or false, and status 3 opens TestPointActivity with the id; any other status
                    // does nothing.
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
            case R.id.main_dismiss_last_button:
                if (lastStudyBean != null) {
                    // Appends the same key format, with a trailing comma, that bindRxEvents
                    // checks, so later events for this status, user and subject keep the banner
                    // hidden. The tag string only ever grows.
                    String cacheId = lastStudyBean.status + UIUtils.getUserName() + "abc" + UIUtils.getSubjectID();
                    AppConstants.dismissedLastStudyTags = AppConstants.dismissedLastStudyTags + cacheId + ",";
                }
                // The animation runs even when lastStudyBean is null, and the banner is set to
                // GONE only when the animation ends.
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


    /**
     * setNewcomerGift handles null by hiding the float. Otherwise, reward type 1 shows the VIP
     * image and any other type shows the points image, and a nonzero status shows the float.
     */
    public void onNewcomerGiftReceived(GetNewcomerGiftBean bean) {
        setNewcomerGift(bean);
        if (newcomerGift == null) {
            return;
        }
        // 设置展位图片
        floatMemberImg.setImageDrawable(ContextCompat.getDrawable(getActivity(),
                (bean.getRewardType() == 1) ? R.mipmap.home_get_vip_float_img : R.mipmap.home_get_point_float_img));
        floatMemberShown = (bean.getStatus() != 0);
        floatMemberLayout.setVisibility(floatMemberShown ? View.VISIBLE : View.GONE);
        floatMemberController.updateVisibility(floatMemberShown ? View.VISIBLE : View.GONE);
    }

    /**
     * floatMemberController is used without a null check, so this must only be called after
     * initView.
     */
    public void setNewcomerGift(GetNewcomerGiftBean newcomerGift) {
        if (newcomerGift == null) {
            floatMemberShown = false;
            if (floatMemberLayout != null) {
                floatMemberLayout.setVisibility(View.GONE);
            }
            floatMemberController.updateVisibility(View.GONE);
        }
        this.newcomerGift = newcomerGift;
    }

    /**
     * The bean is used only for the null check. The visible inner page is told to refresh its ad
     * view, and the cast holds because setupViewPager fills the adapter only with
     * HomeInnerSHexamineFragment pages.
     */
    @Override
    public void getAdSuccess(StudyADBean bean) {
        if (bean == null) return;
        if(pagerAdapter !=null &&pagerAdapter.getCurrentFragment()!=null){
            ((HomeInnerSHexamineFragment)pagerAdapter.getCurrentFragment()).updateAdView();
        }
    }

    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindRxEvents();
        // Null-checked because initView may not have run before the fragment is destroyed.
        if (floatMemberController != null) {
            floatMemberController.cancelAnimations();
        }
    }

    /**
     * Unregisters each stream under the key it was observed with, then has the presenter dispose
     * the Subscription list; that last step is skipped when no presenter was created.
     */
    private void unbindRxEvents() {
        RxBus.getInstance().unregister(EventKeys.scrollToTopEvent, refreshSubscription);
        RxBus.getInstance().unregister("StudyFragment_Continue_LastStudy", lastStudySubscription);
        RxBus.getInstance().unregister(EventKeys.postExamCountDownTimeEvent, countDownSubscription);
        if (presenter != null) {
            presenter.disposeNetWork(subscriptions);
        }
    }
}
