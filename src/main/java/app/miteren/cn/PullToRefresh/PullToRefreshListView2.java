/*
 * Keeps PullToRefreshListView's pull handling and edge checks but swaps in an EstimateListView as
 * the child.
 */
package app.miteren.cn.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import app.miteren.cn.view.EstimateListView;

/**
 * 可下拉刷新、上拉加载的评价列表（EstimateListView）
 */
public class PullToRefreshListView2 extends PullToRefreshListView {

    public PullToRefreshListView2(Context context) {
        super(context);
    }

    public PullToRefreshListView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attribute set is not passed to the EstimateListView.
        return new EstimateListView(context);
    }
}
