/*
 * Makes app bar flings stop promptly: a touch down aborts the behavior's own fling scroller, and a
 * fling-driven nested pre-scroll is stopped on the target once the bar's offset is 0. The scroller
 * is a private superclass field, read by reflection in getPrivateField; if that lookup fails the
 * touch is handled as usual without aborting.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.lang.reflect.Field;

public class FlingBehavior extends AppBarLayout.Behavior {

    private static final int FLING_FLAG = 3;

    private boolean flinging;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // TYPE_NON_TOUCH marks scrolling from a fling rather than a finger; at offset 0 the
        // remaining fling is ended before default handling.
        if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
            ViewCompat.stopNestedScroll(target, type);
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        return abortFlingOnTouch(parent, child, ev);
    }

    public boolean abortFlingOnTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Object value = getPrivateField(this, "mScroller");
            if (value != null && value instanceof OverScroller) {
                OverScroller scroller = (OverScroller) value;
                scroller.abortAnimation();
            }
        }

        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private Object getPrivateField(Object obj, String name) {
        Object value = null;
        try {
            // Looks two levels above the runtime class; on any failure the exception is printed
            // and null is returned.
            Field field = obj.getClass().getSuperclass().getSuperclass().getDeclaredField(name);
            field.setAccessible(true);
            value = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }
}
