/*
 * Supplies fragments to a ViewPager by position from a given list, with a parallel titles array.
 * updateTabBadge refreshes one tab's custom view, resetting its title and showing or hiding the
 * count label depending on whether the count is zero. setFragmentsAndTitles swaps both arrays
 * without notifying the pager.
 */
package app.miteren.cn.adapter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.utils.DebugLog;

import cn.miteren.jlyoutiku.R;

import java.util.List;

/**
 * viewpager 适配器
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    /**
     * Only the tab whose index equals position is touched, so an out-of-range position changes
     * nothing. The tab needs a custom view holding both ids. The count only toggles visibility and
     * is never written as text.
     */
    public void updateTabBadge(int position, int count,TabLayout tablay){

        if(tablay!= null){
            DebugLog.logInfo("tablay值：："+tablay.getTabCount());
            for (int i = 0; i <tablay.getTabCount() ; i++) {
                if(position==i){
                    TabLayout.Tab tab = tablay.getTabAt(position);
                    TextView tv = (TextView) tab.getCustomView().findViewById(R.id.dindantab_title);
                    TextView shuzi = (TextView) tab.getCustomView().findViewById(R.id.dindantab_shuzi);
                    tv.setText("" + titles[position]);
                    if(count == 0){
                        shuzi.setVisibility(View.GONE);
                    } else {
                        shuzi.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for pages it has not yet created.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * FragmentPagerAdapter reuses fragments it already added by item id, which defaults to the
     * position, so swapping lists does not replace pages already created.
     */
    public void setFragmentsAndTitles(List<Fragment> fragments, String[] titles) {
        this.fragments = fragments;
        this.titles = titles;
    }

}
