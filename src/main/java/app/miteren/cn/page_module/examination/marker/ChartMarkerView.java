/*
 * Draws a chart highlight marker as a rounded bubble with an arrow, showing the highlighted value
 * as a whole number, with an icon centred on the point. refreshContent sets the text before the
 * library measures and lays out the view. draw then paints the icon and chooses whether the bubble
 * goes above or below the point, depending on the room at the top. It paints the bubble shape and
 * renders the inflated layout inside it.
 */
package app.miteren.cn.page_module.examination.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * 自定义markerView
 */

public class ChartMarkerView extends MarkerView {

    /**
     * 气泡背景色
     */
    private final int markerColor;
    /**
     * 箭头的高度
     */
    private final int arrowHeight;
    /**
     * 箭头的宽度
     */
    private final int arrowWidth;
    /**
     * 气泡和点之间的间隔
     */
    private final float markerGap;
    /**
     * 圆角弧度
     */
    private final float cornerRadius;
    /**
     * 要显示的内容
     */
    private final TextView contentText;
    /**
     * Decoded once in the constructor; its height also shifts the bubble away from the point.
     */
    private Bitmap iconBitmap;
    private int iconWidth;
    private int iconHeight;

    public ChartMarkerView(Context context) {
        super(context, R.layout.layout_for_custom_marker_view);
        markerColor = 0xFFFD9138;
        arrowHeight = dpToPx(5);
        arrowWidth = dpToPx(10);
        markerGap = dpToPx(2);
        cornerRadius = dpToPx(2);
        contentText = (TextView) findViewById(R.id.tvContent);
        iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.against);
        iconWidth = iconBitmap.getWidth();
        iconHeight = iconBitmap.getHeight();
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            // Candle entries show their high and other entries show y, with zero decimal digits
            // and thousands separators, so 1234 reads as "1,234".
            contentText.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            contentText.setText(Utils.formatNumber(e.getY(), 0, true));
        }
        // super must come after setText, because it measures and lays out the view with the new
        // text.
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // Without a chart reference, the default MarkerView drawing is used.
        if (getChartView() == null) {
            super.draw(canvas, posX, posY);
            return;
        }

        final Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(markerColor);
        final Paint pathPaint = new Paint();
        pathPaint.setStyle(Paint.Style.FILL);
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(markerColor);

        final float width = getWidth();
        final float height = getHeight();
        // The save count lets restoreToCount undo every translate below in one step.
        final int saveCount = canvas.save();
        // 将画布移动到需要画气泡的位置
        canvas.translate(posX, posY);

        //画自定义icon
        canvas.drawBitmap(iconBitmap, -iconWidth / 2f, -iconHeight / 2f, null);

        final Path path = new Path();
        // If the point is too close to the top to fit the bubble, arrow, gap and half the icon
        // above it, the bubble goes below. With height 40, arrow 10, gap 4 and icon 20 the
        // threshold is 64, so a point at y 50 gets the bubble below and a point at y 100 gets it
        // above.
        if (posY < height + arrowHeight + markerGap + iconHeight / 2f) {
            // 移动画布到手指下方
            canvas.translate(0, height + arrowHeight + markerGap + iconHeight / 2f);
            // The arrow tip points up at the point. Its base reaches cornerRadius into the
            // rectangle so it joins below the rounded corner.
            path.moveTo(0, -height - arrowHeight);
            path.lineTo(arrowWidth / 2f, -height + cornerRadius);
            path.lineTo(-arrowWidth / 2f, -height + cornerRadius);
            path.lineTo(0, -height - arrowHeight);

            final RectF rect = new RectF(-width / 2, -height, width / 2, 0);
            canvas.drawPath(path, pathPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
            // Moving to the rectangle's top-left lets draw(canvas) render the layout inside the
            // bubble.
            canvas.translate(rect.left, rect.top);
        } else {
            // 移动画布到手指上方
            canvas.translate(0, -height - arrowHeight - markerGap - iconHeight / 2f);
            path.moveTo(0, height + arrowHeight);
            path.lineTo(arrowWidth / 2f, height - cornerRadius);
            path.lineTo(-arrowWidth / 2f, height - cornerRadius);
            path.lineTo(0, height + arrowHeight);

            final RectF rect = new RectF(-width / 2, 0, width / 2, height);
            canvas.drawPath(path, pathPaint);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
            canvas.translate(rect.left, rect.top);
        }
        // View.draw paints the inflated layout, including contentText, at the current origin.
        draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * 单位转换 dp -> px
     */
    private int dpToPx(int dp) {
        // The result is truncated to whole pixels: at density 1.5, 5 dp gives 7 px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
