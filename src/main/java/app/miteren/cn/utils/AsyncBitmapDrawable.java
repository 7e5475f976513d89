/*
 * Draws a bitmap assigned after construction at the canvas origin with the drawable's paint, and
 * draws nothing while that bitmap is null.
 */
package app.miteren.cn.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

public class AsyncBitmapDrawable extends BitmapDrawable {

    protected Bitmap bitmap;

    @Override
    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, getPaint());
        }
    }
}
