/*
 * A FrameLayout that draws a rounded, coloured shadow behind its children as a bitmap background.
 * Styled attributes set the enabled sides, corner radius, blur limit, offsets and alpha. Padding
 * reserves room for the shadow, and the bitmap is rebuilt on size changes or after refreshShadow.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.res.R;

public class ShadowLayout extends FrameLayout {
    private float cornerRadius;
    private float shadowLimit;
    private int shadowColor;
    private float shadowDx;
    private float shadowDy;
    private boolean leftShow,rightShow,bottomShow,topShow;
    private float transparent;
    /**
     * When false, a later size change redraws only if there is no background yet or a refresh is
     * pending.
     */
    private boolean invalidateOnSizeChanged = true;
    /**
     * Set by refreshShadow and cleared by whichever of onSizeChanged or onLayout redraws first, so
     * one request causes one rebuild.
     */
    private boolean needsRedraw = false;
    public ShadowLayout(Context context) {
        super(context);
        setupShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupShadow(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupShadow(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap needs positive dimensions, so a zero-size pass is skipped.
        if (w > 0 && h > 0) {
            if (getBackground() == null || invalidateOnSizeChanged || needsRedraw) {
                needsRedraw = false;
                updateBackground(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsRedraw) {
            needsRedraw = false;
            updateBackground(right - left, bottom - top);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidateShadowOnSizeChanged) {
        this.invalidateOnSizeChanged = invalidateShadowOnSizeChanged;
    }

    public void refreshShadow() {
        needsRedraw = true;
        // requestLayout makes onLayout run and redraw even when the size has not changed.
        requestLayout();
        invalidate();
    }

    private void setupShadow(Context context, AttributeSet attrs) {
        TypedArray attr = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if (attr != null) {
            try {
                leftShow = attr.getBoolean(R.styleable.ShadowLayout_yc_leftShow, true);
                rightShow = attr.getBoolean(R.styleable.ShadowLayout_yc_rightShow, true);
                bottomShow = attr.getBoolean(R.styleable.ShadowLayout_yc_bottomShow,true);
                topShow = attr.getBoolean(R.styleable.ShadowLayout_yc_topShow,true);
                cornerRadius = attr.getDimension(R.styleable.ShadowLayout_yc_cornerRadius, 0F);
                shadowLimit = attr.getDimension(R.styleable.ShadowLayout_yc_shadowLimit, 0F);
                shadowDx = attr.getDimension(R.styleable.ShadowLayout_yc_dx, 0F);
                shadowDy = attr.getDimension(R.styleable.ShadowLayout_yc_dy, 0F);
                transparent = attr.getFloat(R.styleable.ShadowLayout_yc_transparent,0.3F);
                // 按透明度配置阴影颜色
                String str = AppUtils.toHexEncoding( attr.getColor(R.styleable.ShadowLayout_yc_shadowColor, getResources().getColor(R.color.colorAccount)));
                // The two-digit alpha from alphaToHex is placed in front of the hex colour string,
                // so the transparency setting controls the shadow's alpha.
                shadowColor = Color.parseColor("#"+alphaToHex(transparent)+str);

            } finally {
                attr.recycle();
            }
        }
        // Each enabled side is padded by the blur limit plus the absolute offset; for example, a
        // limit of 10 with dx of -4 gives 14 on the left and right.
        int xPadding = (int) (shadowLimit + Math.abs(shadowDx));
        int yPadding = (int) (shadowLimit + Math.abs(shadowDy));
        setPadding(leftShow?xPadding:0,topShow?yPadding:0,rightShow?xPadding:0,bottomShow?yPadding:0);
    }

    private void updateBackground(int w, int h) {
        BitmapDrawable drawable = null;
        Bitmap bitmap = createShadowBitmap(w, h, cornerRadius, shadowLimit, shadowDx, shadowDy, shadowColor, Color.TRANSPARENT);
        drawable = new BitmapDrawable(getResources(), bitmap);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attrRes) {
        return context.obtainStyledAttributes(attrs, attrRes, 0, 0);
    }

    private Bitmap createShadowBitmap(int shadowWidth, int shadowHeight, float cornerRadius,
                                      float shadowRadius, float dx, float dy, int shadowColor, int fillColor) {
        Bitmap output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The rectangle is inset by the blur radius on every side, then by the absolute offsets.
        // For example, a width of 200, a radius of 10 and dx of 4 give left 14 and right 186,
        // leaving room for the offset shadow inside the bitmap.
        RectF shadowRect = new RectF(shadowRadius, shadowRadius, shadowWidth - shadowRadius,
                shadowHeight - shadowRadius);

        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += Math.abs(dy);
            shadowRect.bottom -= Math.abs(dy);
        }

        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += Math.abs(dx);
            shadowRect.right -= Math.abs(dx);
        }

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill is transparent, so only the shadow layer shows; the children draw over it.
        shadowPaint.setColor(fillColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor no shadow layer is applied, so only the transparent shape is drawn.
        if (!this.isInEditMode()) {
            shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        }
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        return output;
    }

    /**
     * Only exact tenths from 0 to 1 match; any other value, such as 0.25, falls through to "00"
     * and makes the shadow fully transparent.
     */
    private String alphaToHex(float transparent) {
        if (transparent==0F) {
            return "00";
        }else if(transparent==0.1F){
            return "1A";
        }else if(transparent==0.2F){
            return "33";
        }else if(transparent==0.3F){
            return "4D";
        }else if(transparent==0.4F){
            return "66";
        }else if(transparent==0.5F){
            return "80";
        }else if(transparent==0.6F){
            return "99";
        }else if(transparent==0.7F){
            return "B3";
        }else if(transparent==0.8F){
            return "CC";
        }else if(transparent==0.9F){
            return "E6";
        }else if(transparent==1F){
            return "FF";
        }
        return "00";
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }
}
