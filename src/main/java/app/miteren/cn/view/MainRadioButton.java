/*
 * Radio button that draws a red dot over its normal drawing while setRedDotVisible(true) is in
 * effect.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

/**
 * Tab button of the main screen that can show a red dot at its top right corner.
 */
public class MainRadioButton extends AppCompatRadioButton {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showDot;

    public MainRadioButton(Context context) {
        this(context, null);
    }

    public MainRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.RED);
    }

    public void setRedDotVisible(boolean visible) {
        // Redraws only when the flag actually changes.
        if (showDot != visible) {
            showDot = visible;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDot) {
            // The radius is 4 dp; at density 2 that is 8 px, centred 24 px right of the middle and
            // 16 px below the top.
            float radius = 4 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() * 0.5f + radius * 3, radius * 2, radius, dotPaint);
        }
    }
}
