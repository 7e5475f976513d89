/*
 * Coupon list screen with three tabs (unused, used and expired), each backed by its own fragment;
 * the base activity builds the tab strip from the list filled here.
 */
package app.miteren.cn.page_module.myself.activity;

import android.os.Bundle;

import app.miteren.cn.activity.IndicatorFragmentActivity;
import app.miteren.cn.page_module.myself.fragment.ExpiredCouponFragment;
import app.miteren.cn.page_module.myself.fragment.UnusedCouponFragment;
import app.miteren.cn.page_module.myself.fragment.UsedCouponFragment;

import java.util.List;

public class MyouNewCouponsActivity extends IndicatorFragmentActivity {
    public static final int UNUSED_TAB = 0;
    public static final int USED_TAB = 1;
    public static final int EXPIRED_TAB = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * This method both fills the tabs, in display order, and returns the tab to open first;
     * returning 0 selects the unused coupons tab. The TabInfo ids reuse the constants above.
     */
    @Override
    protected int getDefaultTabIndex(List<TabInfo> tabs) {
        tabs.add(new TabInfo(UNUSED_TAB, "未使用", UnusedCouponFragment.class));
        tabs.add(new TabInfo(USED_TAB, "已使用", UsedCouponFragment.class));
        tabs.add(new TabInfo(EXPIRED_TAB, "已过期", ExpiredCouponFragment.class));
        return 0;
    }
}
