package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager whose page listener type is {@link PageChangeListener}.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any listener set before, like ViewPager.setOnPageChangeListener.
     */
    public void setOnPageChangeListener(PageChangeListener listener) {
        super.setOnPageChangeListener(listener);
    }

    public interface PageChangeListener extends OnPageChangeListener {
    }
}
