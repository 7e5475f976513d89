package cn.miteren.app.helper;

import android.support.v7.widget.RecyclerView;

/**
 * Settings shared by the small image grids that sit inside list rows.
 */
public class RecyclerViewUtils {

    /**
     * The grid scrolls with its row, never on its own, and does not take focus from the list.
     */
    public static void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
    }
}
