package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that tells its listener when the user starts moving a finger over the pages (onHide)
 * and when the finger is lifted (onShow), so floating views can step aside while scrolling.
 */
public class PagerScrollViewpager extends ViewPager {

    private EventListener eventListener;
    private boolean hidden;

    public PagerScrollViewpager(Context context) {
        super(context);
    }

    public PagerScrollViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (eventListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (!hidden) {
                        hidden = true;
                        eventListener.onHide();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (hidden) {
                        hidden = false;
                        eventListener.onShow();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public interface EventListener {
        void onShow();

        void onHide();
    }
}
