/*
 * Drives a ViewPager of fragment pages together with a tab strip. Each added ViewPageInfo adds one
 * tab view and one page entry in step. The constructor attaches the adapter to the pager and binds
 * the strip to it, so pages can be added afterwards. Page fragments are created by class name when
 * the pager asks for them. Because every item reports POSITION_NONE, each notifyDataSetChanged
 * rebuilds all pages.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.bean.ViewPageInfo;
import app.miteren.cn.view.PagerSlidingTabStrip;

import cn.miteren.jlyoutiku.R;

import java.util.ArrayList;

public class TabPagerAdapter2 extends FragmentStatePagerAdapter {
    /**
     * Page descriptors in tab order, where index i matches the i-th tab added to the strip.
     */
    private final ArrayList<ViewPageInfo> pages = new ArrayList<ViewPageInfo>();

    private final Context context;
    protected PagerSlidingTabStrip tabStrip;
    private final ViewPager viewPager;

    public TabPagerAdapter2(FragmentManager fm, PagerSlidingTabStrip tabStrip, ViewPager viewPager) {
        super(fm);
        // The context comes from the pager, and both tab views and fragments are built with it.
        context = viewPager.getContext();
        this.tabStrip = tabStrip;

        this.viewPager = viewPager;
        this.viewPager.setAdapter(this);//如果已经存在适配器，则不用执行这一句了
        this.tabStrip.setViewPager(this.viewPager);
    }

    public void addPage(String title, String tag, Class<?> clss) {
        addPageInfo(new ViewPageInfo(title, tag, clss));
    }

    public void addPages(ArrayList<ViewPageInfo> pages) {
        for (ViewPageInfo info : pages) {
            addPageInfo(info);
        }
    }

    private void addPageInfo(ViewPageInfo info) {
        // Null entries are skipped before any tab is made, so tabs and pages stay the same length.
        if (info == null) {
            return;
        }
        // Inflated without a parent. The strip attaches the tab view in addTab.
        View tabView = LayoutInflater.from(context).inflate(R.layout.base_viewpage_fragment_tab_item, null, false);
        ((TextView) tabView.findViewById(R.id.tab_title)).setText(info.title);
        tabStrip.addTab(tabView);

        pages.add(info);
        // Notifies after each single add, so addPages with 3 entries causes 3 refreshes, and each
        // refresh rebuilds every page.
        this.notifyDataSetChanged();
    }

    public void clearPages() {
        // With no pages there is nothing to remove, so it returns without a refresh.
        if (pages.isEmpty()) {
            return;
        }
        tabStrip.removeAllTabs();
        pages.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        ViewPageInfo info = pages.get(position);
        // Builds a new fragment by reflection from the class name on each call, so every page
        // class needs a public no-argument constructor.
        return Fragment.instantiate(context, info.clss.getName());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        // 重写这个方法，将设置每个Item的位置为POSITION_NONE，
        // 重载后所有的Item刚开始都会被删除，然后重新加载，因此产生重复页面的问题也得以解决。
        return POSITION_NONE;
    }
}
