/*
 * Overrides nothing; both constructors delegate, so it swipes and pages exactly like a plain
 * ViewPager.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class SelfPagerScrollViewPager extends ViewPager {

    public SelfPagerScrollViewPager(Context context) {
        super(context);
    }

    public SelfPagerScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
