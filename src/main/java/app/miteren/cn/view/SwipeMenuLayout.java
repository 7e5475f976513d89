/*
 * Row layout whose first visible child is the content and whose later children form a menu,
 * revealed by scrolling the layout itself sideways. Measurement sizes the layout to the content
 * only, and layout puts the menu children past its right edge, or past its left edge when
 * startsRight is false. dispatchTouchEvent follows the finger with scrollBy and clamps the scroll
 * to the menu width. On release it calls openMenu or closeMenu, choosing by fling velocity or by
 * the 40% threshold, and these animate the scroll. Two static fields are shared by every instance:
 * a gesture owner flag, and the one open menu, which is closed when another row is touched.
 */
package app.miteren.cn.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class SwipeMenuLayout extends ViewGroup {
    /**
     * Shared by all instances: it is set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL,
     * so while one layout handles a gesture, a DOWN reaching another one is refused.
     */
    private static boolean touching = false;

    public void setSwipeStateListener(SwipeStateListener listener) {
        this.listener = listener;
    }

    private int touchSlop;
    private int pointerId;
    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private boolean swipeEnable;
    private int maxChildHeight;
    private int menuWidth;
    private PointF lastPoint = new PointF();
    private boolean isOpen;
    /**
     * Distance in pixels, 40% of menuWidth, that the scroll must pass on a slow release for the
     * menu to open; for a 200 px menu it is 80.
     */
    private int swipeThreshold;
    /**
     * Set on DOWN when another menu was open and blockSwipe is on; the rest of that gesture then
     * neither scrolls nor settles this layout, and it is intercepted from the children.
     */
    private boolean touchBlocked;
    /**
     * True when the finger ended more than touchSlop away horizontally from its DOWN point;
     * onInterceptTouchEvent then takes the UP so that children do not treat it as a click.
     */
    private boolean hasMoved;
    /*default:从右往左*/
    private boolean startsRight;
    private ValueAnimator openAnimator;
    private ValueAnimator closeAnimator;
    // 其他菜单处于打开状态时，是否阻止本次滑动
    private boolean blockSwipe;
    /**
     * Cleared once a single move step passes touchSlop; an UP on the content of an open menu
     * closes the menu only while this is still true.
     */
    private boolean clickAllowed = true;
    private PointF downPoint = new PointF();
    SwipeStateListener listener;
    /**
     * 当前处于打开状态的SwipeMenuLayout
     */
    private static SwipeMenuLayout viewCache;
    /**
     * 滑动改变监听
     */
    public interface SwipeStateListener {
         void  onSwipeStateChanged(Boolean isChange);
    }


    public boolean isSwipeEnable() {
        return swipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public boolean isBlockSwipe() {
        return blockSwipe;
    }

    public SwipeMenuLayout setBlockSwipe(boolean blockSwipe) {
        this.blockSwipe = blockSwipe;
        return this;
    }

    /**
     * return true if the menu starts from right side
     */
    public boolean isStartsRight() {
        return startsRight;
    }

    /**
     * Only stores the flag; the menu placement follows at the next onLayout, and the scroll
     * clamping and fling direction use it from the next touch.
     */
    public SwipeMenuLayout setStartsRight(boolean startsRight) {
        this.startsRight = startsRight;
        return this;
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        swipeEnable = true;
        blockSwipe = false;
        startsRight = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setClickable(true);
        menuWidth = 0;
        maxChildHeight = 0;
        int childCount = getChildCount();
        boolean hasMatchHeightChild = false;
        // True when the parent does not fix the height; only then are MATCH_PARENT children
        // measured again against the height found here.
        boolean selfInitialized = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        int contentWidth = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setClickable(true);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // Every child must carry MarginLayoutParams; children inflated inside this layout
                // get them through generateLayoutParams.
                MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();
                maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
                if (selfInitialized && childParams.height == LayoutParams.MATCH_PARENT) {
                    hasMatchHeightChild = true;
                }
                if (i > 0) {//第一个布局是我们的Item内容布局，这里计算的是所有菜单的宽
                    menuWidth += child.getMeasuredWidth();
                } else {//第一个布局是我们的Item内容布局
                    contentView = child;
                    contentWidth = child.getMeasuredWidth();
                }
            }
        }
        // Width covers only the content child plus padding, so the menu children lie outside the
        // measured area until the layout is scrolled.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + contentWidth,
                maxChildHeight + getPaddingTop() + getPaddingBottom());
        swipeThreshold = menuWidth * 4 / 10;
        if (hasMatchHeightChild) {
            measureMatchChildren(childCount, widthMeasureSpec);
        }
    }


    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    private void measureMatchChildren(int childCount, int widthMeasureSpec) {
        int selfASpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams childParams = (MarginLayoutParams) child.getLayoutParams();
            if (childParams.height == LayoutParams.MATCH_PARENT) {
                int oriWidth = childParams.width;
                // The width is pinned to the first-pass measured width so it turns into an exact
                // spec, then restored so later passes see the declared value.
                childParams.width = child.getMeasuredWidth();
                measureChildWithMargins(child, widthMeasureSpec, 0, selfASpec, 0);
                childParams.width = oriWidth;
            }
        }
    }

    private View contentView;
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // left moves right from the left padding and right moves left from it; with startsRight
        // the menus follow the content in a row, otherwise each is stacked further left, where a
        // negative scroll reaches it.
        int left = getPaddingLeft();
        int right = getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (i == 0) {
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                        getPaddingTop() + child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            } else {
                if (!startsRight) {
                    child.layout(right - child.getMeasuredWidth(), getPaddingTop(), right,
                            getPaddingTop() + child.getMeasuredHeight());
                    right -= child.getMeasuredWidth();
                } else {
                    child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                            getPaddingTop() + child.getMeasuredHeight());
                    left += child.getMeasuredWidth();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            trackVelocity(ev);
            VelocityTracker vt = velocityTracker;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    hasMoved = false;
                    clickAllowed = true;
                    touchBlocked = false;
                    // Another instance owns the current gesture; returning false on DOWN means
                    // this layout gets none of the gesture's later events.
                    if (touching) {
                        return false;
                    } else {
                        touching = true;
                    }

                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    downPoint.set(ev.getRawX(), ev.getRawY());

                    // Touching any row while a menu is open closes that other menu and asks
                    // ancestors, such as a scrolling list, not to take over the gesture.
                    if (viewCache != null) {
                        if (viewCache != this) {
                            viewCache.closeMenu();
                            touchBlocked = blockSwipe;
                        }
                        // 请求所有父控件及祖宗控件不要拦截事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    pointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchBlocked) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // A finger moving left gives a positive dx, which scrolls the content left:
                    // going from x=300 to x=280 adds 20 to scrollX.
                    float dx = lastPoint.x - ev.getRawX();
                    if (Math.abs(dx) > 10 || Math.abs(getScrollX()) > 10) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if (Math.abs(dx) > touchSlop) {
                        clickAllowed = false;
                    }

                    scrollBy((int) dx, 0);
                    // 修正越界
                    if(startsRight) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() > menuWidth) {
                            scrollTo(menuWidth, 0);
                        }
                    } else {
                        if (getScrollX() < -menuWidth) {
                            scrollTo(-menuWidth, 0);
                        }
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }

                    }
                    lastPoint.set(ev.getRawX(), ev.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(ev.getRawX() - downPoint.x) > touchSlop) {
                        hasMoved = true;
                    }

                    if (!touchBlocked) {
                        // Velocity is in pixels per second, capped at the device maximum. Above
                        // 1000 px/s the fling direction decides: a leftward fling opens a right
                        // menu and closes a left one, and a rightward fling does the reverse.
                        // Slower releases open when the scroll passes swipeThreshold in either
                        // direction.
                        vt.computeCurrentVelocity(1000, maxFlingVelocity);
                        float xVelocity = vt.getXVelocity(pointerId);
                        if (Math.abs(xVelocity) > 1000) {
                            if (xVelocity < -1000) {
                                if(startsRight) {
                                    openMenu();
                                }else {
                                    closeMenu();
                                }

                            } else {
                                if(startsRight) {
                                    closeMenu();
                                }else {
                                    openMenu();
                                }
                            }
                        } else {
                            if (Math.abs(getScrollX()) > (swipeThreshold)) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        }
                    }
                    // The tracker and the shared gesture flag are released on every UP or CANCEL,
                    // even when the gesture was blocked.
                    recycleVelocityTracker();
                    touching = false;
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // A horizontal move beyond touchSlop from the DOWN point is taken from the
                    // children, which then receive CANCEL.
                    if (Math.abs(ev.getRawX() - downPoint.x) > touchSlop) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (startsRight) {
                        // With the menu open beyond touchSlop, an x below getWidth() - scrollX
                        // means the UP landed on the visible content, not on the menu; with width
                        // 1080 and scrollX 200, taps left of x=880 match. The tap closes the menu
                        // and is consumed, so the content sees no click.
                        if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {
                            if (clickAllowed) closeMenu();
                            return true;
                        }
                    } else {
                        // Mirror case for a left menu, which fills x from 0 to -scrollX.
                        if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {
                            if (clickAllowed) closeMenu();
                            return true;
                        }
                    }
                    if (hasMoved) return true;
            }
            if (touchBlocked) return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void openMenu() {
        // The menu is recorded as open, and the listener told, right away; isOpen changes only
        // when the animation ends.
        viewCache = this;
        if (contentView != null) {
            contentView.setLongClickable(false);
        }
        cancelAnimators();
        // Any running animator is cancelled first so two never drive scrollX at once; the new one
        // runs from the current scroll, so a partly dragged row covers only the rest of the
        // distance in 300 ms with overshoot.
        openAnimator = ValueAnimator.ofInt(getScrollX(), startsRight ? menuWidth : -menuWidth);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = true;
            }
        });
        openAnimator.setDuration(300).start();
        if (listener != null) {
            listener.onSwipeStateChanged(true);
        }
    }

    private void cancelAnimators() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    public void closeMenu() {
        // Clears the open-menu record whatever instance it holds, restores long clicks on the
        // content, and animates scrollX back to 0; the listener hears false before the animation
        // ends.
        viewCache = null;
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimators();
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
            }
        });
        closeAnimator.setDuration(300).start();

        if (listener != null) {
            listener.onSwipeStateChanged(false);
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached layout that is the open one is closed, so the static field stops referring to
        // it.
        if (this == viewCache) {
            viewCache.closeMenu();
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean performLongClick() {
        // 如果存在横向滑动,则屏蔽长按事件
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    public void closeIfOpen() {
        // Resets the open row at once, without animation, after cancelling any running animator; a
        // row that is not the open one is left as it is.
        if (this == viewCache) {
            if (listener != null) {
                listener.onSwipeStateChanged(false);
            }
            cancelAnimators();
            viewCache.scrollTo(0, 0);
            viewCache = null;
        }
    }
}
