/*
 * Blurs images loaded through Glide: transform() draws the source into a bitmap shrunk by the
 * sampling factor, blurs it with RenderScript or a software fallback, and returns that smaller
 * bitmap. The pool, radius and sampling are fixed at construction, and the constructors without a
 * pool take it from the Glide singleton. equals() and updateDiskCacheKey() both depend only on
 * radius and sampling, so two instances with the same values share cached results.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 模糊处理
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Both the charset and the ID string feed ID_BYTES, so changing either one changes the cache
     * key this transformation writes in updateDiskCacheKey().
     */
    private static String charsetName = "UTF-8";
    private static final String ID =
            "com.example.glidetest.BlurTransformation";
    private static Charset CHARSET = Charset.forName(charsetName);
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    /**
     * Stored as the application context and passed to RSBlur for the RenderScript blur.
     */
    private Context appContext;
    private BitmapPool bitmapPool;

    private int radius;
    /**
     * Integer downscale divisor; it must be non-zero, since transform() divides the source width
     * and height by it.
     */
    private int sampling;

    /**
     * Uses radius 25 and sampling 1. The pool comes from Glide.get(context).getBitmapPool().
     */
    public BlurTransformation(Context context) {
        this(context, Glide.get(context).getBitmapPool(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool) {
        this(context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation(Context context, BitmapPool pool, int radius, int sampling) {
        this.appContext = context.getApplicationContext();
        this.bitmapPool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division floors: a 401x300 source with sampling 4 gives a 100x75 bitmap.
        // Sampling 0 throws ArithmeticException here.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        // A pooled bitmap of exactly this size and ARGB_8888 config is reused when the pool has
        // one; otherwise a new one is allocated.
        Bitmap bitmap = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling, e.g. 0.25 for sampling 4, makes the full-size source land inside
        // the smaller bitmap; FILTER_BITMAP_FLAG smooths that downscale.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // Falls back to the software blur below API 18 or when RenderScript fails
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bitmap = RSBlur.blur(appContext, bitmap, radius);
            } catch (RSRuntimeException e) {
                bitmap = FastBlur.blur(bitmap, radius, true);
            }
        } else {
            bitmap = FastBlur.blur(bitmap, radius, true);
        }
        // The returned bitmap keeps the scaled size, so a larger sampling gives a smaller and
        // blurrier result.
        return bitmap;
    }

    @Override
    public int hashCode() {
        // The hash comes from the constant ID, so it agrees with equals(), which matches any
        // BlurTransformation with the same radius and sampling.
        return ID.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation
                && ((BlurTransformation) o).radius == radius
                && ((BlurTransformation) o).sampling == sampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Writes the ID bytes and then "radius:sampling", e.g. "25:1" for the defaults, so the
        // disk cache key changes whenever either value does.
        messageDigest.update(ID_BYTES);
        messageDigest.update((radius + ":" + sampling).getBytes(CHARSET));
    }
}
