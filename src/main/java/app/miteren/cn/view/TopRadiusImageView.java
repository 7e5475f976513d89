/*
 * An ImageView that clips its drawing to a rectangle whose two top corners are rounded by 6 dp and
 * whose bottom corners stay square.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.miteren.cn.utils.UIUtils;

/**
 * 上方圆角的图片
 */
public class TopRadiusImageView extends ImageView {

    /**
     * Pairs of x and y radii for the top-left, top-right, bottom-right and bottom-left corners, in
     * that order.
     */
    private float[] cornerRadii = new float[]{
            UIUtils.dip2px(6),UIUtils.dip2px(6),
            UIUtils.dip2px(6), UIUtils.dip2px(6),
            0,0,
            0, 0};


    public TopRadiusImageView(Context context) {
        super(context);
    }

    public TopRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip path is rebuilt from the current size on each draw and applied before
        // super.onDraw, so the image itself is cut.
        Path path = new Path();
        int w = getWidth();
        int h = getHeight();
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }


}
