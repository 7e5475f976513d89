/*
 * ListView container whose edge checks decide when a pull may start. A pull down is allowed only
 * when the first item is visible with its top at or below the top padding. A pull up is allowed
 * only when the last adapter item is visible with its bottom within the bottom padding. With no
 * adapter, an empty adapter or no laid-out children, both directions count as ready.
 */
package app.miteren.cn.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attribute set is not passed on, so the inner ListView takes no XML attributes.
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForPullDown() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        ListView listView = getRefreshableView();
        Adapter adapter = listView.getAdapter();
        if (adapter == null || adapter.isEmpty() || listView.getChildCount() == 0) {
            return true;
        }
        // The child index of the last visible row, whose bottom edge is compared with the inner
        // height.
        int lastIndex = listView.getChildCount() - 1;
        return listView.getLastVisiblePosition() == adapter.getCount() - 1
                && listView.getChildAt(lastIndex).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }
}
