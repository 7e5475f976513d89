/*
 * Forwards the default head icon id to HeadIconHelper and grid setup to RecyclerViewUtils.
 */
package cn.miteren.app.helper;

import android.support.v7.widget.RecyclerView;

public class FindViewUtils {

    public static int getDefaultHeadIcon() {
        return HeadIconHelper.getDefaultHeadIcon();
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.configureRecyclerView(recyclerView);
    }
}
