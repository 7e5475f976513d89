/*
 * Triggers paged loading for a RecyclerView with a LinearLayoutManager: each scroll event checks
 * whether the last item is on screen and, if the previous load has finished, calls onLoadMore with
 * the next page number. A load counts as finished once the adapter's item count grows past the
 * count seen before. reset() returns to page 1 so a fresh list starts over.
 */
package app.miteren.cn.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.miteren.cn.utils.DebugLog;

/**
 * 上拉加载监听
 */

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener{

    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    private LinearLayoutManager layoutManager;

    int visibleItemCount, totalItemCount, firstVisibleItem;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        DebugLog.logInfo("totalItemCount:"+totalItemCount+";" +"firstVisibleItem:"+firstVisibleItem+";"
                +"visibleItemCount:"+visibleItemCount+";" +"previousTotal="+previousTotal+";"
                +"loading="+loading);
        if (loading) {
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 20 items, 8 visible and first visible 12 gives 12 <= 12, so page 2 is
        // requested. A list that fits on screen never loads more.
        if (!loading && (totalItemCount - visibleItemCount)
                <= (firstVisibleItem ) && totalItemCount > visibleItemCount) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public void reset(){
        previousTotal = 0;
        loading = true;
        currentPage = 1;
    }

    public abstract void onLoadMore(int currentPage);

}
