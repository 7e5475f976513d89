/*
 * Draws a rounded progress bar: a faint full-width track in roundColor, then a fill from the left
 * whose color shades from startColor to endColor and whose length is currentCount / maxCount of
 * the width. The three colors come from the CustomizedProgressBar XML attributes, or else from app
 * colors chosen by AppUtils.getZTKApp(). onMeasure stores the size in measuredWidth and
 * measuredHeight, which onDraw uses for the shapes. Most setters invalidate, and the cached
 * gradient is rebuilt only after a color setter clears it.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import cn.miteren.haha.common.R;

/**
 * 自定义progressBar
 */

public class CustomizedProgressBarUtils extends View {

    private Context context;
    /**
     * Defaults to 100, so currentCount reads as a percentage until setMaxCount changes it.
     */
    private float maxCount = 100;
    private float currentCount;
    private int measuredWidth;
    private int measuredHeight;
    // 外背景颜色值
    private int roundColor;
    // 渐变结束颜色值
    private int endColor;
    // 渐变开始颜色值
    private int startColor;

    private LinearGradient linearGradient;

    /**
     * Any color attribute left unset falls back to a resource color picked by
     * AppUtils.getZTKApp().
     */
    public CustomizedProgressBarUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizedProgressBar);
        roundColor = typedArray.getColor(R.styleable.CustomizedProgressBar_roundColor, AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper:R.color.colorAccount));
        endColor = typedArray.getColor(R.styleable.CustomizedProgressBar_endColor,AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper:R.color.colorAccount));
        startColor = typedArray.getColor(R.styleable.CustomizedProgressBar_startColor,AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper_endColor:R.color.colorAccount));
        typedArray.recycle();
    }

    public CustomizedProgressBarUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomizedProgressBar);
        roundColor = typedArray.getColor(R.styleable.CustomizedProgressBar_roundColor, AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper:R.color.colorAccount));
        endColor = typedArray.getColor(R.styleable.CustomizedProgressBar_endColor,AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper_endColor:R.color.colorAccount));
        startColor = typedArray.getColor(R.styleable.CustomizedProgressBar_startColor,AppUtils.getColor(AppUtils.getZTKApp()?R.color.ztk_new_test_paper:R.color.colorAccount));
        typedArray.recycle();
    }

    /**
     * @param context 上下文
     */
    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Half the height as corner radius gives fully rounded ends, e.g. a 36 px tall bar gets
        // radius 18.
        int radius = measuredHeight / 2;
        paint.setColor(roundColor);
        // Alpha 20 of 255 makes the track only a faint tint of roundColor.
        paint.setAlpha(20);
        RectF roundRectF = new RectF(0, 0, measuredWidth, measuredHeight);
        canvas.drawRoundRect(roundRectF, radius, radius, paint);
        // E.g. 40 / 100 = 0.4, so on a 300 px wide bar the fill spans 0 to 120 px.
        float scale = currentCount / maxCount;
        RectF rectF = new RectF(0, 0, measuredWidth * scale, measuredHeight);
        paint.setColor(getResources().getColor(R.color.white));
        // The shader overrides the plain color, and its gradient spans the full view width, so a
        // partly filled bar shows only the start-side colors.
        paint.setShader(getLinearGradient());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Unless full, a plain rectangle one radius wide covers the fill's right end so it ends
        // square; in the example above it covers 102 to 120 px.
        if (maxCount != currentCount){
            RectF rectFForFillet = new RectF(measuredWidth * scale - radius, 0, measuredWidth * scale, measuredHeight);
            paint.setShader(getLinearGradient());
            canvas.drawRect(rectFForFillet, paint);
        }
    }

    /**
     * 获取渐变
     * @return 渐变
     */
    private LinearGradient getLinearGradient(){
        if (linearGradient == null){
            linearGradient = new LinearGradient(0, 0, getWidth(), measuredHeight, new int[] { startColor, endColor }, null, Shader.TileMode.CLAMP);
        }
        return linearGradient;
    }

    /**
     * 设置最大值
     */
    public void setMaxCount(float maxCount) {
        // Only stores the value and asks for no redraw, so the bar looks the same until something
        // else, such as setCurrentCount, invalidates it.
        this.maxCount = maxCount;
    }

    /**
     * 设置当前值，不超过最大值
     */
    public void setCurrentCount(float currentCount) {
        // Values above maxCount are stored as maxCount, e.g. 120 with a maximum of 100 becomes
        // 100, which also makes onDraw skip the square-end patch.
        this.currentCount = currentCount > maxCount ? maxCount : currentCount;
        this.invalidate();
    }

    /**
     * @return 获取设置的最大值
     */
    public float getMaxCount() {
        return maxCount;
    }

    /**
     * @return 当前值
     */
    public float getCurrentCount() {
        return currentCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // EXACTLY and AT_MOST both take the offered width, so wrap_content still fills it;
        // UNSPECIFIED gives width 0.
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSpecSize;
        } else {
            measuredWidth = 0;
        }
        // Only an exact height is kept; wrap_content or an unconstrained parent gets a fixed 18 dp
        // converted to pixels.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            measuredHeight = 18;
            measuredHeight = AppUtils.dip2px(measuredHeight);
        } else {
            measuredHeight = heightSpecSize;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     *  设置 圆角背景颜色
     * @param roundColor color
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
        invalidate();
    }

    /**
     * 设置渐变颜色 结束处
     * @param endColor color
     */
    public void setEndColor(int endColor) {
        this.endColor = endColor;
        // 颜色变化后需重新生成渐变
        linearGradient = null;
        invalidate();
    }

    /**
     * 设置渐变颜色 开始处
     * @param startColor color
     */
    public void setStartColor(int startColor) {
        this.startColor = startColor;
        // 颜色变化后需重新生成渐变
        linearGradient = null;
        invalidate();
    }
}
