/*
 * A custom View that draws a circular progress ring: a thin grey full circle as the track, a
 * thicker accent-colored arc that starts at the top and sweeps progress/maxProgress of a full
 * turn, and, in the middle, the progress number with a percent sign above a fixed label. Only the
 * layout-inflation constructor exists. setProgress stores the value and redraws; animateProgress
 * also attaches a short rotation animation to a given view. The Paint and the arc rectangle are
 * reused on every draw and set up anew each time.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 课程圆形进度条
 */

public class CourseCircleProgressBar extends View {

    /**
     * 进度最大值
     */
    private int maxProgress = 100;
    /**
     * 进度
     */
    private int progress = 0;

    /**
     * 背景圆弧的宽度
     */
    private int backgroundStrokeWidth = 2;
    /**
     * 进度圆弧的宽度
     */
    private int progressStrokeWidth = 5;

    /**
     * 圆弧的空间
     */
    RectF arcBounds = new RectF();
    /**
     * 画笔
     */
    Paint paint = new Paint();

    public CourseCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绘制进度条
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画进度条分2部分：已完成的进度、外切包络圆
        /**
         * 画布大小，决定包络圆大小
         */
        int width = this.getWidth() < this.getHeight()? this.getWidth() : this.getHeight();//取宽高中更小的值
        // Both sides use the smaller dimension, so a 200x300 view draws a 200 px square in its
        // top-left corner.
        int height = this.getWidth() < this.getHeight()? this.getWidth() : this.getHeight();//取宽高中更小的值

        /**
         * 画笔相关设置
         */
        paint.setAntiAlias(true);//设置绘制的图形抗锯齿
        paint.setColor(Color.LTGRAY);//设置绘制的画笔颜色

        canvas.drawColor(0x00000000);//清空画布

        /**
         * 画背景圆弧
         */
        paint.setStrokeWidth(backgroundStrokeWidth);//设置圆环的宽度(线的宽度）
        paint.setStyle(Paint.Style.STROKE);//设置该画笔style（空心）
        // The inset of half the thicker stroke (5/2 = 2 by integer division) keeps the arc inside
        // the view; at 200 px the rectangle runs from 2 to 198.
        arcBounds.left = progressStrokeWidth/2;
        arcBounds.top = progressStrokeWidth/2;
        arcBounds.right = width - progressStrokeWidth/2;
        arcBounds.bottom = height - progressStrokeWidth/2;
        // -90 degrees is the top of the circle, so both arcs begin at twelve o'clock.
        canvas.drawArc(arcBounds,-90,360,false,paint);

        /**
         * 画进度圆弧
         */
        paint.setColor(UIUtils.getColor(R.color.colorAccount));
        paint.setStrokeWidth(progressStrokeWidth);//设置圆环的宽度(线的宽度）
        // The float cast keeps fractions: progress 30 of 100 sweeps 108 degrees, where integer
        // division would give 0.
        canvas.drawArc(arcBounds,-90,progress/(float)maxProgress*360,false,paint);

        /**
         * 画文字
         */
        paint.setStrokeWidth(1);//设置线的宽度
        // The raw progress value is shown, so it reads as a percentage only when maxProgress is
        // 100.
        String msg1 = progress + "%";//绘画内容
        // A 200 px square gives 50 px text.
        int fontSize1 = height/4;//字体大小
        paint.setTextSize(fontSize1);//设置字体大小
        int width1 = (int) paint.measureText(msg1,0,msg1.length());//测量文字宽度
        paint.setStyle(Paint.Style.FILL);//设置画笔样式实心
        // x centres the measured text; y is the baseline, so the number sits just above the
        // centre.
        canvas.drawText(msg1,width/2-width1/2,height/2,paint);

        String msg2 = "用户选择";
        int fontSize2 = height/6;//字体大小
        paint.setTextSize(fontSize2);//设置字体大小
        // Already halved here, so it is subtracted directly to centre the label.
        int width2 = (int) paint.measureText(msg2,0,msg2.length())/2;//测量文字宽度
        DebugLog.logInfo("width:"+width/2 + ";textWidth:"+width2);
        // At 200 px the baseline is 100 + 25 + 16 + 15 = 156, below the number.
        canvas.drawText(msg2,width/2 - width2,height/2+fontSize1/2+fontSize2/2+15,paint);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * 设置当前进度值
     * @param progress
     * @param progressBar
     */
    public void setProgress(int progress,CourseCircleProgressBar progressBar) {
        this.progress = progress;
        // invalidate must run on the UI thread; it schedules onDraw with the new value.
        invalidate();//重新绘制
    }

    /**
     * 设置当前进度值(带动画)
     * @param progress
     */
    public void animateProgress(int progress,View view) {
        this.progress = progress;
        //1毫秒，重复1次，充满
        view.setAnimation(
                this.createRotateAnimation(0,(int) (360f /maxProgress*progress)) // 初始位置（角度），结束位置（角度）
        );
        // Unlike setProgress, postInvalidate may be called from any thread.
        postInvalidate();
    }

    /**
     * 旋转动画
     * @param from 初始位置（角度）
     * @param to 结束位置（角度）
     * @return
     */
    private Animation createRotateAnimation(float from, float to) {
        // An extra full turn is added to the end angle; the pivot is the view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(from,
                to+360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1);
        // One repeat plays the 1 ms rotation twice, and fillAfter leaves the view at the end
        // angle.
        rotateAnimation.setRepeatCount(1);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

}
