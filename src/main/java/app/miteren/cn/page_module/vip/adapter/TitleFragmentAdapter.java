/*
 * Serves a fixed list of VipTitleFragment pages to a ViewPager. Because destroyItem does nothing,
 * a page's fragment stays attached after it has been created.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import app.miteren.cn.page_module.vip.fragment.VipTitleFragment;

import java.util.ArrayList;
import java.util.List;

public class TitleFragmentAdapter extends FragmentPagerAdapter {

    private List<VipTitleFragment> fragments = new ArrayList<VipTitleFragment>();

    public TitleFragmentAdapter(FragmentManager fm, List<VipTitleFragment> fragments) {
        super(fm);
        // Kept by reference, so later changes to the caller's list change the page count.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.size() > 0 ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Throws ClassCastException if the base adapter returns a fragment that is not a
        // VipTitleFragment.
        return (VipTitleFragment) super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages are kept alive, nothing is destroyed
    }
}
