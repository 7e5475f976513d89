/*
 * Hosts the two agreement tabs in a ViewPager tied to a TabLayout, with unsigned first and signed
 * second. Each tab is a SignProtocolDetailFragment that loads its own list when shown.
 */
package app.miteren.cn.page_module.signprotocol;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.miteren.cn.adapter.CyclicFragmentPagerAdapter;
import app.miteren.cn.base.BaseFragment;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class SignProtocolListFragment extends BaseFragment {

    TabLayout signprotocol_tablayout;
    ViewPager signprotocol_viewpager;

    CyclicFragmentPagerAdapter pagerAdapter;


    @Override
    protected View createView() {

        return UIUtils.inflate(R.layout.fragment_sign_protocol_list);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
    }

    @Override
    protected void initView(View view) {

        // Titles in the array are matched to these fragments by index, so both orders must change
        // together.
        List<Fragment> fragments=new ArrayList<>();
        fragments.add(SignProtocolDetailFragment.newInstance(SignProtocolDetailFragment.SignType.UNSIGN));
        fragments.add(SignProtocolDetailFragment.newInstance(SignProtocolDetailFragment.SignType.ALREADYSIGN));
        // The child fragment manager makes this fragment, not the activity, the owner of the tab
        // fragments.
        pagerAdapter=new CyclicFragmentPagerAdapter(getChildFragmentManager(),fragments,new String[]{"未签署","已签署"});
        signprotocol_viewpager.setAdapter(pagerAdapter);
        signprotocol_tablayout.setupWithViewPager(signprotocol_viewpager);
    }

    /**
     * Has no data of its own, since each tab loads lazily.
     */
    @Override
    protected void initData() {
    }



}
