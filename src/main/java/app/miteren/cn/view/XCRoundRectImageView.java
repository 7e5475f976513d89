/*
 * onDraw gets a bitmap from getBitmap, scales it to cover the padded area and paints that area as
 * a rounded rectangle through a BitmapShader. On that path the ImageView's own scale type plays no
 * part. Drawables that are not BitmapDrawables are rasterised into cachedBitmap, keyed on the
 * drawable instance.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角图片：the image is centre-cropped into the view and drawn as a rounded rectangle.
 */
public class XCRoundRectImageView extends AppCompatImageView {

    /**
     * Starts at 5 dp from the constructor; setRoundPx then takes raw pixels.
     */
    private float roundPx;  // 圆角半径
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shaderMatrix = new Matrix();
    private final RectF bounds = new RectF();
    private Drawable cachedDrawable;
    private Bitmap cachedBitmap;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        roundPx = 5 * getResources().getDisplayMetrics().density;
    }

    /**
     * Corner radius in px.
     */
    public void setRoundPx(int roundPx) {
        this.roundPx = roundPx;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Falls back to normal ImageView drawing when there is no bitmap or the padded area is
        // empty.
        if (bitmap == null || width <= 0 || height <= 0) {
            super.onDraw(canvas);
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Taking the larger ratio makes the image cover the area: a 400×400 bitmap in a 200×100
        // area gets scale 0.5, becomes 200×200 and is shifted up 50 px so its middle shows.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate(getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (height - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
        bounds.set(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        canvas.drawRoundRect(bounds, roundPx, roundPx, bitmapPaint);
    }

    /**
     * The current drawable as a bitmap; other drawables are rendered once and kept until the
     * drawable changes.
     */
    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // The cache is keyed on the drawable instance, so each instance is rasterised once.
        if (drawable != cachedDrawable) {
            cachedDrawable = drawable;
            cachedBitmap = null;
            // A drawable with no intrinsic size takes the view's size; if that is still 0,
            // cachedBitmap stays null until a different drawable is set.
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
            if (w > 0 && h > 0) {
                cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(cachedBitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
            }
        }
        return cachedBitmap;
    }
}
