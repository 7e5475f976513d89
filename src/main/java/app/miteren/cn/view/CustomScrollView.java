/*
 * Reports when a NestedScrollView starts and stops scrolling. The first onScrollChanged after idle
 * reports the start and posts a checker; each later scroll change only refreshes lastScrollTime.
 * The checker reposts itself until more than 100 ms pass without a change, then resets the
 * timestamp to -1 and reports the end.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class CustomScrollView extends NestedScrollView {

    /**
     * 滚动暂停监听
     *
     */
    public interface OnScrollStateListener {
        void onScrollStart();

        void onScrollEnd();
    }

    //暂停时间，默认100ms
    private long scrollStopDelay = 100;
    //上一次滚动的时间
    private long lastScrollTime = -1;
    /**
     * Runs on the view's message queue and keeps polling until scrolling has been quiet for more
     * than 100 ms.
     */
    private Runnable scrollStopChecker = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                lastScrollTime = -1;
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollEnd();
                }
            } else {
                postDelayed(this, scrollStopDelay);
            }
        }
    };
    private OnScrollStateListener scrollStateListener;



    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only the first change after idle reports a start and posts the checker, so a single
        // checker chain is active at a time.
        if (lastScrollTime == -1) {
            if (scrollStateListener != null) {
                scrollStateListener.onScrollStart();
            }
            postDelayed(scrollStopChecker, scrollStopDelay);
        }
        lastScrollTime = System.currentTimeMillis();

    }

    /**
     * 设置滚动停止监听
     *
     */
    public void setOnScrollStateListener(OnScrollStateListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }
}
