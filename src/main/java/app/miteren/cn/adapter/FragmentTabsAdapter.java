/*
 * Serves a list of fragments as view pager pages, with optional tab titles, and tolerates a null
 * list.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;
    public FragmentTabsAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
    @Override
    public Fragment getItem(int position) {
        // A position past the end of the list, or a null list, yields null instead of throwing.
        if (fragments != null && fragments.size() > position) {
            return fragments.get(position);
        } else {
            return null;
        }
    }
    @Override
    public int getCount() {
        // A null list means no pages.
        return fragments == null ? 0 : fragments.size();
    }
    public void setTitles(String[] titles) {
        this.titles = titles;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles != null) {
            // When titles are set, the array needs an entry for every page, or this throws.
            return titles[position];
        }
        return super.getPageTitle(position);
    }
}
