/*
 * Glide bitmap transformation that center-crops the source to the aspect ratio of the requested
 * output size. It draws the crop with rounded corners into a bitmap taken from Glide's pool. The
 * radius is scaled from output pixels to the crop's pixels, and corner flags come from
 * setCornerSquares. The result keeps the cropped source size, not outWidth by outHeight.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 圆角图
 */
public class RoundedCornerTransformation implements Transformation<Bitmap> {

    /**
     * Pool from Glide, used both to reuse a target bitmap and to wrap the result so it can be
     * recycled.
     */
    private BitmapPool bitmapPool;
    private float radius;
    private boolean squareTopLeft;
    private boolean squareTopRight;
    private boolean squareBottomLeft;
    private boolean squareBottomRight;

    public void setCornerSquares(boolean squareTopLeft, boolean squareTopRight, boolean squareBottomLeft,
                                 boolean squareBottomRight) {
        this.squareTopLeft = squareTopLeft;
        this.squareTopRight = squareTopRight;
        this.squareBottomLeft = squareBottomLeft;
        this.squareBottomRight = squareBottomRight;
    }

    /**
     * Instantiates a new Rounded corner transformation.
     *
     * @param context the context
     * @param radius  图被切圆角的半径
     */
    public RoundedCornerTransformation(Context context, float radius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int shaderW = 0;
        int shaderH = 0;
        // For a wider output, keep the full source width and cut the height to the output ratio:
        // out 200x100 on a 400x300 source gives 400x200. If that height exceeds the source, the
        // full height is kept instead: out 300x100 on a 400x100 source gives 300x100.
        if (outWidth > outHeight) {
            float scale = outHeight / (float) outWidth;
            shaderW = sourceWidth;
            shaderH = (int) (sourceWidth * scale);
            if (shaderH > source.getHeight()) {
                shaderH = source.getHeight();
                scale = outWidth / (float) outHeight;
                shaderW = (int) (source.getHeight() * scale);
            }
        } else if (outWidth < outHeight) {
            float scale = outWidth / (float) outHeight;
            shaderW = (int) (source.getHeight() * scale);
            shaderH = source.getHeight();
            if (shaderW > source.getWidth()) {
                shaderW = source.getWidth();
                scale = outHeight / (float) outWidth;
                shaderH = (int) (source.getWidth() * scale);
            }
        } else {
            // Equal output sides take a square crop whose side is the shorter source side.
            shaderW = Math.min(sourceWidth, source.getHeight());
            shaderH = shaderW;
        }
        // Converts the radius from output pixels to crop pixels: radius 10 with output height 100
        // and crop height 200 gives 20.
        float radius = this.radius * ((float) shaderH) / outHeight;
        // Reuses a pooled bitmap of the crop size when one is available; a new ARGB_8888 bitmap is
        // created only when the pool returns null.
        Bitmap target = bitmapPool.get(shaderW, shaderH, Bitmap.Config.ARGB_8888);
        if (target == null) {
            target = Bitmap.createBitmap(shaderW, shaderH, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // 获取偏移
        int dx = (source.getWidth() - shaderW) / 2;
        int dy = (source.getHeight() - shaderH) / 2;
        // Shifts the shader so the crop is taken from the middle of the source. With 400x300
        // cropped to 400x200, dx is 0 and dy is 50, so rows 50 to 249 are drawn.
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        if (!squareTopLeft) {
            canvas.drawRect(0f, 0f, radius, radius, paint);
        }
        if (!squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0f, canvas.getWidth(), radius, paint);
        }
        if (!squareBottomLeft) {
            canvas.drawRect(0f, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (!squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(),
                    paint);
        }

        // Wrapping with the pool lets Glide return the target bitmap to the pool once the resource
        // is released.
        return BitmapResource.obtain(target, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
