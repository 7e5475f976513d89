package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import app.miteren.cn.utils.AppUtils;

/**
 * Tree node icon of an expandable chapter list. Besides the image it draws the connecting line
 * above the icon (any child row) and below it (when a row follows under the same line).
 * Status: 0 leaf with rows below, 1 collapsed child, 2 spread child, 3 last leaf, 4 collapsed
 * root, 5 spread root. The status is also set as the image level, for level-list drawables.
 */
public class ExpandImageView extends AppCompatImageView {

    private int status;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandImageView(Context context) {
        this(context, null);
    }

    public ExpandImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(AppUtils.dip2px(1.0F));
    }

    public void setStatus(int status) {
        this.status = status;
        setImageLevel(status);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = getWidth() / 2f;
        int imageHeight = getDrawable() != null ? Math.min(getDrawable().getIntrinsicHeight(), getHeight()) : 0;
        float imageTop = (getHeight() - imageHeight) / 2f;
        boolean lineAbove = status <= 3;
        boolean lineBelow = status == 0 || status == 1 || status == 2 || status == 5;
        if (lineAbove) {
            canvas.drawLine(x, 0, x, imageTop, linePaint);
        }
        if (lineBelow) {
            canvas.drawLine(x, imageTop + imageHeight, x, getHeight(), linePaint);
        }
        super.onDraw(canvas);
    }
}
