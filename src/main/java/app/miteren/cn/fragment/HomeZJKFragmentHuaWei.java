/*
 * Hosts a collapsing app bar with a subject tab strip above a pager that holds one
 * HomeInnerZJKFragmentHuaWei per tab. On each resume the tab strip is refreshed from UIUtils'
 * subject data. When the tab strip reports a change, the pager's pages are rebuilt and the tab
 * selection is synced. App bar offset changes and becoming visible both reapply the tab theme
 * through updateTabStyle. Page selection feeds the position back to the tab strip, and subjectId
 * is shared between onResume and the page listener to track the last subject seen.
 */
package app.miteren.cn.fragment;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.adapter.TabFragmentAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.callback2.ConfirmListener;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.AppBarStateListener;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class HomeZJKFragmentHuaWei extends BaseMvpFragment {

    /**
     * Subject ID last read from UIUtils. onResume passes it to selectSubjectById before refreshing
     * it, so that call sees the value left by the previous resume or page change.
     */
    private String subjectId;
    private TabFragmentAdapter pagerAdapter;

    RelativeLayout titleLayout;
    CollapsingToolbarLayout toolbarLayout;
    SelectSubjectPubjectView topTab;
    AppBarLayout mAppBarLayout;
    MyViewPager mViewPager;
    /**
     * Last expansion ratio seen by the offset listener. It starts at -1 so the first callback
     * never matches it and always restyles.
     */
    private float lastScrollRatio = -1f;
    ConfirmListener tabListener = new ConfirmListener() {
        @Override
        public void onConfirm() {
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_home_zjk_hua);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The || short-circuits, so when refreshSubjectList reports a change, selectSubjectById is
        // not called. Either result being true rebuilds every page before the selection is synced.
        if (topTab.refreshSubjectList(UIUtils.getMySubjectCourseData())
                || topTab.selectSubjectById(subjectId)) {
            setupViewPager();
            topTab.syncSubjectSelection();
        }
        // Refreshed only after the check above, so the next resume compares against this subject.
        if (TextUtils.isEmpty(subjectId) || !subjectId.equals(UIUtils.getSubjectID())) {
            subjectId = UIUtils.getSubjectID();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getView() is null before the view exists, and topTab is only bound once it does, so
        // visibility hints that arrive early are ignored.
        if (isVisibleToUser && getView() != null) {
            updateTabStyle();
            topTab.syncSubjectSelection();
        }
    }

    //***************************初始化View*****************************************************
    @Override
    protected void initView(View view) {

        // Applies theme 1 with white colours. updateTabStyle replaces it with theme 2 once the bar
        // moves or the page becomes visible.
        topTab.updateTheme(1, UIUtils.getDrawable(R.drawable.base_white_bg_corners_5), UIUtils.getColor(R.color.white), UIUtils.getColor(R.color.white9));

        setupAppBarListener();
    }

    private void setupAppBarListener() {
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
            }

            @Override
            public void onOffset(AppBarLayout appBarLayout, int verticalOffset) {
                // 展开比例: 0.0 为完全折叠, 1.0 为完全展开
                int scrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when expanded to -scrollRange when collapsed. For
                // example, range 300 and offset -150 give (-150 + 300) / 300 = 0.5. A range of 0
                // gives NaN, which never equals lastScrollRatio, so every callback then restyles.
                float scrollRatio = (float) (verticalOffset + scrollRange) / scrollRange;
                // The ratio only filters out repeated offsets; updateTabStyle applies the same
                // theme whatever its value.
                if (lastScrollRatio == scrollRatio) return;
                lastScrollRatio = scrollRatio;
                updateTabStyle();
            }
        });
    }

    /**
     * 修改tab的样式.
     */
    private void updateTabStyle() {
        // The status bar text colour is only set when the host is a BaseActivity.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setStatusBarTextColor(true);
        }
        topTab.updateTheme(2, UIUtils.getDrawable(R.drawable.select_subject_tj_bj), UIUtils.getColor(R.color.colorAccount), UIUtils.getColor(R.color.textColor6));
    }


    private void setupViewPager() {
        List<Fragment> subFragmentList = new ArrayList<>();
        // Fresh inner fragments are created on every rebuild, one for each tab that topTab
        // reports.
        for (int i = 0; i < topTab.getTabSize(); i++) {
            HomeInnerZJKFragmentHuaWei fragment = new HomeInnerZJKFragmentHuaWei(tabListener);
            subFragmentList.add(fragment);
        }
        // The adapter, the tab binding and the page listener are set up once; later rebuilds reuse
        // the same adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), subFragmentList);
            topTab.setupPager(pagerAdapter, mViewPager);
            mViewPager.setOnPageChangeListener(new MyViewPager.PageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    topTab.setAdapterNo(position);
                    // Re-read after setAdapterNo, so onResume's comparison starts from the subject
                    // that is current at this page change.
                    subjectId = UIUtils.getSubjectID();
                }

                @Override
                public void onPageScrollStateChanged(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }
            });
            // Keeps up to three pages on each side of the current one alive instead of recreating
            // them when they are swiped away.
            mViewPager.setOffscreenPageLimit(3);
        } else {
            //1 移除老的
            pagerAdapter.removeFragments(mViewPager);
            //2 更新为新的,并刷新
            pagerAdapter.setFragments(subFragmentList);
            // Reassigning the adapter makes the pager repopulate from the new fragment list.
            mViewPager.setAdapter(pagerAdapter);
        }
    }

}
