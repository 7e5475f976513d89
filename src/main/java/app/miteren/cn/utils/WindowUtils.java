/*
 * Gives the default display's width in pixels, read through the WindowManager service into fresh
 * DisplayMetrics on each call.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 窗口尺寸
 */
public class WindowUtils {

    public static int getWindowWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
