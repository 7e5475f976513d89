/*
 * Feeds a ViewPager a fixed list of fragments and optional tab titles supplied by the caller. The
 * support FragmentPagerAdapter keeps each fragment in the FragmentManager after its first
 * creation, and the empty destroyItem keeps every page attached.
 */
package app.miteren.cn.page_module.courseFive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import app.miteren.cn.base.BaseFragment;

import java.util.List;

public class CoursePagerAdapter extends FragmentPagerAdapter {

    /**
     * The list's size sets the page count, and position indexes it directly.
     */
    private List<Fragment> fragments;
    /**
     * May be null. When present, it must hold at least as many entries as fragments, or
     * getPageTitle throws.
     */
    private List<String> titles;

    public CoursePagerAdapter(FragmentManager fm, List<Fragment> data, List<String> titles) {
        super(fm);
        fragments = data;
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
        if (titles !=null){
            return titles.get(position);
        }
        // With no titles list, the default PagerAdapter title, null, is returned.
        return super.getPageTitle(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every fragment in the list must be a BaseFragment, or this cast throws
        // ClassCastException.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are never removed, so their fragments stay attached.
    }

}
