/*
 * Hosts the order list pages: a TabLayout above a ViewPager of three pages made by
 * MyDindanOrderListFramnet.createWithFilter. Tab changes, whether from the user or from
 * MyDindanRecActivity's listener, go through applyTabFilter, which sets the filter on
 * listFragment. Two RxBus streams keyed by AppConstants.orderPutongKey connect it to other
 * components. One answers a request with the selected tab. The other redraws the badge on a tab
 * from the stored "MySelfDindan" count. Both streams are unregistered in onDestroy with the same
 * keys.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.adapter.TabPagerAdapter;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.interf.ZhongChouDinDanInterface;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyDindanOrderFrament extends BaseFragment {

    @Override
    public void setUserVisibleHint(boolean isVisible){
        super.setUserVisibleHint(isVisible);
        LogUtil.logInfo("普通订单可见");

    }

    TabLayout tablayMydindan;
    ViewPager viewpageMydindna;

    TabPagerAdapter pagerAdapter;

    private List<Fragment> fragments;
    MyDindanOrderListFramnet listFragment;
    Observable dataSubscription, tabSubscription;

    /**
     * A public reference to this fragment, set in initView.
     */
    public MyDindanOrderFrament instance;

    int type;

    /**
     * Static, so its value is shared by all instances and survives across them; it starts at 0 and
     * is updated by the tab listener.
     */
    public static int selectedTab = 0;
    public TextView tvLeft,tvRight;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.activity_mydindan);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {

        instance = this;

        LogUtil.logInfo("普通订单initUiAndListener");
        fragments = new ArrayList<>();
        listFragment = new MyDindanOrderListFramnet();

        // listFragment is used only as a factory here, and it is also the object applyTabFilter
        // writes to.
        fragments.add(listFragment.createWithFilter(MyDindanOrderListFramnet.OrderFilter.全部));
        fragments.add(listFragment.createWithFilter(MyDindanOrderListFramnet.OrderFilter.待付款));
        fragments.add(listFragment.createWithFilter(MyDindanOrderListFramnet.OrderFilter.已付款));
        String[] titles = {"全部", "待付款", "已付款"};

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpageMydindna.setAdapter(pagerAdapter);
        // With three pages, a limit of 3 keeps every page in memory while the user switches tabs.
        viewpageMydindna.setOffscreenPageLimit(3);
        tablayMydindan.setupWithViewPager(viewpageMydindna);

        // Must follow setupWithViewPager, because the tabs exist only once they have been built
        // from the adapter's titles.
        initTabs();

        // Requires the host activity to be MyDindanRecActivity, otherwise the cast throws; the
        // value is only logged.
        type = ((MyDindanRecActivity) getActivity()).getType();

        LogUtil.logInfo("普通订单的type:" + type);

        MyDindanRecActivity.setOrderListener(new ZhongChouDinDanInterface() {
            @Override
            public void zhongChouListTyoe(int orderStatus) {
                LogUtil.logInfo("普通订单返回type：" + orderStatus);

                // orderStatus is 1-based and tab positions are 0-based, so a status of 2 selects
                // tab 1.
                applyTabFilter(orderStatus - 1);
                viewpageMydindna.setCurrentItem(orderStatus - 1);
                tablayMydindan.getTabAt(orderStatus - 1).select();
            }
        });

        // Answers a String event on orderPutongKey by posting selectedTab on orderPutongKey+"1".
        // The getView check skips the reply once the view is gone.
        dataSubscription = RxBus.getInstance().observe(AppConstants.orderPutongKey, String.class);
        dataSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String nvl) {
                if (getView() != null) {
                    LogUtil.logInfo("普通订单mSubscription执行");
                    RxBus.getInstance().post(AppConstants.orderPutongKey + "1", selectedTab);
                }


            }
        });

        // Badge refresh requests arrive on orderPutongKey+"2"; a request is applied only when its
        // position is the tab now selected.
        tabSubscription = RxBus.getInstance().observe(AppConstants.orderPutongKey + "2", Integer.class);
        tabSubscription.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                if (getView() != null && tablayMydindan != null) {
                    LogUtil.logInfo("当前选择的位置:" + tablayMydindan.getSelectedTabPosition());
                    if (tablayMydindan.getSelectedTabPosition() == position) {
                        LogUtil.logInfo("普通订单执行显示tab数据");
                        // The count is read from shared preferences under "MySelfDindan", and 0 is
                        // used when nothing is stored.
                        final Integer count = (Integer) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0);
                        pagerAdapter.updateTabBadge(position, count, tablayMydindan);
                    }
                }


            }
        });

        tablayMydindan.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                LogUtil.logInfo("Tab::" + selectedTab);
                applyTabFilter(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void applyTabFilter(int tabId) {
        // Tab positions 0–2 map to the three filters in the order the pages were added; any other
        // position leaves the filter unchanged.
        switch (tabId) {
            case 0:
                listFragment.filter = MyDindanOrderListFramnet.OrderFilter.全部;
                break;
            case 1:
                listFragment.filter = MyDindanOrderListFramnet.OrderFilter.待付款;
                break;
            case 2:
                listFragment.filter = MyDindanOrderListFramnet.OrderFilter.已付款;
                break;
            default:
                break;
        }
    }

    public void refreshCurrentTab() {
        int currentItem = viewpageMydindna.getCurrentItem();
        // The page at the ViewPager's current position is taken from the same list the adapter was
        // built from, and it reloads through refreshList(0).
        MyDindanOrderListFramnet fragment = (MyDindanOrderListFramnet) fragments.get(currentItem);
        if (fragment != null) {
            fragment.refreshList(0);
        }
    }

    public void initTabs() {
        LogUtil.logInfo("tab数字：" + tablayMydindan.getTabCount());
        if (tablayMydindan != null) {
            for (int i = 0; i < tablayMydindan.getTabCount(); i++) {
                // Every tab gets the mydindan_tab layout, but only tab 1 shows the stored count;
                // the other tabs get a badge of 0.
                tablayMydindan.getTabAt(i).setCustomView(R.layout.mydindan_tab);
                if (i == 1) {
                    Integer count = (Integer) SpUtils.get(UIUtils.getContext(), "MySelfDindan", 0);
                    LogUtil.logInfo("数字：" + count);
                    pagerAdapter.updateTabBadge(i, count, tablayMydindan);
                } else {
                    pagerAdapter.updateTabBadge(i, 0, tablayMydindan);
                }
            }
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each stream is unregistered with the key it was observed on, so this pairing must change
        // whenever the keys in initView do.
        RxBus.getInstance().unregister(AppConstants.orderPutongKey, dataSubscription);
        RxBus.getInstance().unregister(AppConstants.orderPutongKey + "2", tabSubscription); //记得反注册
        tablayMydindan = null;
    }


}
