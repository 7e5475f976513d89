/*
 * Extends PagerSlidingTabStrip with one call that sets the tab titles and then binds the
 * ViewPager.
 */
package app.miteren.cn.view.tabLayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import app.miteren.cn.view.PagerSlidingTabStrip;

/**
 * Tab row bound to a ViewPager with one text tab per title.
 */
public class SlidingTabLayout extends PagerSlidingTabStrip {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The titles are passed to setTabTitles, together with the context and this strip, before the
     * pager is bound.
     */
    public void setViewPager(ViewPager viewPager, String[] titles) {
        setTabTitles(titles, getContext(), this);
        setViewPager(viewPager);
    }
}
