/*
 * Serves a given list of fragments as view pager pages, with optional tab titles.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter2  extends FragmentPagerAdapter {
    /**
     * The no-argument list means the single-argument constructor yields zero pages.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles;

    public FragmentListAdapter2(FragmentManager fm) {
        super(fm);
    }

    public FragmentListAdapter2(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When titles are set, the array needs an entry for every page, or this throws.
        if (titles != null) {
            return titles[position];
        }
        // The superclass returns null, so tabs get no title.
        return super.getPageTitle(position);
    }
}
