/*
 * Vertical LinearLayout that stacks a header tip, the child view built by the subclass, and a
 * footer tip; both tips start at zero height and grow with the drag. onInterceptTouchEvent turns a
 * gesture into a pull once movement passes the touch slop and the subclass reports the child is at
 * its top or bottom edge. onTouchEvent then tracks half the finger distance. A release at or
 * beyond triggerHeight calls the listener and holds the tip open. The caller must then call
 * onPullDownRefreshComplete or onPullUpRefreshComplete, because interception stays off while
 * refreshing or loading is set.
 */
package app.miteren.cn.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的容器：头部提示 + 可刷新的 View + 底部提示
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        /** 下拉松手后回调 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉松手后回调 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Each move's finger delta is divided by this, so 120 px of drag opens a tip by 60 px.
     */
    private static final float OFFSET_RADIO = 2.0f;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int touchSlop;
    /**
     * 60 dp in pixels: on a density 3.0 screen this is 180 px, which takes about 360 px of finger
     * travel.
     */
    private final int triggerHeight;
    private OnRefreshListener<T> refreshListener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled = false;
    private boolean pullingDown;
    private boolean pullingUp;
    private boolean refreshing;
    private boolean loading;
    /**
     * Y of the last handled event; the start of a pull is measured from here until a pull is
     * claimed.
     */
    private float lastMotionY = -1;
    /**
     * Signed tip size: positive while pulling down, negative while pulling up, and clamped at zero
     * for the active direction.
     */
    private int pullDistance;
    private CharSequence lastUpdatedLabel = "";

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        headerView = createTipView(context);
        footerView = createTipView(context);
        // Called from this constructor, so subclass overrides run before the subclass's own fields
        // are set and may use only their parameters.
        refreshableView = createRefreshableView(context, attrs);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Zero height with weight 1 lets the child fill whatever the two tips leave free.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createTipView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean pullRefreshEnabled) {
        this.pullRefreshEnabled = pullRefreshEnabled;
    }

    public void setPullLoadEnabled(boolean pullLoadEnabled) {
        this.pullLoadEnabled = pullLoadEnabled;
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    public boolean isPullLoadEnabled() {
        return pullLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        // Null becomes an empty label so startRefreshing can call length() on it.
        lastUpdatedLabel = label == null ? "" : label;
    }

    /**
     * Clears the flag that blocks interception and collapses the header; without this call no
     * further pulls can start.
     */
    public void onPullDownRefreshComplete() {
        refreshing = false;
        setTipHeight(headerView, 0);
    }

    public void onPullUpRefreshComplete() {
        loading = false;
        setTipHeight(footerView, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No pull can start while a refresh or load is pending, or when both directions are
        // disabled.
        if (refreshing || loading || (!pullRefreshEnabled && !pullLoadEnabled)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                // Each new gesture starts with no direction claimed.
                pullingDown = pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = event.getY() - lastMotionY;
                // lastMotionY is not moved until a pull is claimed, so deltaY is the total travel
                // since the down event.
                if (Math.abs(deltaY) > touchSlop) {
                    if (deltaY > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                        pullingDown = true;
                    } else if (deltaY < 0 && pullLoadEnabled && isReadyForPullUp()) {
                        pullingUp = true;
                    }
                    // Rebasing at the claim point keeps the slop distance already travelled out of
                    // the tip height.
                    if (pullingDown || pullingUp) {
                        lastMotionY = event.getY();
                        pullDistance = 0;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child view.
        return pullingDown || pullingUp;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = event.getY();
                // Reports whether a pull is already active for this gesture.
                return pullingDown || pullingUp;
            case MotionEvent.ACTION_MOVE:
                if (!pullingDown && !pullingUp) {
                    return false;
                }
                // Adds half of this move's travel, truncated per event: moving from y 300 to y 341
                // adds 20.
                pullDistance += (int) ((event.getY() - lastMotionY) / OFFSET_RADIO);
                lastMotionY = event.getY();
                if (pullingDown) {
                    // Dragging back up can shrink the header to zero but never below it; the
                    // footer branch mirrors this.
                    pullDistance = Math.max(0, pullDistance);
                    // The label flips at the trigger: with triggerHeight 180, a pullDistance of
                    // 180 shows release-to-refresh and 179 shows pull-to-refresh.
                    headerView.setText(pullDistance >= triggerHeight ? "松开刷新" : "下拉刷新");
                    setTipHeight(headerView, pullDistance);
                } else {
                    pullDistance = Math.min(0, pullDistance);
                    footerView.setText(-pullDistance >= triggerHeight ? "松开加载更多" : "上拉加载更多");
                    setTipHeight(footerView, -pullDistance);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    pullingDown = false;
                    // At or past the trigger the header stays open and refreshing starts; short of
                    // it the header collapses.
                    if (pullDistance >= triggerHeight) {
                        startRefreshing();
                    } else {
                        setTipHeight(headerView, 0);
                    }
                    return true;
                } else if (pullingUp) {
                    pullingUp = false;
                    if (-pullDistance >= triggerHeight) {
                        startLoading();
                    } else {
                        setTipHeight(footerView, 0);
                    }
                    return true;
                }
                // A release with no active pull is left unhandled.
                return false;
            default:
                return false;
        }
    }

    /**
     * The flag is set before the listener runs, so a listener that calls onPullDownRefreshComplete
     * synchronously still ends with the flag cleared.
     */
    private void startRefreshing() {
        refreshing = true;
        headerView.setText(lastUpdatedLabel.length() > 0 ? "正在刷新...\n最后更新：" + lastUpdatedLabel : "正在刷新...");
        // Keeps the header open at exactly the trigger height until refreshing completes.
        setTipHeight(headerView, triggerHeight);
        if (refreshListener != null) {
            refreshListener.onPullDownToRefresh(this);
        }
    }

    private void startLoading() {
        loading = true;
        footerView.setText("正在加载...");
        // Holds the footer at the trigger height until onPullUpRefreshComplete collapses it.
        setTipHeight(footerView, triggerHeight);
        if (refreshListener != null) {
            refreshListener.onPullUpToRefresh(this);
        }
    }

    private void setTipHeight(View view, int height) {
        // The cast holds because the constructor added both tips with LinearLayout.LayoutParams.
        LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
