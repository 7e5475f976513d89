/*
 * Backs a ViewPager with a list of fragments and a title array. Titles are read cyclically, so a
 * shorter array repeats: two titles over five pages give titles 0, 1, 0, 1, 0. A null or empty
 * array gives empty titles, and a null fragment list gives a count of 0.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CyclicFragmentPagerAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;
    private String[] titles;

    public CyclicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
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
        return fragments==null?0:fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int size = (titles!=null && titles.length>0)?titles.length:0;
        return size >0 ? titles[position%size]:"";
    }

    /**
     * Replaces both references without notifying the pager; the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<Fragment> fragments,String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }
}
