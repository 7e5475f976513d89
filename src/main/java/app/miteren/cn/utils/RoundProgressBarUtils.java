/*
 * Draws a ring gauge in onDraw from fields set by the setters, and each setter calls invalidate so
 * the next frame shows the new value. All sizes come from the smaller side of the view, so the
 * ring and its text scale together. A view with no size draws nothing.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress used by the result screens: a grey track, an arc for the current progress out of
 * 100, the progress value in the middle as given (6.5 as 6.5, 50 as 50), an optional line above it and an optional line below.
 */
public class RoundProgressBarUtils extends View {
    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * Progress out of MAX; a value outside 0..100 is shown as given in the text but clamped for
     * the arc.
     */
    private double currentProgress;
    private int circleColor = Color.parseColor("#EEEEEE");
    private int progressEndColor = Color.parseColor("#FF7200");
    private int topTextColor = Color.parseColor("#999999");
    private String topText;
    private String thirdText;

    public RoundProgressBarUtils(Context context) {
        super(context);
    }

    public RoundProgressBarUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    public void setProgressEndColor(int progressEndColor) {
        this.progressEndColor = progressEndColor;
        invalidate();
    }

    public void setTopTextColor(int topTextColor) {
        this.topTextColor = topTextColor;
        invalidate();
    }

    public void setTopText(String topText) {
        this.topText = topText;
        invalidate();
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // Stroke and radius follow the smaller side: size 280 gives stroke 20 and radius 120, so
        // the stroke's outer edge sits at 130, inside the view.
        float stroke = size / 14f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f - stroke;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(circleColor);
        // The full circle is drawn first as the track, then the progress arc goes over it from the
        // top (-90 degrees), clockwise.
        canvas.drawArc(arcRect, 0, 360, false, paint);
        paint.setColor(progressEndColor);
        // Progress 25 gives a 90 degree sweep; 150 is clamped to 100 and fills the ring, and -5
        // gives no arc.
        float sweep = (float) (360 * Math.max(0, Math.min(currentProgress, MAX)) / MAX);
        canvas.drawArc(arcRect, -90, sweep, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(progressEndColor);
        paint.setTextSize(radius / 2.2f);
        // Whole numbers are shown without a decimal point (50.0 as 50); other values use Java's
        // double text (6.5 as 6.5).
        String value = currentProgress == (long) currentProgress ? String.valueOf((long) currentProgress) : String.valueOf(currentProgress);
        // Moving the baseline down by a third of the text size roughly centres the digits
        // vertically.
        canvas.drawText(value, cx, cy + paint.getTextSize() / 3f, paint);
        paint.setColor(topTextColor);
        paint.setTextSize(radius / 5f);
        // Both extra lines use the same smaller grey size; the top line sits above the centre and
        // the third line below the value.
        if (topText != null) {
            canvas.drawText(topText, cx, cy - radius / 2.5f, paint);
        }
        if (thirdText != null) {
            canvas.drawText(thirdText, cx, cy + radius / 1.8f, paint);
        }
    }
}
