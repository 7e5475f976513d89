/*
 * Backs a ViewPager with a list of fragments and a title array, returning one fragment per page.
 * Titles repeat cyclically when the array is shorter than the page count. A null fragment list
 * gives a count of 0.
 */
package app.miteren.cn.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerTabAdapter extends FragmentPagerAdapter{

    // 标题
    private String[] titles;
    // fragment的集合
    private List<Fragment> fragments;


    public FragmentPagerTabAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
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
        // Uses position modulo the array length, so three titles over four pages give page 3 title
        // 0. The title array must be non-null and non-empty for this to evaluate.
        return titles[position % titles.length];
    }

    /**
     * 更新fragment数据
     * @param fragments 数据
     */
    public void setData(List<Fragment> fragments, String[] titles) {
        // Replaces both references without notifying the pager; call notifyDataSetChanged
        // afterwards.
        this.fragments = fragments;
        this.titles = titles;
    }
}
