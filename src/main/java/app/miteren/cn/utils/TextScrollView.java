/*
 * A ScrollView that keeps every touch for itself. It stops its parent from intercepting, and it
 * intercepts everything from its children.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TextScrollView extends ScrollView {
    private float downX = 0;
    private float downY = 0;
    public TextScrollView(Context context) {
        super(context);
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every event, so no parent can take over the gesture midway.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always true, so child views never receive touch events.
        return true;
    }
}
