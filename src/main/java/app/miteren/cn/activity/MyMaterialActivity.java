/*
 * Shows the user's study materials as sliding tabs, one page per class, with a no-data layout when
 * the list is empty. The four layout fields are filled by MyMaterialActivity_ViewBinding.
 * initNetData asks MyMaterialPresenter to load the list, and the presenter reports back through
 * getMyMaterialListSuccess or getListFailed. showMaterials rebuilds the fragment list and tab
 * titles and either creates the pager adapter or reuses the existing one.
 */
package app.miteren.cn.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.adapter.PagerFragmentAdapter;
import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.MyMaterialListBean;
import app.miteren.cn.fragment.MyMaterialFragment;
import app.miteren.cn.interf.MyMaterialView;
import app.miteren.cn.presenter.MyMaterialPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;
import java.util.List;

public class MyMaterialActivity extends BaseAbstractActivity implements MyMaterialView {

    private TitleBar titleBar;

    /**
     * Package-private so the view binding class can assign it; the same applies to the three view
     * fields below.
     */
    LinearLayout dataLayout;

    LinearLayout noDataLayout;

    SlidingTabLayout tabLayout;

    ViewPager mViewPager;

    /**
     * Reused across loads: showMaterials clears and refills it, and it is the list handed to the
     * pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PagerFragmentAdapter pagerAdapter;
    private String[] tabTitles;

    private MyMaterialPresenter presenter;

    @Override
    public void initUiAndListener() {
        presenter = new MyMaterialPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.applyLightStyle(this);
        titleBar.setTitle("我的资料");
        titleBar.setLineVisibility(View.GONE);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_my_material;
    }

    private void showMaterials(List<MyMaterialListBean> materialListBeen) {
        // A null or empty list returns early and leaves the current pages in place.
        if (materialListBeen == null || materialListBeen.size() == 0)
            return;
        fragments.clear();
        // tabTitles[i] and fragment i come from the same entry, so each title matches its page.
        tabTitles = new String[materialListBeen.size()];
        for (int i = 0; i < materialListBeen.size(); i++) {
            fragments.add(MyMaterialFragment.newInstance(materialListBeen.get(i)
                    .getSysClassSubItemList()));
            tabTitles[i] = materialListBeen.get(i).getSysClassName();
        }
        // The first load creates the adapter; later loads remove the old fragments from the pager,
        // set the new list and attach the adapter again so the pages are rebuilt.
        if (pagerAdapter == null) {
            pagerAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(mViewPager, tabTitles);
            // Example: 3 classes give a limit of 3, which keeps all pages alive while swiping.
            mViewPager.setOffscreenPageLimit(fragments.size());
        } else {
            pagerAdapter.removeAllFragments(mViewPager);
            pagerAdapter.setFragments(fragments);
            mViewPager.setAdapter(pagerAdapter);
            tabLayout.setViewPager(mViewPager, tabTitles);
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
    public void getMyMaterialListSuccess(List<MyMaterialListBean> materialListBeen) {
        // Both null and empty lists count as no data.
        if (materialListBeen != null && materialListBeen.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
            showMaterials(materialListBeen);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void getListFailed() {
        noDataLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initBundle() {

    }
}
