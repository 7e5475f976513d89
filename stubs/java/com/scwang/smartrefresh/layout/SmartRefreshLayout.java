// Stand-in for SmartRefreshLayout 1.1.x: hosts its content, runs the refresh and load-more
// listeners on autoRefresh/autoLoadMore and keeps the state; no pull gesture or animation.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private int[] primaryColors;
    /**
     * Stored but never read here, like enableAutoLoadMore, enableLoadMoreWhenContentNotFull and
     * enableFooterFollowWhenLoadFinished below; the library uses all four.
     */
    private int reboundDuration = 300;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableFooterFollowWhenLoadFinished = false;
    private boolean noMoreData = false;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Header and footer are built but never added as child views, so neither is shown, whereas
        // the library places them above and below the content.
        if (refreshHeader == null && sHeaderCreator != null) {
            refreshHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
        }
        if (refreshFooter == null && sFooterCreator != null) {
            refreshFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            refreshFooter.setNoMoreData(noMoreData);
        }
        if (primaryColors != null && primaryColors.length > 0) {
            if (refreshHeader != null) refreshHeader.getView().setBackgroundColor(primaryColors[0]);
            if (refreshFooter != null) refreshFooter.getView().setBackgroundColor(primaryColors[0]);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each visible child is placed at the padding corner at its measured size, with no
            // room kept for a header or footer as the library does.
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        // Colors reach only the header and footer background, first color only, at attach time;
        // the library hands them all to header and footer at once.
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = getResources().getColor(primaryColorId[i]);
        }
        return this;
    }

    @Override
    public RefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableFooterFollowWhenLoadFinished(boolean enabled) {
        enableFooterFollowWhenLoadFinished = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (refreshFooter != null) refreshFooter.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        enableLoadMore = enableLoadMore || listener != null;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true, null);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success, null);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, final Boolean noMoreData) {
        // The success flag is ignored here, while the library shows a failed-refresh state for
        // false.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing) state = RefreshState.None;
                if (noMoreData != null) setNoMoreData(noMoreData);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        return finishRefresh(0, true, Boolean.TRUE);
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Loading) state = RefreshState.None;
                if (noMoreData) setNoMoreData(true);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (!enableRefresh || state != RefreshState.None) return false;
        // The state changes at once and the listener runs after delayed ms with no header
        // animation, whereas the library animates the header open before calling it.
        state = RefreshState.Refreshing;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
                else finishRefresh();
            }
        }, delayed);
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) return false;
        state = RefreshState.Loading;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreListener != null) loadMoreListener.onLoadMore(SmartRefreshLayout.this);
                else finishLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshState getState() {
        return state;
    }
}
