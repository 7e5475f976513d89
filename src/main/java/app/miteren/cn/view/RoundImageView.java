/*
 * Draws the image clipped to a rectangle with rounded corners. The corner radius comes from the
 * styled attribute when it is set, otherwise from the 5 dp default converted to pixels. onLayout
 * stores the view size, and onDraw builds the outline from it and clips the canvas before the
 * image is drawn.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import app.miteren.cn.utils.AppUtils;

import cn.miteren.haha.resource.ResourceIds;

/**
 * 自定义圆角图片
 */
public class RoundImageView extends AppCompatImageView {

    int cornerRadius = AppUtils.dip2px(5.0F);  // 圆角半径
    float viewWidth;  // 控件宽
    float viewHeight; // 控件高

    public RoundImageView(Context context) {
        this(context, null);
    }
    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Canvas.clipPath is not supported on hardware-accelerated canvases before API 18, so
        // older devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.ResourceAttrs.RoundImageView, defStyleAttr, 0);
        cornerRadius = arr.hasValue(ResourceIds.ResourceAttrs.RoundImageView_radiusImageView)
                ? arr.getDimensionPixelSize(ResourceIds.ResourceAttrs.RoundImageView_radiusImageView, cornerRadius)
                : cornerRadius;
        arr.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline needs both sides longer than the radius, so with radius 10 and width 8 the
        // image is drawn unclipped. Before the first layout both sizes are 0, so nothing is
        // clipped.
        if (viewWidth > cornerRadius && viewHeight > cornerRadius) {
            Path path = new Path();
            path.moveTo(cornerRadius, 0);
            path.lineTo(viewWidth - cornerRadius, 0);
            // Each corner is a quadratic curve whose control point is the rectangle's own corner.
            path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
            path.lineTo(viewWidth, viewHeight - cornerRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
            path.lineTo(cornerRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
