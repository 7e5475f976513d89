package app.miteren.cn.interf;

import android.view.View;

/**
 * Indices arrive with their views, so handlers need no adapter lookup.
 */
public interface OnCurriculumClick {
    /**
     *
     * @param groupPosition 明天的列表数目
     * @param groupView     明天的年月数据views
     * @param childPosition 明天数据
     * @param childView     点击数据的view
     */
    void onItemClick(int groupPosition, View groupView, int childPosition, View childView);
}
