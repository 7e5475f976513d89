/*
 * Reports swipe gestures to an optional ListCallback and leaves paging unchanged. Each touch
 * passes through dispatchTouchEvent, which calls onAdLoaded on every move event and onLiveLoaded
 * when the finger lifts, then hands the event on to ViewPager.
 */
package app.miteren.cn.page_module.live.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.miteren.cn.page_module.live.callback.ListCallback;

public class AnimationViewPager extends ViewPager {

    /**
     * Null until setEventListener is called. While it is null, touches are dispatched with no
     * callbacks.
     */
    private ListCallback eventListener;

    public AnimationViewPager(Context context) {
        this(context, null);
    }

    public AnimationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:    //手指在屏幕上移动
                if (eventListener!=null){
                    eventListener.onAdLoaded();
                }
                break;
            case MotionEvent.ACTION_UP:   //手指抬起屏幕
                if (eventListener!=null){
                    eventListener.onLiveLoaded();
                }
                break;
        }
        // Runs for every action, so the pager scrolls the same with or without a listener.
        return super.dispatchTouchEvent(ev);
    }

    public void setEventListener(ListCallback eventListener) {
        this.eventListener = eventListener;
    }
}
