/*
 * Hosts the registration agreement screen: a tab strip over a view pager with two detail pages,
 * one for the privacy policy and one for the registration agreement. initView builds the pages,
 * hands them to the pager through the child fragment manager and links the tabs to the pager.
 * handleArguments and initData do nothing.
 */
package app.miteren.cn.page_module.myself.fragment;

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

/**
 * 注册协议
 */
public class RegistrationAgreementFragment extends BaseFragment {
    TabLayout agreementTab;
    ViewPager agreementViewpager;
    CyclicFragmentPagerAdapter adapter;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_registration_agreement);
    }

    @Override
    protected void handleArguments(Bundle bundle) {

    }

    @Override
    protected void initView(View view) {
        List<Fragment> list = new ArrayList<>();
        list.add(RegistrationAgreementDetailFragment.newInstance(RegistrationAgreementDetailFragment.AgreementType.Privacy));
        list.add(RegistrationAgreementDetailFragment.newInstance(RegistrationAgreementDetailFragment.AgreementType.Register));
        // The title array is positional, so its order must match the fragment list: index 0 labels
        // the privacy page and index 1 the registration page.
        adapter = new CyclicFragmentPagerAdapter(getChildFragmentManager(), list, new String[]{"隐私政策", "注册协议"});
        agreementViewpager.setAdapter(adapter);
        agreementTab.setupWithViewPager(agreementViewpager);
        UIUtils.reduceMarginsInTabs(agreementTab,UIUtils.dip2px(55));
    }

    @Override
    protected void initData() {

    }
}
