/*
 * Adds time markers to a seek bar: one small circle is drawn over the bar for each point passed to
 * setTimePointData. onSizeChanged records the view size, and onDraw draws the normal bar first,
 * then the circles at the x positions that timeToX computes.
 */
package app.miteren.cn.VideoPlayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import app.miteren.cn.VideoPlayer.config.PlayerUtils;
import app.miteren.cn.bean.VideoPointBean;

import java.util.List;

public class VideoPointSeekBar extends AppCompatSeekBar {

    private Context context;
    private Paint paint;
    private int viewHeight;
    private int viewWidth;
    private int pointColor = Color.WHITE;
    private List<VideoPointBean.Data> timePoints;

    public VideoPointSeekBar(Context context) {
        this(context, null);
    }

    public VideoPointSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPointSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(pointColor);
        paint.setStrokeWidth(PlayerUtils.dpToPx(context, 1.0F));
        paint.setAntiAlias(true);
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
        if (timePoints != null && timePoints.size() > 0) {
            drawPoints(canvas);
        }
    }

    private void drawPoints(Canvas canvas) {
        for (VideoPointBean.Data timePoint : timePoints) {
            // Each circle has a 2dp radius and is centred at half the view height.
            canvas.drawCircle(timeToX(timePoint.Time), viewHeight / 2, PlayerUtils.dpToPx(context, 2.0F), paint);
        }
    }

    public float timeToX(int time) {
        // Scales time by 1000 relative to getMax(), then maps it across the padded width. With max
        // 100000, time 50, width 500 and 20px padding on each side, the result is
        // 50000/100000*460+20 = 250. From API 17 start and end padding are used; older versions
        // use left and right padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return (float) (time * 1.0 * 1000 / getMax() * (viewWidth - (getPaddingStart() + getPaddingEnd()))) + getPaddingStart();
        }
        return (float) (time * 1.0 * 1000 / getMax() * (viewWidth - (getPaddingLeft() + getPaddingRight()))) + getPaddingLeft();
    }

    public void setTimePointData(List<VideoPointBean.Data> timePoints) {
        // The list is stored as given; a null or empty list draws no points on the next draw.
        this.timePoints = timePoints;
        invalidate();
    }
}
