/*
 * Draws each HistogramItem in an equal-width slot across the view, from left to right. setData
 * copies the list, keeps the highlight columns, and requests a new layout and redraw. onDraw gives
 * every item the same bar shape from BAR_HEIGHTS and colours one column: the one from positions if
 * given, or else the item's own getRankPosition. It then draws axis labels that split maxValue
 * into COLUMNS steps, and a value-and-rank line in the highlight colour.
 */
package app.miteren.cn.view.histogram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the items side by side: each is a title, HistogramItem.COLUMNS bars with the user's
 * column highlighted, the axis values under the bars and the user's rank.
 */
public class CustomHistogram extends View {
    /**
     * Relative bar heights as fractions of the chart area. Index c is read for column c, so the
     * array needs at least HistogramItem.COLUMNS entries. Every item uses the same heights; only
     * the colour marks the user's column.
     */
    private static final float[] BAR_HEIGHTS = {0.35f, 0.7f, 1f, 0.6f, 0.3f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<HistogramItem> items = new ArrayList<>();
    /**
     * Highlight column for each item index. Items past the end of this array fall back to their
     * own getRankPosition.
     */
    private int[] positions = new int[0];
    private int barColor = Color.parseColor("#E3E8F0");
    private int highlightColor = Color.parseColor("#FF7200");
    private int textColor = Color.parseColor("#666666");

    public CustomHistogram(Context context) {
        super(context);
    }

    public CustomHistogram(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The list is copied, so later changes by the caller are not drawn until setData is called
     * again. The positions array is kept as passed.
     */
    public void setData(List<HistogramItem> items, int... positions) {
        this.items = new ArrayList<>(items);
        this.positions = positions;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is 180dp in pixels, for example 540 px at density 3. resolveSize keeps it
        // within the parent's height spec, and the width is taken from the spec as is.
        int height = (int) (180 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textSize = 12 * density;
        // Example: width 900 with 3 items gives 300 px per slot. With height 540 at density 3
        // (textSize 36), chartTop is 90 and chartBottom is 432, which leaves a title row above and
        // two text rows below.
        float itemWidth = getWidth() / (float) items.size();
        float chartTop = textSize * 2.5f;
        float chartBottom = getHeight() - textSize * 3f;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        for (int i = 0; i < items.size(); i++) {
            HistogramItem item = items.get(i);
            // A value outside 0 to COLUMNS - 1 from positions matches no column, so no bar is
            // highlighted.
            int highlight = i < positions.length ? positions[i] : item.getRankPosition();
            // There is a 10% margin on each side of the slot, and the bars share the middle 80%.
            // For a 300 px slot, left is slot start + 30 and each bar is 48 px wide.
            float left = i * itemWidth + itemWidth * 0.1f;
            float barWidth = itemWidth * 0.8f / HistogramItem.COLUMNS;
            paint.setColor(textColor);
            canvas.drawText(item.getTitle() == null ? "" : item.getTitle(), i * itemWidth + itemWidth / 2, textSize * 1.2f, paint);
            for (int c = 0; c < HistogramItem.COLUMNS; c++) {
                float top = chartBottom - (chartBottom - chartTop) * BAR_HEIGHTS[c];
                paint.setColor(c == highlight ? highlightColor : barColor);
                // A 2dp inset on both sides of each bar leaves a visible gap between neighbours.
                canvas.drawRect(left + c * barWidth + 2 * density, top, left + (c + 1) * barWidth - 2 * density, chartBottom, paint);
                paint.setColor(textColor);
                // Integer division, so maxValue 1500 gives labels 300, 600, 900, 1200 and 1500.
                // maxValue 7 gives 1 to 5, which falls short of 7.
                canvas.drawText(String.valueOf(item.getMaxValue() / HistogramItem.COLUMNS * (c + 1)),
                        left + (c + 0.5f) * barWidth, chartBottom + textSize * 1.2f, paint);
            }
            paint.setColor(highlightColor);
            // The value and rank are drawn centred under the axis labels, in the highlight colour.
            canvas.drawText(item.getValue() + " · 第" + item.getRank() + "名", i * itemWidth + itemWidth / 2,
                    chartBottom + textSize * 2.6f, paint);
        }
    }
}
