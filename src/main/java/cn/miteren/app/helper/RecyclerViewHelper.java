/*
 * One forward: RecyclerViewUtils turns off the grid's nested scrolling and focusability.
 */
package cn.miteren.app.helper;

import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

    public static void configureRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.configureRecyclerView(recyclerView);
    }
}
