/*
 * Shows the user's coupons in three tabs: unused, used and expired. The tab layout is tied to the
 * pager, and the pager gets an adapter holding one `MYouNewJuAnFragment` per coupon state. The
 * adapter pairs titles with fragments by index, so the two orders must match. The title bar's back
 * button closes the screen through `onViewClicked`.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import app.miteren.cn.adapter.FragmentPagerTabAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.page_module.myself.fragment.MYouNewJuAnFragment;
import app.miteren.cn.titlebar.TitleBar;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class MYouNewJuAnActivity extends BaseActivity {

    TabLayout youTabLayout;
    ViewPager youViewPager;
    FragmentPagerTabAdapter pagerAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_myou_new_ju_an;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.showBackButton();
        titleBar.setTitle("我的优惠券");
        // The tab layout is linked to the pager before the pager has an adapter. The tabs come
        // from whatever adapter the pager holds later.
        youTabLayout.setupWithViewPager(youViewPager);

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(MYouNewJuAnFragment.newInstance(MYouNewJuAnFragment.CouponState.未使用));
        fragments.add(MYouNewJuAnFragment.newInstance(MYouNewJuAnFragment.CouponState.已使用));
        fragments.add(MYouNewJuAnFragment.newInstance(MYouNewJuAnFragment.CouponState.已过期));

        String[] titles = new String[]{"未使用", "已使用", "已过期"};

        pagerAdapter = new FragmentPagerTabAdapter(getSupportFragmentManager(), fragments, titles);

        youViewPager.setAdapter(pagerAdapter);

    }

    /**
     * Called from the binder when the title bar's back image is tapped.
     */
    public void onViewClicked() {
        finish();
    }
}
