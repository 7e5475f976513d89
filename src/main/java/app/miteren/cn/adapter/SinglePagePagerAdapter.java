/*
 * Pager adapter that always reports exactly one page and overrides only the count and view
 * matching.
 */
package app.miteren.cn.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

/**
 * 单页面pager adapter
 */
public class SinglePagePagerAdapter extends PagerAdapter {
    @Override public int getCount() {
        return 1;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        return false;
    }
}
