/*
 * Each addHeart call adds one heart text in a random colour at the bottom centre of this layout.
 * The heart rises, drifts sideways and fades over two seconds, and is then removed, so hearts only
 * stay as children while their animation runs.
 */
package app.miteren.cn.view.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * Hearts float up from the bottom of this layout when the live is praised.
 */
public class PeriscopeLayout extends RelativeLayout {
    /**
     * One of these is picked at random for each heart.
     */
    private static final int[] COLORS = {Color.RED, Color.MAGENTA, 0xffff9800, 0xffe91e63};
    private Random random = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHeart() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(24);
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The heart rises by the layout height or 300 px, whichever is larger; before layout the
        // height is 0, so the 300 floor still moves it. It drifts between -100 and 99 px sideways
        // and fades to alpha 0 over 2000 ms.
        heart.animate().translationY(-Math.max(getHeight(), 300))
                .translationX(random.nextInt(200) - 100).alpha(0f).setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the view in the end action keeps finished hearts from piling up
                        // as children.
                        removeView(heart);
                    }
                }).start();
    }
}
