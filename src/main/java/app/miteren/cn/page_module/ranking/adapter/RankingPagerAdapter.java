/*
 * Hands a ViewPager a fixed list of RankingMedalFragment pages and keeps each page attached once
 * it has been created.
 */
package app.miteren.cn.page_module.ranking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import app.miteren.cn.page_module.ranking.fragment.RankingMedalFragment;

import java.util.ArrayList;
import java.util.List;

public class RankingPagerAdapter extends FragmentPagerAdapter {

    private List<RankingMedalFragment> pages = new ArrayList<>();

    public RankingPagerAdapter(FragmentManager fm, List<RankingMedalFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // An empty list returns null rather than indexing into it; getCount is 0 in that case
        // anyway.
        return pages.size() > 0 ? pages.get(position) : null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires every page passed to the constructor to be a RankingMedalFragment.
        RankingMedalFragment fragment = (RankingMedalFragment) super.instantiateItem(container, position);
        return fragment;
    }

    /**
     * Skipping the super call means FragmentPagerAdapter never detaches pages, so swiped-away
     * fragments keep their views and state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 页面不销毁
    }
}
