/*
 * An image view that handles its own touches. One finger drags the content by scrolling the view,
 * and two fingers pinch to resize the view itself through its layout params. The fields carry the
 * previous finger position and finger distance from one move event to the next, and ACTION_UP
 * clears them so the next gesture starts fresh.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可缩放
 */
public class ScaleImageView extends ImageView {

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context) {
        super(context);
    }

    // scale
    private float lastSpan = 0;
    // move
    private float lastX = 0;
    private float lastY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2) {
                    float span = (float) Math.sqrt(Math.abs(event.getX(0) - event.getX(1))
                            * Math.abs(event.getX(0) - event.getX(1))
                            + Math.abs(event.getY(0) - event.getY(1))
                            * Math.abs(event.getY(0) - event.getY(1)));
                    // The first two-finger move only records the distance, so the first resize
                    // needs a second move.
                    if (lastSpan == 0) {
                        lastSpan = span;
                    } else {
                        DebugLog.logInfo("newHeight scale:" + span / lastSpan);
                        // Fingers going from 100 to 120 px apart give 1.2, which turns a 300x200
                        // view into 360x240.
                        scale(span / lastSpan);
                        lastSpan = span;
                    }
                } else if (event.getPointerCount() == 1) {
                    float nowX = event.getX();
                    float nowY = event.getY();
                    int moveX = (int) (nowX - lastX);
                    int moveY = (int) (nowY - lastY);
                    // The delta is negated so the content follows the finger: moving right by 10
                    // px scrolls by -10.
                    scrollBy(-moveX, -moveY);

                    lastX = nowX;
                    lastY = nowY;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastX = 0;
                lastY = 0;
                lastSpan = 0;
                break;
        }
        super.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of the gesture's events.
        return true;
    }

    private void scale(float scale) {
        // Scales the current on-screen size rather than the layout params, truncating to whole
        // pixels.
        int newWidth = (int) (this.getWidth() * scale);
        int newHeight = (int) (this.getHeight() * scale);
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        DebugLog.logInfo("newHeight:" + newHeight + "width:" + newWidth);
        lp.height = newHeight;
        lp.width = newWidth;
        this.setLayoutParams(lp);
    }
}
