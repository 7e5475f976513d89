/*
 * Draws a view into an ARGB_8888 bitmap and blurs a bitmap with the Glide transformations
 * library's FastBlur, clamping the radius first; the two shorter names delegate to these.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import jp.wasabeef.glide.transformations.internal.FastBlur;

/**
 * 把 View 画成 Bitmap 并做高斯模糊（用作遮罩背景）
 */
public class BlurUtils {

    private static final int MAX_RADIUS = 25;

    public static Bitmap viewToBitmap(View view) {
        // Math.max stops a view that is not laid out yet (width or height 0) from failing
        // createBitmap with a zero size.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return viewToBitmap(view);
    }

    /**
     * radius 取 1..25
     */
    public static Bitmap blur(Context context, Bitmap bitmap, float radius) {
        // Clamps, then truncates: 30.7 becomes 25, 0.4 becomes 1, and 12.9 becomes 12.
        int r = (int) Math.max(1, Math.min(MAX_RADIUS, radius));
        return FastBlur.blur(bitmap, r, false);
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        return blur(context, bitmap, radius);
    }
}
