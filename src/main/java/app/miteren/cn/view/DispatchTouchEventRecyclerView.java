/*
 * Keeps a parent from taking over mostly horizontal drags. On each touch event it compares how far
 * the finger moved across and down since the previous event. It then sets the parent's intercept
 * flag and passes the event on to normal RecyclerView handling.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 横向滑动时禁止父view拦截touch事件的RecyclerView
 */
public class DispatchTouchEventRecyclerView extends RecyclerView {
    int lastX;
    int lastY;

    public DispatchTouchEventRecyclerView(Context context) {
        super(context);
    }

    public DispatchTouchEventRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchTouchEventRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Screen coordinates do not shift when this view itself moves on screen, so the deltas
        // measure finger travel alone.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();

        // lastX/lastY are set on DOWN to the gesture's start point and updated on each MOVE.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 设置父view不拦截touch事件
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = x;
                lastY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = 0;
                int deltaY = 0;
                deltaX += Math.abs(x - lastX);
                deltaY += Math.abs(y - lastY);

                // A tie counts as horizontal: a move of 5 px right and 5 px down still keeps the
                // parent from intercepting.
                if (deltaX >= deltaY) {
                    // 横向滑动时父view不拦截touch事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                lastX = x;
                lastY = y;
                break;
            default:
                break;

        }

        // The result always comes from RecyclerView, so this override only adjusts the parent flag
        // and consumes nothing itself.
        return super.dispatchTouchEvent(ev);
    }
}
