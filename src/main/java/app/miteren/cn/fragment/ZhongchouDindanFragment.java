/*
 * Builds a four-tab pager of ZhongChouListFragment pages, one per OrderStatus, and links it to a
 * TabLayout. It also registers a listener with MyZikaoIndicatorFragmentActivity so that a type of
 * 3 switches to the third tab. Activity results are passed on to UMShareAPI.
 */
package app.miteren.cn.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.miteren.cn.activity.MyZikaoIndicatorFragmentActivity;
import app.miteren.cn.adapter.FragmentTabAdapter2;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.interf.ZhongChouDinDanInterface;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class ZhongchouDindanFragment extends BaseFragment {

    TabLayout zhongdinTablayout;
    ViewPager zhongdinViewpager;
    FragmentTabAdapter2 pagerAdapter;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_zhongchou_dindan_list);
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view) {
        // Page order fixes the tab indices: 0 ALLDINDAN, 1 NONOMOMEY, 2 YESMOMEY, 3 TERMINATED;
        // the title array must stay in the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZhongChouListFragment.newInstance(ZhongChouListFragment.OrderStatus.ALLDINDAN));
        fragments.add(ZhongChouListFragment.newInstance(ZhongChouListFragment.OrderStatus.NONOMOMEY));
        fragments.add(ZhongChouListFragment.newInstance(ZhongChouListFragment.OrderStatus.YESMOMEY));
        fragments.add(ZhongChouListFragment.newInstance(ZhongChouListFragment.OrderStatus.TERMINATED));
        // The child fragment manager ties the pages' lifetime to this fragment.
        pagerAdapter = new FragmentTabAdapter2(getChildFragmentManager(), fragments, new String[]{"全部", "众筹中", "已完成", "已终止"});
        zhongdinViewpager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        zhongdinViewpager.setOffscreenPageLimit(4);
        // Tabs are built from the pager's adapter, so the adapter must be set first.
        zhongdinTablayout.setupWithViewPager(zhongdinViewpager);

        MyZikaoIndicatorFragmentActivity.setDinDanListener(new ZhongChouDinDanInterface() {
            @Override
            public void zhongChouListTyoe(int type) {
                // Example: type 3 selects index 2, the YESMOMEY page; any other type leaves the
                // current tab as it is.
                if (type==3){
                    DebugLog.logInfo("type默认选中进来了：："+ getActivity().getIntent().getIntExtra("type", 1));
                    zhongdinViewpager.setCurrentItem(2);
                    zhongdinTablayout.getTabAt(2).select();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
