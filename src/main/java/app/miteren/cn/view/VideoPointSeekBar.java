/*
 * A seek bar that marks time points on its track. setTimePointData stores a list and invalidates
 * the bar. Each draw first paints the normal bar, then a white circle of 2 dp radius at the
 * vertical centre for every point. timeToX maps each point's time onto the track using the width
 * cached by onSizeChanged; before the first size change that width is 0.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import app.miteren.cn.bean.VideoPointBean;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

public class VideoPointSeekBar  extends AppCompatSeekBar {
    /**
     * 视频进度条的相对控件的宽高
     */
    private int viewWidth, viewHeight;
    private List<VideoPointBean.Data> timePoints;
    private Paint pointPaint;
    private int lineColor = Color.WHITE;

    public VideoPointSeekBar(Context context) {
        this(context, null);
    }

    public VideoPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        pointPaint = new Paint();
        pointPaint.setColor(lineColor);
        pointPaint.setStrokeWidth(UIUtils.dip2px(1));
        pointPaint.setAntiAlias(true);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null or empty list leaves only the normal bar.
        if (timePoints != null && timePoints.size() > 0) {
            drawTimePoints(canvas);
        }
    }

    private void drawTimePoints(Canvas canvas) {
        for (VideoPointBean.Data timePoint : timePoints) {
            canvas.drawCircle(timeToX(timePoint.Time), viewHeight / 2, UIUtils.dip2px(2) ,
                    pointPaint);
        }
    }

    public float timeToX(int timeSeconds) {
        //得到以毫秒为单位的时间
        double timeMillis = timeSeconds * 1.0 * 1000;
        // Converts seconds to milliseconds and treats getMax() as milliseconds, scales the result
        // to the width between the paddings, and shifts it by the start padding. With max 600000,
        // time 150, width 1000 and 20 px padding on each side: 150000 / 600000 = 0.25, times 960
        // is 240, plus 20 gives x = 260.
        return (float) (timeMillis / getMax() * (viewWidth - getPaddingStart() - getPaddingEnd())) + getPaddingStart();
    }


    public void setTimePointData(List<VideoPointBean.Data> timePoints) {
        this.timePoints = timePoints;
        invalidate();
    }

}
