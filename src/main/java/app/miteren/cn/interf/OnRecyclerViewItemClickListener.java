/*
 * List item click callback that passes the clicked view and its data object.
 */
package app.miteren.cn.interf;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    // 点击某个Feeds
    void onItemClick(View view, Object object);
}
