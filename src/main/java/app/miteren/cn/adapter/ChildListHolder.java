/*
 * Caches the nested expandable list inside a study_pager_child row, kept as the row's tag so
 * ExpandChapterAdapter reuses it when the row is recycled.
 */
package app.miteren.cn.adapter;

import android.view.View;

import app.miteren.cn.view.ExpandListViewOnMeasure;

import cn.miteren.jlyoutiku.R;

class ChildListHolder {
    public ExpandListViewOnMeasure childList;

    public ChildListHolder(View childView) {
        childList = (ExpandListViewOnMeasure) childView.findViewById(R.id.study_pager_child_elv);
    }
}
