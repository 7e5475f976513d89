/*
 * Spaces and draws dividers between cells of a RecyclerView, using the theme's list divider
 * drawable. getItemOffsets reserves room beside and below each cell, depending on whether the cell
 * sits in the last row or the last column of a GridLayoutManager. onDraw paints a horizontal strip
 * under, and a vertical strip to the right of, every attached child. The row and column checks
 * both use the grid's span count, and with any other layout manager they report false.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Read once per constructor to fetch the theme's listDivider drawable.
     */
    private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

    private Drawable divider;
    private int spacing;

    public GridDividerDecoration(Context context,int spacing ) {
        this.spacing = spacing;
        // The TypedArray is recycled right after the drawable is read, as the framework requires.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }



    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top=spacing;
        outRect.bottom=spacing;
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();

        // Checked before the column test, so a cell that is in both the last row and the last
        // column gets only the right-hand width. With 3 spans and 7 items, position 6 is in the
        // last row and gets a right offset only, while position 2 ends a column and gets a bottom
        // offset only.
        if(isLastRow(parent,childPosition,spanCount,childCount)){
            outRect.set(0,0,
                    divider.getIntrinsicWidth(),0);
        }else if(isLastColumn(parent,childPosition,spanCount,childCount)){
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }else{
            // Interior cells reserve the divider's width on the right and its height below.
            outRect.set(0,0,
                    divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);

    }

    /**
     * The strip spans the child's width plus its margins plus one divider width, so it also covers
     * the corner where a vertical divider meets it.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Each vertical strip starts at the child's right edge plus its margin, is one divider wide
     * and runs the child's full height.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }



    /**
     * Returns -1 for anything other than a GridLayoutManager. The row and column checks do their
     * own instanceof test before using this value.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }



    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Positions are zero-based, so with 4 spans the positions 3, 7 and 11 end a row.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Size of the final row, where a remainder of zero means the last row is full. With 10
            // items and 4 spans the last row holds 2, so positions 8 and 9 qualify. With 8 items
            // it holds 4, so positions 4 to 7 qualify.
            int lastRowCount = childCount % spanCount;
            if (lastRowCount == 0) {
                lastRowCount = spanCount;
            }
            if (pos >= childCount - lastRowCount){
                return true;
            }else{
                return false;
            }
        }
        return false;
    }


}
