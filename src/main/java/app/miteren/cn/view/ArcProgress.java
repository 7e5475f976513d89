/*
 * Draws a grey 270 degree track, a coloured arc for the progress over it, and the percentage
 * centred in the view. setProgress clamps the value and invalidates, so onDraw repaints.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 弧形进度：a 270 degree gauge open at the bottom, filled clockwise, with the percentage inside.
 */
public class ArcProgress extends View {

    /**
     * Canvas angles run clockwise from three o'clock, so starting at 135 and sweeping 270 ends at
     * 45, leaving a 90 degree gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private int maxProgress = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public ArcProgress(Context context) {
        super(context);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
        // Clamped to 0..maxProgress: 120 becomes 100 and -3 becomes 0.
        this.progress = Math.max(0, Math.min(maxProgress, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        // The bounds are inset by half the stroke so the thick line stays inside the centred
        // square.
        arcBounds.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Round caps reach half a stroke past the arc's start and end angles.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, paint);
        if (progress > 0) {
            paint.setColor(UIUtils.getColor(R.color.colorAccount));
            // Float maths: progress 50 sweeps 135 degrees.
            canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress / maxProgress, false, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Shifting the baseline by half of ascent plus descent centres the glyphs on the view's
        // middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
