/*
 * Feeds a fixed set of coupon list fragments to a ViewPager and lets callers push coupon data into
 * one of them by index. The pager pulls pages through getItem. getItemPosition forces every page
 * to be rebuilt whenever the data set changes.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.fragment.CouponListFragment;
import app.miteren.cn.utils.DebugLog;

import java.util.List;

public class CouponPagerAdapter extends FragmentStatePagerAdapter {


    private List<CouponListFragment> fragments;
    private Context context;
    private int position;

    public CouponPagerAdapter(Context context, FragmentManager fm, List<CouponListFragment> fragments) {
        super(fm);
        this.context = context;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Records the last index the pager asked for.
        this.position = position;
        return fragments.get(position);
    }


    /**绑定优惠卷*/
    public void bindCoupon(MyouCouponsBean coupons, int index){
        DebugLog.logInfo("走过。。");
        // The index selects the fragment and is also handed to it, so it must be within the list,
        // or get throws IndexOutOfBoundsException.
        fragments.get(index).setCoupons(coupons, index);
    }

    @Override
    public int getCount() {
        // The count is fixed at three regardless of list size, so the list must hold at least
        // three fragments or getItem throws for the missing ones.
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged
        // instead of keeping existing fragments.
        return POSITION_NONE;
    }
}
