/*
 * Draws a vertical score chart: dashed horizontal lines labelled from the minimum score at the
 * bottom to the maximum at the top, and a yellow and a green marker placed at heights proportional
 * to their scores, each with a bitmap bubble showing its value. Sizes that depend on resources are
 * set in onAttachedToWindow and the line end in onMeasure, and both must run before onDraw can
 * place anything. setScores rebuilds the scale and labels and requests a new layout. The bubble
 * bitmaps are decoded on attach and recycled on detach.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.miteren.jlyoutiku.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ScorePointView extends View {
    private Paint textPaint;
    private Paint dashPaint;
    private Paint yellowPaint;
    private Paint greenPaint;
    private Paint valuePaint;
    private Context context;
    private Bitmap yellowBitmap;
    private Bitmap greenBitmap;
    /*上下预留空间*/
    private int paddingTop = 60;
    /*最大分数*/
    private int maxScore = 100;
    private int minScore = 0;
    /**
     * -1 means unset, and onDraw skips both markers until both scores are 0 or more.
     */
    private double greenScore = -1;
    private int yellowScore = -1;
    /*图表的高度*/
    private int chartHeight = 0;
    /*图表左边的分割标签*/
    private List<String> labels = new ArrayList<>();
    /*标线标签的X*/
    private int labelX = 0;
    /*标线结束X*/
    private int lineEndX = 0;
    /*标线开始X*/
    private int lineStartX = 0;
    /*每个分段的间距*/
    private int rowHeight = 0;
    /*黄色点到左边距离*/
    private int yellowX = 0;
    /*绿色点到左边距离*/
    private int greenX = 0;

    /*文字垂直居中偏差*/
    private float labelOffset = 0;
    private float valueOffset = 0;
    /***
     * 图表要显示的分段数量，默认5个
     */
    private int segments = 5;
    private RectF yellowRect = new RectF();
    private RectF greenRect = new RectF();
    /**
     * The pattern "#" prints the score with no fraction digits, rounding it, so 87.6 prints as 88.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#");

    public ScorePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    public ScorePointView(Context context) {
        this(context, null);
    }

    public ScorePointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initPaints(Context context) {
        this.context = context;
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.textColor9));
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_20));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline shift that centres text on a line. Ascent is negative, so ascent -20 and
        // descent 6 give 13 - 20 = -7, and drawing at y + 7 centres the glyphs on y.
        labelOffset = (fontMetrics.descent - fontMetrics.ascent) / 2 + fontMetrics.ascent;
        dashPaint = new Paint();
        dashPaint.setColor(getResources().getColor(R.color.textColora3));
        dashPaint.setStrokeWidth(getResources().getDimension(R.dimen.px_1));
        dashPaint.setPathEffect(new DashPathEffect(new float[]{6, 3}, 0));

        yellowPaint = new Paint();
        yellowPaint.setColor(getResources().getColor(R.color.textColorffcc35));
        yellowPaint.setAntiAlias(true);
        yellowPaint.setStyle(Paint.Style.FILL);

        greenPaint = new Paint();
        greenPaint.setColor(getResources().getColor(R.color.textColor5cc659));
        greenPaint.setAntiAlias(true);
        greenPaint.setStyle(Paint.Style.FILL);

        valuePaint = new Paint();
        valuePaint.setColor(getResources().getColor(R.color.white));
        valuePaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_28));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setStrokeWidth(1f);
        Paint.FontMetrics fontMetricsvaule = valuePaint.getFontMetrics();
        // Half the text height, added to the middle of the bubble to get the baseline of the
        // value.
        valueOffset = (fontMetricsvaule.descent - fontMetricsvaule.ascent) / 2;

        // Default scale is 0 and then maxScore * i / segments, which gives 0, 20, 40, 60, 80, 100
        // for a maximum of 100 and 5 segments.
        labels.add(String.valueOf(minScore));
        for (int index = 1; index < segments + 1; index++) {
            int score = maxScore * index / segments;
            labels.add(String.valueOf(score));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.labelX = this.getResources().getDimensionPixelOffset(R.dimen.px_27);
        this.lineStartX = this.getResources().getDimensionPixelSize(R.dimen.px_68);
        this.yellowX = this.labelX + 100;
        /*绿色点在黄色点右侧180*/
        this.greenX = this.yellowX + 180;
        this.rowHeight = this.getResources().getDimensionPixelSize(R.dimen.distance_42);
        // One row per segment plus paddingTop above and below. For example, rowHeight 42 with the
        // default 5 segments gives 210 + 120 = 330.
        int h = this.rowHeight * this.segments;
        this.chartHeight = h + this.paddingTop + this.paddingTop;
        this.yellowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.message_yellow);
        this.greenBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.message_green);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.lineEndX = MeasureSpec.getSize(widthMeasureSpec) - this.labelX;
        // View's default measuring takes an AT_MOST size as is, so the height becomes chartHeight
        // whatever the parent offers.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.chartHeight, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // Labels run from the last and highest at the top down to index 0 at the bottom, one
        // rowHeight apart. With paddingTop 60, rowHeight 42 and 6 labels, the lines sit at 60,
        // 102, and so on down to 270, which is chartHeight - paddingTop.
        int currentNodeY = this.paddingTop;
        for (int index = labels.size() - 1; index >= 0; index--) {
            if (index == 0) {
                // bottom line
                drawLabel(canvas, index, currentNodeY);
            } else {
                drawLabel(canvas, index, currentNodeY);
            }
            currentNodeY += rowHeight;
        }
        if (greenScore >= 0 && yellowScore >= 0) {
            double currentNodeHeight = this.chartHeight - this.paddingTop - this.paddingTop;
            // The height above the bottom is the plot height scaled by score / maxScore, plus
            // paddingTop, and is then flipped. With chartHeight 330, a plot of 210 and a score of
            // 50 out of 100, this gives 105 + 60 = 165, drawn at y 165. A score of 0 lands on the
            // bottom line at 270.
            float yellowY = (int) ((this.chartHeight - this.paddingTop - this.paddingTop) * (yellowScore * 1.0f / maxScore * 1.0f)) + this.paddingTop;
            float greenY = (int) (currentNodeHeight * (greenScore * 1.0 / maxScore * 1.0)) + this.paddingTop;
            canvas.drawCircle(yellowX, chartHeight - yellowY, 10, yellowPaint);
            canvas.drawCircle(greenX, chartHeight - greenY, 10, greenPaint);
            // The bubble is 90 px wide and 60 px tall, centred on the dot horizontally and
            // starting 5 px below it. The value text is centred on the same x.
            yellowRect.set(yellowX - 45, chartHeight - yellowY + 5, yellowX + 45, chartHeight - yellowY + 65);
            canvas.drawBitmap(yellowBitmap, null, yellowRect, null);
            canvas.drawText(String.valueOf(yellowScore), yellowX, chartHeight - yellowY + 30 + valueOffset, valuePaint);
            greenRect.set(greenX - 45, chartHeight - greenY + 5, greenX + 45, chartHeight - greenY + 65);
            canvas.drawBitmap(greenBitmap, null, greenRect, null);
            canvas.drawText(String.valueOf(decimalFormat.format(greenScore)), greenX, chartHeight - greenY + 30 + valueOffset, valuePaint);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != yellowBitmap) {
            yellowBitmap.recycle();
            yellowBitmap = null;
        }
        if (null != greenBitmap) {
            greenBitmap.recycle();
            greenBitmap = null;
        }
    }

    private void drawLabel(final Canvas canvas, int index, final int y) {
        String label = labels.get(index);
        canvas.drawText(label, labelX, y - labelOffset, textPaint);
        this.setLayerType(LAYER_TYPE_SOFTWARE, null);
        canvas.drawLine(this.lineStartX, y, this.lineEndX, y, this.dashPaint);
    }

    /***
     * @param greenScore   绿色点的分数
     * @param yellowScore  黄色点的分数
     * @param segments     尺子要显示的线条数量
     * @param axisInterval 刻度间隔向上取整的单位，传0则刻度间隔为 mTotalWidth 除以线条数
     * @param mTotalWidth  尺子宽度
     */
    public void setScores(double greenScore, int yellowScore, int segments, int axisInterval, int mTotalWidth) {
        this.greenScore = greenScore;
        this.yellowScore = yellowScore;
        labels.clear();
        if (segments <= 0) {
            this.segments = 5;
        } else {
            this.segments = segments;
        }
        int interval = 0;
        float maxZoom = mTotalWidth * 1.0f / this.segments * 1.0f;
        // With axisInterval 0 the step is the width split evenly by integer division. Otherwise
        // the per-segment width is rounded up to the next multiple of axisInterval: width 230, 5
        // segments and interval 10 give 46, then 56 - 6 = 50, so the top score is 250. An exact 50
        // becomes 60.
        if (axisInterval == 0) {
            interval = mTotalWidth / this.segments;
        } else {
            float total = maxZoom + axisInterval;
            interval = (int) (total - total % axisInterval);
        }
        this.maxScore = interval * this.segments;
        // Labels are rebuilt from scratch, and the bottom one is always minScore.
        labels.add(String.valueOf(minScore));
        for (int index = 1; index < this.segments + 1; index++) {
            int score = maxScore * index / this.segments;
            labels.add(String.valueOf(score));
        }
        // The chart grows or shrinks to one row per segment, as in onAttachedToWindow.
        this.chartHeight = this.rowHeight * this.segments + this.paddingTop + this.paddingTop;
        // chartHeight changed, so layout must rerun for onMeasure to apply it, and postInvalidate
        // also works off the UI thread. Before attach rowHeight is still 0, but onAttachedToWindow
        // then recomputes chartHeight with the new segment count.
        requestLayout();
        postInvalidate();
    }
}
