/*
 * Vertical ticker: as an Observer of a MarqueeAdapter, it replaces all its child views with the
 * adapter's views when notified with UPDATE_DATA_TAG. The ViewFlipper then shows them in turn
 * every 3 seconds with a 0.5 second slide.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 跑马灯：flips vertically through the views of the {@link MarqueeAdapter} it observes, rebuilding
 * them whenever the adapter's data changes.
 */
public class MarqueeView extends ViewFlipper implements Observer {

    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // Offsets are relative to the view itself, so new items enter from one full view height
        // below and old ones leave one height upward.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Notifications with another argument, or from another kind of Observable, are ignored.
        if (!MarqueeAdapter.UPDATE_DATA_TAG.equals(arg) || !(observable instanceof MarqueeAdapter)) {
            return;
        }
        // Flipping is stopped before the children are replaced; with zero or one view it is not
        // restarted.
        stopFlipping();
        removeAllViews();
        List<? extends View> views = ((MarqueeAdapter<?, ?>) observable).getViews();
        for (View view : views) {
            addView(view);
        }
        // A single item stays still.
        if (views.size() > 1) {
            startFlipping();
        }
    }
}
