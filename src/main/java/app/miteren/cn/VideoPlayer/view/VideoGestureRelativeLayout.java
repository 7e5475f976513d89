/*
 * Passes every touch event to a GestureDetector and always returns true, so this layout claims all
 * touches. A drag's direction is fixed on its first scroll callback and kept in scrollMode until
 * the finger lifts or the gesture is cancelled; onDown also resets it. onTouchEvent checks the
 * mode after the detector has run, so the final move and any fling reach the listener before
 * onScrollEnd.
 */
package app.miteren.cn.VideoPlayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Touch layer over the video. Taps and drags are handed to the listener: a drag that starts
 * sideways is reported through onScrollStart on every move (seeking), any other drag through
 * onScroll, and the lift after a drag through onScrollEnd.
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    /**
     * Values for scrollMode: no drag yet, sideways drag, or any other drag.
     */
    private static final int NONE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;

    private VideoGestureListener listener;
    private final GestureDetector gestureDetector;
    /**
     * Written by the detector callbacks and read in onTouchEvent to decide whether a lift ends a
     * drag.
     */
    private int scrollMode = NONE;

    public VideoGestureRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scrollMode = NONE;
                if (listener != null) {
                    listener.onDown(e);
                }
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                if (listener != null) {
                    listener.onShowPress(e);
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) {
                    listener.onDoubleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Without a listener or a down event, nothing is forwarded and the mode stays
                // unset.
                if (listener == null || e1 == null) {
                    return false;
                }
                if (scrollMode == NONE) {
                    // Decided from the first move's deltas only, with ties going sideways:
                    // distanceX -12 and distanceY 5 give HORIZONTAL for the whole drag.
                    scrollMode = Math.abs(distanceX) >= Math.abs(distanceY) ? HORIZONTAL : VERTICAL;
                }
                if (scrollMode == HORIZONTAL) {
                    listener.onScrollStart(e1, e2, distanceX, distanceY);
                } else {
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) {
                    listener.onFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A tap never sets the mode, so onScrollEnd follows only a drag; a drag ending in a fling
        // reports onFling first, then onScrollEnd.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrollMode != NONE) {
            scrollMode = NONE;
            if (listener != null) {
                listener.onScrollEnd(event);
            }
        }
        return true;
    }

    public interface VideoGestureListener {
        void onDown(MotionEvent e);

        void onShowPress(MotionEvent e);

        void onSingleTap(MotionEvent e);

        void onDoubleTap(MotionEvent e);

        /**
         * A sideways drag, called on every move with the down event and the current one.
         */
        void onScrollStart(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        /**
         * Called on every move of a drag whose first move was more vertical than sideways.
         */
        void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);

        /**
         * Receives the up or cancel event that ended the drag.
         */
        void onScrollEnd(MotionEvent e);
    }
}
