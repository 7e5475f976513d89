/*
 * Abstract base for fragments built around a tab strip and a view pager. It inflates a fixed
 * layout, finds the tab strip, the pager and the empty-state view, and wires a TabPagerAdapter2 to
 * them through the child fragment manager. Subclasses add the pages in bindAdapter.
 */
package cn.miteren.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.adapter.TabPagerAdapter2;
import app.miteren.cn.view.EmptyLayout;
import app.miteren.cn.view.PagerSlidingTabStrip;

import cn.miteren.jlyoutiku.R;

public abstract class BaseViewPagerFragment extends Fragment {

    protected PagerSlidingTabStrip tabStrip;
    protected ViewPager viewPager;
    protected TabPagerAdapter2 adapter;
    protected EmptyLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params set on the root view in the XML are not applied.
        return inflater.inflate(R.layout.base_viewpage_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.pager_tabstrip);
        viewPager = (ViewPager) view.findViewById(R.id.pager_viewpager);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);

        adapter = new TabPagerAdapter2(getChildFragmentManager(), tabStrip, viewPager);

        // initView runs before bindAdapter, so subclass setup is already in place when pages are
        // added.
        initView();
        bindAdapter(adapter);
    }


    protected void initView() {

    }

    protected abstract void bindAdapter(TabPagerAdapter2 adapter);


}
