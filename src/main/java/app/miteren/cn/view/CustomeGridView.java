package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.miteren.cn.interf.OnCurriculumClick;
import app.miteren.cn.utils.DebugLog;

/**
 * Lays the children out left to right and wraps to a new row when the running width, counted as in
 * onMeasure, passes the available width. Rows are stacked at a pitch of child height plus ITEM_SPACING.
 */
public class CustomeGridView extends ViewGroup {
    private static final int PADDING_H = 5;
    private static final int PADDING_V = 2;
    private static final int MARGIN_START = 25;
    private static final int ITEM_SPACING = 30;

    public View selectedView;
    private int selectedPosition = 0;
    private OnCurriculumClick listener;

    public CustomeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomeGridView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int i, int j, int actualWidth, int l) {
        int n = this.getChildCount();
        int width = actualWidth - i;
        int x = MARGIN_START;
        int row = 1;
        int used = 0;
        for (int index = 0; index < n; index++) {
            View view = getChildAt(index);
            int wView = view.getMeasuredWidth();
            int hView = view.getMeasuredHeight();
            // x is the right edge of the current child. Wrapping uses the same running total as
            // onMeasure (child width plus 45). For width 300 and children 100 wide the total is 145,
            // then 290, then 435. 435 is past 300, so x becomes 25 + 100 = 125 and row becomes 2.
            x += wView + ITEM_SPACING;
            used += wView + ITEM_SPACING + 15;
            if (used > width) {
                x = MARGIN_START+wView;
                row++;
                used = wView + ITEM_SPACING + 15;
            }
            // This is the bottom of the current row. With hView 40 on row 2 it is (30 + 40) * 2 =
            // 140.
            int height = (ITEM_SPACING + hView) * row;
            final int position = index;
            if (index == 0) {
                view.layout(x - wView - ITEM_SPACING, height - hView, x -ITEM_SPACING, height);
            } else {
                view.layout(x - wView, height - hView, x, height);
            }

            DebugLog.logInfo("XXXXXXX是多少："+x+",autualWidth::"+width);
            // The listener is reattached on every layout pass. setOnCurriculumClick must be called
            // before any child is clicked. The previous selection is passed to the callback before
            // it is replaced.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(selectedPosition, selectedView, position, v);
                    selectedPosition = position;
                    selectedView = v;
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int widthSize = MeasureSpec.getSize(widthSpec) - 80;//GridView宽度减去GridView的左右Padding
        int childCount = getChildCount();
        DebugLog.logInfo("个数"+childCount);
        int heightSizeF = 0;
        int widthSizeF = 0;
        int row = 1;
        /*对所有子控件测量*/
        {
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                view.setPadding(PADDING_H, PADDING_V, PADDING_H, PADDING_V);
                // A spec of 0 is UNSPECIFIED, so each child reports its own wrap size.
                view.measure(0, 0);
                int childWidth = view.getMeasuredWidth();
                int childHeight = view.getMeasuredHeight();
                // Each child takes its width plus 45 here, so wrapping is judged on wider items
                // than in onLayout. With no children the measured height stays 0.
                int item_width = childWidth + ITEM_SPACING + 15;
                widthSizeF += childWidth + ITEM_SPACING + 15;
                if (widthSizeF > widthSize) {
                    row++;
                    widthSizeF = item_width;
                }

                heightSizeF = (childHeight + ITEM_SPACING) * row;
            }
        }
        DebugLog.logInfo("XXXXX个数:"+widthSizeF+",actualWidth::"+widthSize);
        setMeasuredDimension(widthSize, heightSizeF);
    }

    public void setOnCurriculumClick(OnCurriculumClick listener) {
        this.listener = listener;
    }
}
