// Stand-in for Flexbox FlexboxLayoutManager on the support RecyclerView: lays the items out left
// to right in rows that wrap (FlexWrap.WRAP), stretching each item to its row's height
// (AlignItems.STRETCH), and scrolls vertically. All items are laid out; no view recycling.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * setFlexDirection is stored, but the layout always runs in rows whatever the direction. Any
 * alignItems other than STRETCH keeps each item's measured height at the row top. The Flexbox
 * FlexboxLayoutManager also lays out other directions and alignments.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.NOWRAP;
    private int alignItems = AlignItems.STRETCH;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowStart = 0;
        int rowHeight = 0;
        int[] xs = new int[count];
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child, true);
            int h = getDecoratedMeasuredHeight(child) + margins(child, false);
            if (flexWrap != FlexWrap.NOWRAP && x > left && x + w > right) {
                layoutRow(xs, rowStart, i, y, rowHeight);
                y += rowHeight;
                x = left;
                rowHeight = 0;
                rowStart = i;
            }
            xs[i] = x;
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        layoutRow(xs, rowStart, count, y, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        offsetChildrenVertical(-scrollOffset);
    }

    private void layoutRow(int[] xs, int from, int to, int top, int rowHeight) {
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int x = xs[i] + lp.leftMargin;
            int h = getDecoratedMeasuredHeight(child);
            if (alignItems == AlignItems.STRETCH) {
                h = rowHeight - lp.topMargin - lp.bottomMargin;
                child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(h - (getDecoratedMeasuredHeight(child) - child.getMeasuredHeight()),
                                View.MeasureSpec.EXACTLY));
            }
            int t = top + lp.topMargin;
            layoutDecorated(child, x, t, x + getDecoratedMeasuredWidth(child), t + h);
        }
    }

    private static int margins(View child, boolean horizontal) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int next = Math.max(0, Math.min(scrollOffset + dy, max));
        int delta = next - scrollOffset;
        scrollOffset = next;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
