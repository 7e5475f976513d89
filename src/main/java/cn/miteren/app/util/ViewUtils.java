/*
 * Forwards grid setup to RecyclerViewUtils and the default head icon drawable id to
 * HeadIconHelper, for callers in the util package.
 */
package cn.miteren.app.util;

import android.support.v7.widget.RecyclerView;

import cn.miteren.app.helper.HeadIconHelper;
import cn.miteren.app.helper.RecyclerViewUtils;

public class ViewUtils {

    public static void configureRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.configureRecyclerView(recyclerView);
    }

    public static int getDefaultHeadIcon() {
        return HeadIconHelper.getDefaultHeadIcon();
    }
}
