/*
 * Crowdfunding-orders tab. It pages four ZhongChouListRcyFragment lists (all, in progress,
 * completed, terminated) under a TabLayout. It registers a static listener with
 * MyDindanRecActivity so the activity can jump to the completed page. Activity results are
 * forwarded to the UMeng share SDK.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.miteren.cn.adapter.FragmentTabAdapter2;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.interf.ZhongChouDinDanInterface;
import app.miteren.cn.page_module.myself.activity.MyDindanRecActivity;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * 众筹订单: the crowdfunding tab of MyDindanRecActivity, four ZhongChouListRcyFragment pages by status.
 */
public class ZhongchouDindanRcyFragment extends BaseFragment {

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
        zhongdinTablayout = (TabLayout) view.findViewById(R.id.zhongdin_tablayout);
        zhongdinViewpager = (ViewPager) view.findViewById(R.id.zhongdin_viewpager);
        // Page order must match the titles array below by position: index 0 is 全部 and index 3 is
        // 已终止.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ZhongChouListRcyFragment.newInstance(ZhongChouListRcyFragment.OrderStatus.ALLDINDAN));
        fragments.add(ZhongChouListRcyFragment.newInstance(ZhongChouListRcyFragment.OrderStatus.NONOMOMEY));
        fragments.add(ZhongChouListRcyFragment.newInstance(ZhongChouListRcyFragment.OrderStatus.YESMOMEY));
        fragments.add(ZhongChouListRcyFragment.newInstance(ZhongChouListRcyFragment.OrderStatus.TERMINATED));
        pagerAdapter = new FragmentTabAdapter2(getChildFragmentManager(), fragments, new String[]{"全部", "众筹中", "已完成", "已终止"});
        zhongdinViewpager.setAdapter(pagerAdapter);
        // A limit of 4 is at least pages minus one, so all four lists stay alive while swiping.
        zhongdinViewpager.setOffscreenPageLimit(4);
        zhongdinTablayout.setupWithViewPager(zhongdinViewpager);

        // type 3 (paid) opens the 已完成 page.
        MyDindanRecActivity.setProtocolListener(new ZhongChouDinDanInterface() {
            @Override
            public void zhongChouListTyoe(int type) {
                // Only type 3 moves anything. Both the pager and the tab are set to index 2; any
                // other type leaves the current page as it is.
                if (type == 3) {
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
        // Passes every result on to the share SDK so that share flows started from here can
        // complete.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
