/*
 * Serves a caller-supplied list of fragments as pages: the page count is the list size and each
 * position returns the fragment at that index, so positions must stay within the list.
 */
package app.miteren.cn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentPagerAdapterImpl extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private Context context;

    public FragmentPagerAdapterImpl(FragmentManager fm, List<Fragment> fragments, Context context) {
        super(fm);
        this.fragments = fragments;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
