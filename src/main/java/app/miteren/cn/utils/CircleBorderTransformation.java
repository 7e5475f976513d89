/*
 * Glide bitmap transformation that crops the source to a centred square and paints it as a circle,
 * with an optional stroked ring of one colour on top. The Context-only constructor leaves
 * borderPaint null and borderWidth 0, so only the circle is drawn. The disk cache key includes the
 * border width and colour, so different borders are cached separately.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    private final String cacheKey = getClass().getName();

    private float borderWidth;
    private Paint borderPaint;


    public CircleBorderTransformation(Context context) {
        super();
    }

    public CircleBorderTransformation(Context context, int width, int color) {
        super();
        // Converts the width from dp to pixels using the system display density; for example,
        // width 2 at density 3 gives a 6-px stroke.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * width;
        borderPaint = new Paint();
        borderPaint.setDither(true); //设置防抖动
        borderPaint.setAntiAlias(true); //抗锯齿
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return createCircleBitmap(pool, toTransform);
    }

    private Bitmap createCircleBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // The square side shrinks by half the border width. A 200x300 source with a 4-px border
        // gives (int)(200 - 2) = 198, and x = 1, y = 51 centre the crop. outWidth and outHeight
        // play no part in the result.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The shader maps the square crop from the origin, so a circle of radius r centred at (r,
        // r) shows its inscribed disc and leaves the corners unpainted.
        canvas.drawCircle(r, r, r, paint);
        if (borderPaint != null) {
            // A stroke is centred on its radius, so r - borderWidth/2 keeps the whole ring inside
            // the bitmap. With r = 99 and a 4-px border, the ring spans radius 95 to 99.
            float borderRadius = r - borderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key bytes depend on the class name, the border width and the border color.
        String key = cacheKey + borderWidth + (borderPaint != null ? "#" + borderPaint.getColor() : "none");
        messageDigest.update(key.getBytes(CHARSET));
    }
}
