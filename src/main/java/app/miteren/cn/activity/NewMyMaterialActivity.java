/*
 * Shows the user's materials as one tab per class. initNetData asks the presenter for the list,
 * and the presenter answers through getMyMaterialListSuccess or getListFailed, which switch
 * between the data layout and the empty layout. For a non-empty list, showMaterialTabs builds one
 * NewMyMaterialFragment per entry from its class id and one tab title from its class name. It then
 * either creates the pager adapter on the first load or swaps the fragments into the existing
 * adapter on later loads. The four view fields are filled by the generated view binding.
 */
package app.miteren.cn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.PagerFragmentAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.NewMaterialListBean;
import app.miteren.cn.fragment.NewMyMaterialFragment;
import app.miteren.cn.presenter.NewMyMaterialPresenter;
import app.miteren.cn.interf.NewMyMaterialView;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class NewMyMaterialActivity extends BaseAbstractActivity implements NewMyMaterialView {
    LinearLayout dataLayout;
    LinearLayout noDataLayout;
    SlidingTabLayout tabLayout;
    ViewPager mViewPager;

    private NewMyMaterialPresenter presenter;
    /**
     * The same list instance is handed to the adapter on first load and rebuilt in place on each
     * later load.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private String[] tabTitles; //tab标题
    private PagerFragmentAdapter pagerAdapter;

    @Override
    protected void initBundle() {
        presenter = new NewMyMaterialPresenter(this);
        TitleBar titleHelper = new TitleBar(this);
        titleHelper.applyLightStyle(this);
        titleHelper.setTitle("我的资料");
        titleHelper.setLineVisibility(View.GONE);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_new_material;
    }

    @Override
    public void initUiAndListener() {

    }

    private void showMaterialTabs(List<NewMaterialListBean> datas) {
        // Null or empty input leaves the current tabs untouched; the caller already switches to
        // the empty layout in that case.
        if (datas == null || datas.size() == 0) return;
        // Cleared first so fragments from a previous load do not stay alongside the new ones.
        fragments.clear();
        // Titles and fragments share one index; for example, three entries give fragments 0 to 2
        // and titles 0 to 2 in the same order.
        tabTitles = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            fragments.add(NewMyMaterialFragment.newInstance(datas.get(i).getSysClassId()));
            tabTitles[i] = datas.get(i).getSysClassName();
        }
        if (pagerAdapter == null) {
            pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(mViewPager, tabTitles);
            // The offscreen limit equals the page count, so with three tabs all three pages stay
            // loaded while the user swipes.
            mViewPager.setOffscreenPageLimit(fragments.size());
        } else {
            // On reload, the old fragments are removed from the pager before the new list is set,
            // and the adapter is re-set to make the pager rebuild its pages.
            pagerAdapter.removeAllFragments(mViewPager);
            pagerAdapter.setFragments(fragments);
            mViewPager.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected void initNetData() {
        presenter.loadMyMaterialList();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void getMyMaterialListSuccess(List<NewMaterialListBean> data) {
        // Only a non-empty list shows the tabs; null and empty both fall through to the empty
        // layout.
        if (data != null && data.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            showMaterialTabs(data);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListFailed() {
        // A failed load is shown the same way as an empty list.
        noDataLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }
}
