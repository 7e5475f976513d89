/*
 * Progress ring: setProgress stores a value clamped to 0..maxProgress and invalidates. onDraw uses
 * the largest centred square to draw a grey full ring, then an accent arc from the top whose sweep
 * is progress's share of maxProgress, then the number with a percent sign in the middle. One Paint
 * is reused for all three, so each step sets the properties it needs.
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
 * 圆形进度：a grey ring, the progress arc clockwise from the top, and the percentage in the middle.
 */
public class NewProgressCircleView extends View {

    private int maxProgress = 100;
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public NewProgressCircleView(Context context) {
        super(context);
    }

    public NewProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewProgressCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setProgress(int progress) {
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
        // The stroke is a twelfth of the side, and the bounds are inset by half of it so the ring
        // stays inside: a 120 px square gives a 10 px stroke and bounds 5..115.
        float stroke = size / 12f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left + stroke / 2, top + stroke / 2, left + size - stroke / 2, top + size - stroke / 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(0xFFEEEEEE);
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        paint.setColor(UIUtils.getColor(R.color.colorAccount));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Starting at -90 degrees puts the arc's start at twelve o'clock; progress 25 sweeps 25 *
        // 360 / 100 = 90 degrees.
        canvas.drawArc(arcBounds, -90, progress * 360f / maxProgress, false, paint);
        paint.setStrokeCap(Paint.Cap.BUTT);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Subtracting half of ascent plus descent centres the glyphs vertically on the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
