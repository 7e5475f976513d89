/*
 * Draws a filled circle in a configurable colour behind the text and measures itself as a square
 * so the circle fits. The colour comes from the styled attribute and falls back to a colour
 * resource; setBackColor replaces it and requests a redraw.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.miteren.haha.resource.ResourceIds;

public class RoundTextView extends AppCompatTextView {
    private Paint paint;

    private int backColor;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initPaint();
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.ResourceAttrs.RoundTextView);
        if (ta == null) {
            return;
        }
        try {
            // Without the attribute the colour resource is used. The recycle in finally runs even
            // if reading throws.
            backColor = ta.getColor(ResourceIds.ResourceAttrs.RoundTextView_back_color, ContextCompat.getColor(context, ResourceIds.ColorResIds.colorAccount));
        } finally {
            ta.recycle();
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The larger measured side becomes both sides, so a text measured 80 by 40 becomes 80 by
        // 80.
        int size = Math.max(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is applied at each draw, so a value set by setBackColor shows on the next
        // frame.
        paint.setColor(backColor);
        // getWidth、getHeight 获取到的是TextView的大小
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.max(getWidth(), getHeight()) / 2, paint);
        // Calling super after the circle puts the text on top of it.
        super.onDraw(canvas);
    }

    public void setBackColor(int c) {
        backColor = c;
        invalidate();
    }
}
