/*
 * Clips a view's drawing to a rounded rectangle by means of two offscreen layers. The owning view
 * passes its size to setBounds, then calls drawMask before drawing its content. The first layer
 * receives an opaque white rounded rectangle. The second layer is saved with an SRC_IN paint, so
 * when it is restored onto the first, only content inside the rounded shape survives. setRadius
 * stores a new radius in pixels and invalidates the bound view so the next draw uses it.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import app.miteren.cn.utils.UIUtils;

/**
 * 描述：给View绘制一层圆角遮罩
 */
public class RoundMaskHelper {
    /**
     * 绑定绘制遮罩的单位View
     */
    private View view;

    /**
     * 上下文实体
     */
    private Context context;

    /**
     * 最终绘制的区域
     */
    private final RectF bounds = new RectF();

    /**
     * 圆角的弧度
     */
    private float radius = UIUtils.dip2px(6);

    /**
     * 画笔 - 消除内容层和遮罩层重叠位脏内容
     */
    private final Paint clearPaint = new Paint();
    /**
     * 画笔 - 绘制mask区域颜色
     */
    private final Paint maskPaint = new Paint();


    public RoundMaskHelper(View view, Context context) {
        this.view = view;
        this.context = context;

        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // 取两层绘制交集。显示上层。
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        maskPaint.setAntiAlias(true);
        maskPaint.setColor(0xFFFFFFFF);


    }

    /**
     * 设置圆角值
     * @param radius px
     */
    public void setRadius(float radius) {
        this.radius = radius;
        if(this.view!=null){
            this.view.invalidate();
        }
    }

    /**
     * 给绘制mask的方法提供绘制区域
     * @param w 绘制区域宽
     * @param h 绘制区域高
     */
    public void setBounds(int w, int h) {
        // Bounds start as an empty rectangle, so drawMask has nothing to draw into until this has
        // been called with the view's size.
        bounds.set(0, 0, w  , h );
    }

    /**
     * 绘制蒙层函数
     * @param canvas 画布
     */
    public void drawMask(Canvas canvas) {
        // mask内层绘制(即圆角矩形绘制)
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds,radius,radius,maskPaint);
        // mask外层绘制(非圆角矩形区域的绘制)
        canvas.saveLayer(bounds, clearPaint, Canvas.ALL_SAVE_FLAG);

    }

}
