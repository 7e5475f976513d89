/*
 * Click callback carrying the clicked view, its data object and its position.
 */
package app.miteren.cn.interf;

import android.view.View;

public interface OnLiveRecyclerViewItemClickListener {
    // 点击某个Feeds
    void onLiveItemClick(View view, Object object, int p);
}
