package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import app.miteren.cn.interf.OnIsCanPageTurnListener;

/**
 * Question pager: before a forward swipe the listener decides whether the page may turn
 * (isPageTurn), on the last question as on the others; on the last question a swipe that may move
 * on then asks for the submit dialog (isNeedShowSubmitDialog).
 */
public class NewTestViewPager extends ViewPager {

    private OnIsCanPageTurnListener listener;
    private final int touchSlop;
    private float downX;
    /** The listener has been asked during the current gesture. */
    private boolean asked;
    /** The current gesture may not move forward. */
    private boolean blocked;

    public NewTestViewPager(Context context) {
        this(context, null);
    }

    public NewTestViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnIsCanPageTurnListener(OnIsCanPageTurnListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blockForward(ev)) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blockForward(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Asks the listener once per gesture, when the finger first moves towards the next page.
     */
    private boolean blockForward(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                asked = false;
                blocked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!asked && listener != null && downX - ev.getX() > touchSlop) {
                    asked = true;
                    blocked = !listener.isPageTurn();
                    if (!blocked && getAdapter() != null && getCurrentItem() == getAdapter().getCount() - 1) {
                        listener.isNeedShowSubmitDialog();
                    }
                }
                break;
            default:
                break;
        }
        return blocked && downX - ev.getX() > 0;
    }
}
