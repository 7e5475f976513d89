/*
 * Builds a plain View as tall as the status bar, pinned to the top of the activity's decor view,
 * and lets callers show it and set its colour or drawable as a coloured strip behind a transparent
 * status bar. The height is read once from StatusBarUtils at construction and kept in Config.
 */
package app.miteren.cn.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在窗口顶部加一个与状态栏等高的着色 View（透明状态栏时用来显示状态栏颜色）
 */
public class StatusBarHelper {

    private final Config config;
    private final View statusBarTintView;
    private boolean statusBarTintEnabled;

    public StatusBarHelper(Activity activity) {
        config = new Config(StatusBarUtils.getStatusBarHeight(activity));
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        // FrameLayout params with Gravity.TOP hold the strip at the top; being added last, it is
        // drawn over the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so constructing the helper alone changes
        // nothing on screen.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
        // The flag and the visibility change together, so isStatusBarTintEnabled matches what is
        // shown.
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        private final int statusBarHeight;

        /**
         * Package-private, so only code in this package creates a Config.
         */
        Config(int statusBarHeight) {
            this.statusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return statusBarHeight;
        }
    }
}
