/*
 * Draws a single horizontal bar with rounded ends in lineColor, its thickness set by lineHeight;
 * both setters invalidate so the next draw uses the new values. CustomTabLayout lays it out
 * exactly lineHeight tall and uses it as the selection indicator.
 */
package app.miteren.cn.view.tabLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class TabViewItemLine extends View {
    private Paint paint;
    private Context context;
    private int lineColor;
    private int lineHeight = 10;

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public TabViewItemLine(Context context) {
        this(context, null);
    }

    public TabViewItemLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabViewItemLine(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineHeight);
        // Shifting by half the height and shortening the line by the height leaves room for the
        // round caps, which reach half the stroke past each end; e.g. a 40 by 10 view draws from x
        // 5 to 35 and the caps fill 0 to 40.
        canvas.translate(getHeight() / 2, getHeight() / 2);
        canvas.drawLine(0, 0, getWidth() - getHeight(), 0, paint);
    }
}
