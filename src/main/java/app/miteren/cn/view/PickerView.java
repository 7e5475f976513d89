/*
 * Row i is drawn at the view's centre plus (i − selected) row heights plus moveOffset, so selected
 * and moveOffset together fix every row's place. A drag adds to moveOffset and moves the selection
 * one row each time the offset passes half a row. Lifting or cancelling calls setSelected, which
 * zeroes the offset and reports the row. setData returns to row 0 without reporting.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of strings: drag to scroll, the row nearest the centre is selected when the
 * finger lifts and reported to the OnSelectListener.
 */
public class PickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> data = new ArrayList<>();
    private int selected;
    /**
     * Drag in pixels beyond the selected row; it stays within half a row unless the first or last
     * row is reached.
     */
    private float moveOffset;
    private float lastY;
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelect(String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        // A null list becomes empty; any other list is kept as given, not copied.
        this.data = data == null ? new ArrayList<String>() : data;
        selected = 0;
        moveOffset = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Positions out of range are ignored without a report; any valid position reports, even when
     * it is unchanged.
     */
    public void setSelected(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        selected = position;
        moveOffset = 0;
        invalidate();
        if (listener != null) {
            listener.onSelect(data.get(selected));
        }
    }

    private float rowHeight() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows (40 dp each); resolveSize keeps it within the parent's limit.
        int height = resolveSize((int) (rowHeight() * 5), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        for (int i = 0; i < data.size(); i++) {
            float y = centerY + (i - selected) * row + moveOffset;
            // Rows lying more than one row outside the view are skipped.
            if (y < -row || y > getHeight() + row) {
                continue;
            }
            // With 40 px rows and 200 px height, scale is 1 at the centre and 1 − 100/140 ≈ 0.29
            // at an edge, giving text sizes of 22 px and about 15 px.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (getHeight() / 2f + row));
            paint.setTextSize(row * (0.3f + 0.25f * scale));
            paint.setColor(i == selected ? 0xFF333333 : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting by half of ascent + descent centres the glyphs on y.
            canvas.drawText(data.get(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Returning true claims the gesture, so the following MOVE and UP events come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows moved change the selection, keeping the offset within half a row.
                while (moveOffset > row / 2 && selected > 0) {
                    selected--;
                    moveOffset -= row;
                }
                while (moveOffset < -row / 2 && selected < data.size() - 1) {
                    selected++;
                    moveOffset += row;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps the row back to the centre and reports it.
                setSelected(selected);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
