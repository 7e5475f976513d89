/*
 * Feeds a view pager with fragments from a list and page titles from a string array; the page
 * count is the list size, or zero when the list is null.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * <br/> 带页面标题的Fragment分页适配器
 */

public class FragmentTabAdapter2 extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public FragmentTabAdapter2(FragmentManager fm, List<Fragment> fragments, 
                               String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The index wraps by modulo, so 5 pages with 3 titles give page 4 the title at index 1; an
        // empty title array makes the modulo throw ArithmeticException.
        return titles[position % titles.length];
    }

    public void setData(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

}
