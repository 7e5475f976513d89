/*
 * A RecyclerView that swaps its visibility with an optional empty view. Whenever its adapter
 * reports a change, an insertion or a removal, updateEmptyState shows the empty view and hides the
 * list when the item count is zero, and the reverse otherwise. setAdapter moves the shared
 * observer from the old adapter to the new one. Every constructor turns off overscroll effects.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private View emptyView;

    public void setEmptyView(View view) {
        emptyView = view;
    }

    /**
     * Does nothing without an empty view or an adapter. The observer reacts only to later
     * notifications, so call this directly to set the initial state.
     */
    public void updateEmptyState() {
        if (emptyView == null) {
            return;
        }
        if (getAdapter() == null) {
            return;
        }
        boolean showEmptyView = getAdapter().getItemCount() <= 0;
        emptyView.setVisibility(showEmptyView ? VISIBLE : GONE);
        setVisibility(showEmptyView ? GONE : VISIBLE);

    }

    /**
     * Only these three callbacks re-check, because they are the ones where the item count can
     * reach or leave zero.
     */
    private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateEmptyState();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter from still toggling this view's visibility.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
    }
}
