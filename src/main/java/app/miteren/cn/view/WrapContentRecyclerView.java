/*
 * RecyclerView that measures its height without the parent's limit, so it grows to fit every item.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class WrapContentRecyclerView extends RecyclerView {
    public WrapContentRecyclerView(Context context) {
        super(context);
    }

    // 以最大的 AT_MOST 高度测量, 使列表内容全部展开
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MAX_VALUE >> 2 is the largest size a MeasureSpec holds beside its two mode bits. The
        // width spec passes through unchanged.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
