/*
 * Animates an add-to-cart effect: flyToCart reads the window positions of a container, a source
 * picture and a cart view, then adds a temporary ImageView to the container where the picture is.
 * It slides that copy to the cart while shrinking it, and removes it when the animation ends.
 * Positions are converted into the container's own coordinates by subtracting the container's
 * window location. No state is kept between calls.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Add-to-cart button: flyToCart sends a copy of the product picture from the picture to the cart
 * badge inside the given container.
 */
public class CartImageView extends AppCompatImageView {

    public CartImageView(Context context) {
        super(context);
    }

    public CartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns without doing anything if any of the three views is null; context is only used to
     * build the flying copy.
     */
    public void flyToCart(Context context, final ViewGroup container, View picture, View cart) {
        if (container == null || picture == null || cart == null) {
            return;
        }
        int[] parent = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        container.getLocationInWindow(parent);
        picture.getLocationInWindow(from);
        cart.getLocationInWindow(to);
        final ImageView flying = new ImageView(context);
        if (picture instanceof ImageView) {
            flying.setImageDrawable(((ImageView) picture).getDrawable());
        } else {
            flying.setImageDrawable(getDrawable());
        }
        // The copy is a square as wide as this view but never under 40 px, so a 24 px wide button
        // gives a 40 px square.
        int size = Math.max(getWidth(), 40);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(size, size);
        container.addView(flying, lp);
        // Example: with the container at window x 0 and the picture at x 300, the copy starts at x
        // 300 inside the container.
        flying.setX(from[0] - parent[0]);
        flying.setY(from[1] - parent[1]);
        flying.animate().x(to[0] - parent[0]).y(to[1] - parent[1]).scaleX(0.3f).scaleY(0.3f)
                .setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the copy in the end action means no copy stays in the container
                        // after a fly.
                        container.removeView(flying);
                    }
                }).start();
    }
}
