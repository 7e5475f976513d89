/*
 * Order list screen with three tabs, all, unpaid and paid, each backed by its own fragment class.
 * getInitialTab fills the given tab list and picks the starting tab from the intent's type extra,
 * also storing that tab's index in AppConstants.orderTabIndex.
 */
package app.miteren.cn.activity;

import android.content.Intent;

import app.miteren.cn.fragment.OrderListFragment;
import app.miteren.cn.fragment.PaidOrderListFragment;
import app.miteren.cn.fragment.UnpaidOrderListFragment;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;

import com.umeng.socialize.UMShareAPI;

import java.util.List;

public class MyDindanZikaoActivity extends MyZikaoIndicatorFragmentActivity {
    public static final int TAB_ALL = 0;
    public static final int TAB_UNPAID = 1;
    public static final int TAB_PAID = 2;
    int tabType;
    @Override
    protected int getInitialTab(List<TabInfo> tabs) {
        // type defaults to 1. Example: 2 selects TAB_UNPAID with index 1, and any value other than
        // 1 or 2 falls through to TAB_PAID with index 2.
        tabType = getIntent().getIntExtra("type",1);
        DebugLog.logInfo("typesupplyTabs数据：：" + tabType);
        // The TabInfo ids 0 to 2 match the order in which these tabs are added.
        tabs.add(new TabInfo(TAB_ALL, "全部", OrderListFragment.class));
        tabs.add(new TabInfo(TAB_UNPAID, "待付款", UnpaidOrderListFragment.class));
        tabs.add(new TabInfo(TAB_PAID, "已付款", PaidOrderListFragment.class));
        if (tabType == 1) {
            AppConstants.orderTabIndex = 0;
            return TAB_ALL;
        } else if (tabType == 2) {
            AppConstants.orderTabIndex = 1;
            return TAB_UNPAID;
        } else {
            AppConstants.orderTabIndex = 2;
            return TAB_PAID;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
