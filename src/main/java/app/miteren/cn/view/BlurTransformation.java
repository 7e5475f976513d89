package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.b.b.a.e_2;
import com.bumptech.glide.b.d.a.g;
import com.bumptech.glide.c_2;

import d.a.a.a.b.a_2;
import d.a.a.a.b.b_2;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 模糊处理
 */
public class BlurTransformation extends g {

    /**
     * Both the charset and the ID string feed ID_BYTES, so changing either one changes the cache
     * key this transformation writes in a().
     */
    private static String charsetName = "UTF-8";
    private static final String ID =
            "com.example.glidetest.BlurTransformation";
    private static Charset CHARSET = Charset.forName(charsetName);
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static int DEFAULT_RADIUS = 25;
    private static int DEFAULT_SAMPLING = 1;

    private Context appContext;
    private e_2 bitmapPool;

    private int radius;
    private int sampling;

    /**
     * Uses radius 25 and sampling 1. The pool comes from c_2.b(context).b().
     */
    public BlurTransformation(Context context) {
        this(context, c_2.b(context).b(), DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, e_2 pool) {
        this(context, pool, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, e_2 pool, int radius) {
        this(context, pool, radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius) {
        this(context, c_2.b(context).b(), radius, DEFAULT_SAMPLING);
    }

    public BlurTransformation(Context context, int radius, int sampling) {
        this(context, c_2.b(context).b(), radius, sampling);
    }

    public BlurTransformation(Context context, e_2 pool, int radius, int sampling) {
        // Keeps only the application context, so the transformation never holds a reference to an
        // Activity.
        this.appContext = context.getApplicationContext();
        this.bitmapPool = pool;
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    protected Bitmap a(e_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Sampling divides both sides, e.g. 400x300 with sampling 4 gives 100x75. A sampling of 0
        // throws ArithmeticException, and a side smaller than sampling becomes 0.
        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        Bitmap bitmap = bitmapPool.a(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        // A null from the pool is handled by allocating a new bitmap of the same size and config.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // The canvas shrinks by 1/sampling so the full-size source, drawn at 0,0, fits exactly
        // inside the smaller bitmap.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of dropping pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // Falls back to the software blur below API 18 or when RenderScript fails
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bitmap = b_2.a(appContext, bitmap, radius);
            } catch (RSRuntimeException e) {
                bitmap = a_2.a(bitmap, radius, true);
            }
        } else {
            bitmap = a_2.a(bitmap, radius, true);
        }
        // The result has the scaled size, not outWidth by outHeight.
        return bitmap;
    }

    @Override
    public int hashCode() {
        // The hash comes from the constant ID, so it agrees with equals(), which matches any
        // BlurTransformation.
        return ID.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
