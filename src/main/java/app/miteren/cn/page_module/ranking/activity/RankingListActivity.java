/*
 * Hosts ranking lists in RankingTabFragment instances, one per tab, below a top bar shifted down
 * by the status bar height. The "type" extra picks the layout: type 0 shows three tabs backed by
 * fragment indexes 0, 1 and 2, while any other type shows only the left fragment, with the tab bar
 * hidden and a group-ranking title. The selected tab comes from tabIndex, set by the launching
 * intent or by tab clicks. updateTabs restyles the tabs and swaps fragments with hide and show, so
 * each fragment stays added once created.
 */
package app.miteren.cn.page_module.ranking.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.page_module.ranking.fragment.RankingTabFragment;
import app.miteren.cn.utils.StatusBarUtils;

import cn.miteren.jlyoutiku.R;

/**
 * des  每日一练  人答题排行榜
 */
public class RankingListActivity extends BaseAbstractActivity {

    View topBarView;
    ImageView backImg;
    TextView tvTitle;
    LinearLayout topTabLayout;
    TextView leftTab;
    TextView centerTab;
    TextView rightTab;
    /**
     * A type of 0 means three tabs. tabIndex defaults to 0 and selects the left, center or right
     * tab.
     */
    private int type = 0;
    private int tabIndex = 0;
    private FragmentManager fragmentManager;
    /**
     * The center and right fragments are created only when type is 0; otherwise they stay null.
     */
    private RankingTabFragment leftFragment, centerFragment, rightFragment;
    private Fragment currentFragment;

    /**
     * This variant opens on the left tab because tabIndex defaults to 0.
     */
    public static void start(Activity content, int type) {
        Intent intent = new Intent(content, RankingListActivity.class);
        intent.putExtra("type", type);
        content.startActivity(intent);
    }

    public static void start(Activity content, int type, int tabIndex) {
        Intent intent = new Intent(content, RankingListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("tabIndex", tabIndex);
        content.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_ranking_list;
    }

    @Override
    protected void initBundle() {
        type = getIntent().getIntExtra("type", 0);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
    }

    @Override
    public void initUiAndListener() {
        setStatusBarTextColor(false);
        // The status bar is transparent, so the top bar gets a top margin equal to its height; the
        // cast assumes a LinearLayout parent.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBarView.getLayoutParams();
        params.setMargins(0, StatusBarUtils.getStatusBarHeight((Context) this), 0, 0);
        topBarView.setLayoutParams(params);
        // The left fragment exists for every type.
        leftFragment = RankingTabFragment.newInstance(0);
        if(type == 0) {
            centerFragment = RankingTabFragment.newInstance(1);
            rightFragment = RankingTabFragment.newInstance(2);
            topTabLayout.setVisibility(View.VISIBLE);
            tvTitle.setText("排行榜");
        }else {
            topTabLayout.setVisibility(View.GONE);
            tvTitle.setText("小组排行榜");
        }
        updateTabs();
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Every tab is first reset to its normal background, then only the selected one gets its
     * selected shape. A tabIndex outside 0 to 2 leaves every tab unselected and the shown fragment
     * unchanged.
     */
    private void updateTabs() {
        leftTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_left_title_normal_shape));
        centerTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_center_title_normal_shape));
        rightTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_right_title_normal_shape));
        if(tabIndex == 0) {
            leftTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_left_title_selected_shape));
            switchFragment(leftFragment);
        } else if(tabIndex == 1) {
            centerTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_center_title_selected_shape));
            switchFragment(centerFragment);
        } else if(tabIndex == 2) {
            rightTab.setBackground(ContextCompat.getDrawable(this, R.drawable.ranking_right_title_selected_shape));
            switchFragment(rightFragment);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }

    @Override
    public boolean useStatusTransparent() {
        return true;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.arl_back_img:
                finish();
                break;
            case R.id.arl_left_tab:
                tabIndex = 0;
                updateTabs();
                break;
            case R.id.arl_center_tab:
                tabIndex = 1;
                updateTabs();
                break;
            case R.id.arl_right_tab:
                tabIndex = 2;
                updateTabs();
                break;
        }
    }

    /**
     * Hides the current fragment and adds the target to arl_container_layout, or shows it if
     * already added, so a switch keeps each fragment's state instead of recreating it. A null
     * target returns early and leaves the current fragment visible.
     */
    private void switchFragment(Fragment targetFragment) {
        if (targetFragment == null) return;
        if (null == fragmentManager) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // currentFragment is null only before the first switch.
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        currentFragment = targetFragment;
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.arl_container_layout, currentFragment);
        } else {
            transaction.show(currentFragment);
        }
        // This commits even after the activity's state has been saved; the cost is that the change
        // may be lost if that state is later restored.
        transaction.commitAllowingStateLoss();
    }

}
