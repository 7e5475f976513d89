/*
 * A RecyclerView item decoration that adds a fixed top and right gap around items.
 */
package cn.miteren.app.find_view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 指定间隔的item装饰
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing = 0;
    private int spanCount=3;
    private int rightSpacing;


    public SpacingItemDecoration(int topSpacing, int rightSpacing) {
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
    }

    public SpacingItemDecoration(int topSpacing, int rightSpacing, int spanCount) {
        this.topSpacing = topSpacing;
        this.rightSpacing = rightSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets in pixels, whatever its position or column. For
        // example, (10, 8) puts 10 px above and 8 px to the right of each item.
        outRect.top = topSpacing;
        outRect.right = rightSpacing;


    }
}
