/*
 * Converts between dp, sp and pixels using the display density and the user-scaled font density
 * from the context's resources.
 */
package app.miteren.cn.utils;

import android.content.Context;

/**
 * dp / sp / px conversions by the screen's density.
 */
public class DensityUtils {

    public static int dipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at
        // density 2.75 is 27.5 + 0.5 = 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
