/*
 * Draws a ring and a progress arc over it, sized from the view's width. In stroke style with a
 * nonzero percent, it also writes the percentage and a fixed label in the middle. Colors, sizes,
 * max, text visibility and style come from XML attributes with defaults. setProgress clamps the
 * value and requests a redraw, and onDraw reads the fields each time it runs.
 */
package app.miteren.cn.activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.miteren.zhuntiku.R;

/**
 * 圆形进度条，中间显示进度百分比
 *
 */

public class RoundProgressBar extends View {

    /**
     * One Paint is reused for ring, text and arc; onDraw resets stroke width, color and style
     * before each shape, so the order of those setters matters.
     */
    private Paint paint = new Paint();
    private int cricleColor;//圆环的颜色
    private int cricleProgressColor;//圆环进度的颜色
    private int textColor;//中间进度百分比的字符串颜色
    private float textSize;//中间进度百分比的字符串字体
    private float roundWidth;//圆环的宽度
    private int max;//最大进度
    private int progress;//当前进度
    private boolean textVisible;//是否显示中间的进度
    /**
     * STYLE_STROKE draws an open arc and may show text, while STYLE_FILL draws a pie wedge and
     * never shows text.
     */
    private int style;//进度的风格，实心或者空心
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The one-argument constructor passes null attrs, so every value below takes its default.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        cricleColor =  mTypedArray.getColor(R.styleable.RoundProgressBar_rpb_10_roundColor, Color.RED);
        cricleProgressColor =  mTypedArray.getColor(R.styleable.RoundProgressBar_rpb_11_roundProgressColor, Color.GREEN);
        textColor =  mTypedArray.getColor(R.styleable.RoundProgressBar_rpb_19_textColor, Color.GREEN);
        // Dimension defaults are raw pixels, not dp.
        textSize =  mTypedArray.getDimension(R.styleable.RoundProgressBar_rpb_21_textSize, 10);
        roundWidth =  mTypedArray.getDimension(R.styleable.RoundProgressBar_rpb_12_roundWidth, 5);
        max =  mTypedArray.getInteger(R.styleable.RoundProgressBar_rpb_04_max, 100);
        textVisible =  mTypedArray.getBoolean(R.styleable.RoundProgressBar_rpb_20_textIsDisplayable, true);
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_rpb_18_style, STYLE_STROKE);

        // The TypedArray must be recycled once the values are copied out.
        mTypedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the width is used, so x and y share this centre; the circle fits only if the view
        // is at least as tall as it is wide.
        int centre = getWidth()/2; //获取圆心的x坐标
        // Example: width 200 and roundWidth 5 give centre 100 and radius (int)97.5 = 97, so the
        // outer edge of the stroke sits at 99.5.
        int radius = (int) (centre - roundWidth/2); //圆环的半径
        paint.setColor(cricleColor); //设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); //设置空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); //画出圆环

        Log.e("log",centre+"");
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体

        // Example: progress 37 and max 100 give 37. With max 0 and progress 0, the float division
        // yields NaN, which casts to 0, so no text is drawn.
        int percent = (int)((float)progress / (float)max * 100);  //中间的进度百分比
        float textWidth = paint.measureText(percent + "%");   //测量字体宽度

        if(textVisible&&percent!=0&&style==STYLE_STROKE){
            // textWidth就是内容长度
            canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2 - 20, paint); //画出进度百分比
            // "准确率"
            float textWidth_bage = paint.measureText("准确率");
            canvas.drawText("准确率",centre - textWidth_bage / 2,centre +textSize/2+textSize/2 +25, paint); //画出标签
        }


        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(cricleProgressColor);  //设置进度的颜色
        RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);  //用于定义的圆弧的形状和大小的界限

        switch (style) {
        case STYLE_STROKE:{
            paint.setStyle(Paint.Style.STROKE);
            // Integer degrees, drawn clockwise from the 3 o'clock position; progress 37 of 100
            // gives 13320 / 100 = 133. max 0 draws nothing.
            canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
            break;
        }
        case STYLE_FILL:{
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Zero progress or zero max skips the wedge entirely.
            if(progress !=0 && max != 0)
                canvas.drawArc(oval, 0, 360 * progress / max, true, paint);  //根据进度画圆弧
            break;
        }
        }

    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * Zero is accepted; this does not clamp the current progress or request a redraw.
     */
    public synchronized void setMax(int max) {
        if(max < 0){
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Negative values throw and values above max are clamped, so with max 100 a call with 150
     * stores 100; postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(int progress) {
        if(progress < 0){
            throw new IllegalArgumentException("progress not less than 0");
        }
        if(progress > max){
            progress = max;
        }
        if(progress <= max){
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return cricleColor;
    }

    /**
     * Like the other color and size setters, this only stores the value, which shows at the next
     * redraw.
     */
    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

}
