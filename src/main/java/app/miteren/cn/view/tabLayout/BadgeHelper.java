/*
 * Turns a badge view into one of three shapes depending on a count: a small dot with no text, an
 * 18 dp circle holding one digit, or a padded pill that grows with its text and stops at "99+".
 * Two more helpers show an image badge or force a square size. Each method casts the badge's
 * layout params to RelativeLayout.LayoutParams, so the badge must sit inside a RelativeLayout, and
 * each returns early on a null badge.
 */
package app.miteren.cn.view.tabLayout;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class BadgeHelper {

    public static void setBadgeCount(MsgView badge, int count) {
        if (badge == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        final DisplayMetrics metrics = badge.getResources().getDisplayMetrics();
        badge.setVisibility(View.VISIBLE);
        // Zero and negative counts both give a plain dot with the stroke and text cleared; at
        // density 2.0 it is 10 by 10 px.
        if (count <= 0) {
            badge.setStrokeWidth(0);
            badge.setText("");
            layoutParams.width = (int) (5 * metrics.density);
            layoutParams.height = (int) (5 * metrics.density);
            badge.setLayoutParams(layoutParams);
        } else {
            layoutParams.height = (int) (18 * metrics.density);
            if (count > 0 && count < 10) {
                layoutParams.width = (int) (18 * metrics.density);
                badge.setText(count + "");
            } else if (count > 9 && count < 100) {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int padding = (int) (6 * metrics.density);
                badge.setPadding(padding, 0, padding, 0);
                badge.setText(count + "");
            } else {
                layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                int padding = (int) (6 * metrics.density);
                badge.setPadding(padding, 0, padding, 0);
                badge.setText("99+");
            }
            badge.setLayoutParams(layoutParams);
        }
    }


    public static void setBadgeIcon(ImageView badge, int dreawlbeIcon) {
        if (badge == null) return;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        badge.setVisibility(View.VISIBLE);
        badge.setImageResource(dreawlbeIcon);
        badge.setLayoutParams(layoutParams);
    }

    public static void setBadgeSize(MsgView badge, int size) {
        if (badge == null) return;

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) badge.getLayoutParams();
        // size is used as raw pixels, not dp.
        layoutParams.width = size;
        layoutParams.height = size;
        badge.setLayoutParams(layoutParams);
    }
}
