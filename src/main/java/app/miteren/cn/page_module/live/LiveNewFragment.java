/*
 * Shows a three-page live list with a custom tab strip of three text labels and underline views,
 * plus a floating consult button. Tabs and pages stay in step both ways: a label click calls
 * selectTab, which moves the pager, and a swipe fires onPageSelected, which calls selectTab.
 * AdPresenter loads live and study ad data only while the fragment is visible, and showLiveAd
 * hands the live lists to the second and third pages. The pager's ListCallback shows or hides the
 * floating button.
 */
package app.miteren.cn.page_module.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.miteren.cn.adapter.CyclicFragmentPagerAdapter;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.fragment.LiveItemFragment;
import app.miteren.cn.page_module.course.activity.ContractTeacherActivity;
import app.miteren.cn.page_module.live.contract.AdContract;
import app.miteren.cn.page_module.live.callback.ListCallback;
import app.miteren.cn.page_module.live.presenter.AdPresenter;
import app.miteren.cn.page_module.live.view.AnimationViewPager;
import app.miteren.cn.page_module.selectexam.SelectExamChoiceActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.FloatButtonAnimator;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播及广告页面
 */

public class LiveNewFragment extends BaseMvpFragment implements AdContract.AdView {

    /**
     * The view fields here are set by LiveNewFragment_ViewBinding and cleared on unbind.
     */
    AnimationViewPager live_new_viewpager;
    TabLayout live_new_tablayout;
    ImageView ivZiXun;
    TextView live_new_text1, live_new_text2, live_new_text3;
    View live_new_view1, live_new_view2, live_new_view3;
    private CyclicFragmentPagerAdapter pagerAdapter;
    private LiveItemFragment firstLiveFragment, todayLiveFragment, recentLiveFragment;
    private String examId;
    /**
     * Last value given to setUserVisibleHint; refreshData loads nothing while it is false.
     */
    private boolean visibleToUser;
    private AdPresenter livePresenter;
    private FloatButtonAnimator floatingHelper;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Before the view exists no load starts here; onResume may start one later.
        if (getView() != null) {
            refreshData();
        }
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_live_new);
    }

    @Override
    protected void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // Null until initView has built the presenter.
        return livePresenter;
    }

    @Override
    protected void initView(View view) {
        floatingHelper = new FloatButtonAnimator(ivZiXun);
        livePresenter = new AdPresenter(this);
        examId = UIUtils.getExamID();

        firstLiveFragment = new LiveItemFragment(true);
        todayLiveFragment = new LiveItemFragment(true);
        recentLiveFragment = new LiveItemFragment(false);
        TitleBar titleBar = new TitleBar(view);
        titleBar.setWhiteBackground();
        titleBar.setTitle("直播");
        List<Fragment> listFragment = new ArrayList<>();
        listFragment.add(firstLiveFragment);
        listFragment.add(todayLiveFragment);
        listFragment.add(recentLiveFragment);
        pagerAdapter = new CyclicFragmentPagerAdapter(getChildFragmentManager(), listFragment, null);
        live_new_viewpager.setAdapter(pagerAdapter);
        // A limit of 3 with three pages keeps every page alive, so switching tabs does not rebuild
        // them.
        live_new_viewpager.setOffscreenPageLimit(3);
        live_new_tablayout.setupWithViewPager(live_new_viewpager);

        // The pager reports which content loaded: the floating button is shown for live content
        // and hidden for ads.
        live_new_viewpager.setEventListener(new ListCallback() {
            @Override
            public void onLiveLoaded() {
                floatingHelper.updateVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded() {
                floatingHelper.updateVisibility(View.GONE);
            }
        });

        updateTabColors();
        selectTab(0);

        live_new_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
    }

    /**
     * Resets all three labels to the plain text color and hides every underline, so at most one
     * tab is highlighted afterwards.
     */
    public void updateTabColors() {
        live_new_text1.setTextColor(UIUtils.getColor(R.color.textColor9));
        live_new_text2.setTextColor(UIUtils.getColor(R.color.textColor9));
        live_new_text3.setTextColor(UIUtils.getColor(R.color.textColor9));
        live_new_view1.setVisibility(View.GONE);
        live_new_view2.setVisibility(View.GONE);
        live_new_view3.setVisibility(View.GONE);
    }

    /**
     * Highlights one tab and moves the pager to it; an index outside 0 to 2 leaves every tab reset
     * and the page unchanged. Calling setCurrentItem on the page already showing, as happens from
     * onPageSelected, returns without firing another selection, so the two paths do not loop.
     */
    public void selectTab(int index) {
        updateTabColors();
        switch (index) {
            case 0:
                live_new_viewpager.setCurrentItem(0);
                live_new_text1.setTextColor(UIUtils.getColor(R.color.colorAccount));
                live_new_view1.setVisibility(View.VISIBLE);
                break;
            case 1:
                live_new_viewpager.setCurrentItem(1);
                live_new_text2.setTextColor(UIUtils.getColor(R.color.colorAccount));
                live_new_view2.setVisibility(View.VISIBLE);
                break;
            case 2:
                live_new_viewpager.setCurrentItem(2);
                live_new_text3.setTextColor(UIUtils.getColor(R.color.colorAccount));
                live_new_view3.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (floatingHelper != null) {
            floatingHelper.cancelAnimations();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when an exam ID was already read in initView, and then re-reads the ID from
        // UIUtils. If that first read was empty, this branch never runs, since examId is set
        // nowhere else.
        if (!TextUtils.isEmpty(examId)) {
            examId = UIUtils.getExamID();
            refreshData();
        }
    }

    @Override
    protected void handleArguments(Bundle bundle) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void refreshData() {
        // Both requests run only while the page is visible; for example, a tab that got
        // setUserVisibleHint(false) loads nothing.
        if (visibleToUser) {
            livePresenter.loadLiveAd();
            if (livePresenter != null)
                livePresenter.loadStudyAd();
        }
    }

    @Override
    public void showLiveAd(LiveNewBean.DataBean dataBean) {
        // Only the today and recent pages are filled from the response; the first page gets no
        // data here.
        todayLiveFragment.bindLiveData(dataBean.getToDayLive());
        recentLiveFragment.bindLiveData(dataBean.getRcentLive());
    }

    @Override
    public void showStudyAd(StudyADBean adBean) {

    }

    /**
     * Invoked from the debounced listeners in LiveNewFragment_ViewBinding. The back button opens
     * the exam choice screen, the consult button opens the teacher contact screen, and each label
     * selects its tab.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                startActivity(new Intent(UIUtils.getContext(), SelectExamChoiceActivity.class));
                break;
            case R.id.ivZiXun_liv:
                startActivity(new Intent(getActivity(), ContractTeacherActivity.class));
                break;
            case R.id.live_new_text1:
                selectTab(0);
                break;
            case R.id.live_new_text2:
                selectTab(1);
                break;
            case R.id.live_new_text3:
                selectTab(2);
                break;
        }
    }

    public void setCurrentPage(int Current) {
        // Guards calls made before the binding has set the pager or after unbind has cleared it.
        if (live_new_viewpager != null) {
            live_new_viewpager.setCurrentItem(Current);
        }
    }
}
