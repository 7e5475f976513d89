/*
 * Supplies three coupon pages, each a new CouponsFragment whose arguments carry its page index
 * under "position".
 */
package app.miteren.cn.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.miteren.cn.bean.CouponsBean;
import app.miteren.cn.fragment.CouponsFragment;
import app.miteren.cn.utils.DebugLog;

/**
 * 优惠券页面的Adapter
 */

public class CouponPagerAdapter2 extends FragmentStatePagerAdapter {

    /**
     * Holds only the fragment most recently returned by getItem, which the pager may have created
     * for a neighbouring page rather than the visible one.
     */
    CouponsFragment currentFragment;

    private CouponsBean coupons;

    public CouponPagerAdapter2(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = new CouponsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        DebugLog.logInfo("position::" + position);
        currentFragment.setArguments(bundle);
        return currentFragment;
    }
    /**
     * 设置优惠券数据并传给最近创建的页面
     */
    public void setCoupons(CouponsBean coupons) {
        this.coupons = coupons;
        // Only that latest fragment receives the data; nothing is pushed if getItem has not run
        // yet.
        if (currentFragment != null) {
            currentFragment.setCoupons(coupons);
        }
    }


    @Override
    public int getCount() {
        return 3;
    }


}
