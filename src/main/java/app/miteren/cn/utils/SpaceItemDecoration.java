/*
 * Adds a gap after each list item but the last: on the right for layouts that scroll horizontally,
 * below the item otherwise.
 */
package app.miteren.cn.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves space pixels after every item of a list except the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 4 items, positions 0 to 2 get the gap and position 3 gets none, so no space trails
        // the list.
        if (position < count - 1) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // A missing layout manager is treated like a vertical one.
            if (lm != null && lm.canScrollHorizontally()) {
                outRect.right = space;
            } else {
                outRect.bottom = space;
            }
        }
    }
}
