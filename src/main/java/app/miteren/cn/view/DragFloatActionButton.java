/*
 * A floating LinearLayout that the user drags around inside its parent. The drag is clamped to the
 * parent's bounds and to the top and bottom margins. On release, a tiny movement counts as a tap
 * and a larger one animates the view to the left or right edge. When autoBerth is on, a Timer
 * later slides it mostly off that edge, leaves remainWidth visible and marks it hidden; the next
 * tap brings it back. The parent's size is read on each ACTION_DOWN, so the MOVE and UP handling
 * depends on a prior DOWN.
 */
package app.miteren.cn.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import app.miteren.cn.utils.DensityUtils;

import cn.miteren.haha.base.R;

import java.util.Timer;
import java.util.TimerTask;

public class DragFloatActionButton extends LinearLayout {

    /**
     * 到边的距离
     */
    private float topMargin;
    /**
     * Smallest gap kept between the bottom of the view and the bottom of the parent while
     * dragging.
     */
    private float bottomMargin;
    /**
     * 隐藏后露出的宽度
     */
    private int remainWidth;
    /**
     * 自动停靠
     */
    private boolean autoBerth;
    private Context context;
    /**
     * 隐藏停留时间
     **/
    private int stayTime;
    /**
     * Gap left between the view and the side edge when it snaps to a side.
     */
    private int borderMargin;
    /**
     * Created lazily when a hide is scheduled, and discarded on each touch-down and in
     * cancelTimer.
     */
    private Timer hideTimer;
    private OnFloatClickListener clickListener;
    /**
     * 父容器高度
     **/
    private int parentHeight;
    /**
     * 父容器宽度
     **/
    private int parentWidth;
    /**
     * The finger position at touch-down; it is compared with the UP position to tell a tap from a
     * drag.
     */
    private int downRawX = 0;
    private int downRawY = 0;
    private int upRawX = 0;
    private int upRawY = 0;
    /**
     * The finger position at the previous event, so each MOVE applies only the step since then.
     */
    private int lastRawX;
    private int lastRawY;
    private ViewGroup parentGroup;
    /**
     * 是否隐藏起
     **/
    private boolean isHidden = false;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int styleAttr) {
        super(context, attrs, styleAttr);
        this.context = context;
        // The defaults apply when the XML omits an attribute: 50dp top and bottom margins, 15dp
        // remaining width, a stay time of 5 seconds and autoBerth on.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DragFloatActionButton, styleAttr, 0);
        borderMargin = typedArray.getDimensionPixelSize(R.styleable.DragFloatActionButton_base_float_action_border_margin, 0);
        bottomMargin = typedArray.getDimensionPixelSize(R.styleable.DragFloatActionButton_base_float_action_bottom_margin, DensityUtils.dipToPx(context, 50.0F));
        topMargin = typedArray.getDimensionPixelSize(R.styleable.DragFloatActionButton_base_float_action_top_margin, DensityUtils.dipToPx(context, 50.0F));
        remainWidth = typedArray.getDimensionPixelSize(R.styleable.DragFloatActionButton_base_float_action_remain_width, DensityUtils.dipToPx(context, 15.0F));
        stayTime = typedArray.getInteger(R.styleable.DragFloatActionButton_base_float_action_stay_time, 5);
        autoBerth = typedArray.getBoolean(R.styleable.DragFloatActionButton_base_float_action_is_berth, true);
        // The TypedArray is only valid until it is recycled, so every attribute is read before
        // this call.
        typedArray.recycle();
    }

    /**
     * The auto-hide task casts this context to Activity, so with autoBerth on it must be one.
     */
    public void setContext(Context context) {
        this.context = context;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int rawX = (int) event.getRawX();//触摸点 相对屏幕的距离
        int rawY = (int) event.getRawY();
        // Masking removes the pointer index bits, so secondary pointer actions fall through
        // unhandled while still being consumed.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (hideTimer != null) {//手指落下时，切换回显示状态
                    hideTimer.cancel();
                    hideTimer = null;
                }
                ViewParent parent = getParent();
                lastRawX = rawX;
                downRawX = rawX;
                lastRawY = rawY;
                downRawY = rawY;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    // This cast assumes the parent is a ViewGroup. The sizes captured here drive
                    // the clamping in MOVE and the side choice in UP.
                    parentGroup = (ViewGroup) parent;
                    parentHeight = parentGroup.getHeight();
                    parentWidth = parentGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int offX = rawX - lastRawX;
                int offY = rawY - lastRawY;
                float tranX = getX() + offX;
                float tranY = getY() + offY;
                // Example: a parent 1080 px wide and a view 200 px wide keep x within 0 to 880.
                if (tranX < 0) {
                    tranX = 0;
                } else if (tranX > parentWidth - getWidth()) {
                    tranX = parentWidth - getWidth();
                }
                // The checks run in order. Example: with parent height 1920, view height 200 and
                // bottomMargin 150, y is capped at 1570. A y of 30 with topMargin 150 becomes 150,
                // but a negative y becomes 0.
                if (tranY < 0) {
                    tranY = 0;
                } else if (tranY > (parentHeight - getHeight() - bottomMargin)) {
                    tranY = (parentHeight - getHeight() - bottomMargin);
                } else if (tranY < topMargin) {
                    tranY = topMargin;
                }
                setX(tranX);
                setY(tranY);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                upRawX = (int) event.getRawX();
                upRawY = (int) event.getRawY();


                // This takes the larger of the horizontal and vertical travel. Example: down at
                // (100,500) and up at (106,520) gives max(6,20)=20, which is above 10 and so
                // counts as a drag.
                int upDown = Math.max(Math.abs(Math.abs(upRawX) - Math.abs(downRawX)), Math.abs(Math.abs(upRawY) - Math.abs(downRawY)));

                if (upDown <= 10) {//点击事件
                    //如果为隐藏状态的View，则最据位置显示回边缘
                    if (isHidden) {
                        snapToEdge();
                    } else {//如果为展开状态，则触发点击事件
                        if (clickListener != null) {
                            clickListener.onFloatClick();
                        }
                    }
                } else {//切换到边缘
                    // The side is chosen by the finger's screen x against half the parent width,
                    // not by the view's own x.
                    snapToSide(rawX);
                }
                // Every release, tap or drag, schedules a fresh hide when autoBerth is on.
                if (autoBerth) {
                    scheduleAutoHide();
                }
                break;
        }
        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    /* 自动靠边，吸附到手指抬起的边
     * @param rawX
     */
    private void snapToSide(int rawX) {
        isHidden = false;
        // The right side uses a relative xBy whose end x is parentWidth - width - borderMargin.
        // Example: 1080 - 200 - 20 = 860. The left side animates to borderMargin.
        if (rawX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500).xBy(parentWidth - getWidth() - getX() - borderMargin).start();
        } else {
            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(this, "x", getX(), (float) borderMargin);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
    }

    /**
     * 吸附到隐藏状态的边缘
     */
    private void snapToEdge() {
        // Used when hidden, the side is chosen from the view's current x. It returns to the same
        // resting positions that snapToSide uses.
        if (getX() >= parentWidth / 2) {
            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(this, "x", getX(), parentWidth - getWidth() - borderMargin);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        } else {
            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(this, "x", getX(), (float) borderMargin);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.setDuration(500);
            valueAnimator.start();
        }
        isHidden = false;

    }

    /**
     * 规划自动隐藏
     */
    private void scheduleAutoHide() {
        // Timer runs its task on a background thread, so the animation is posted to the UI thread
        // through the Activity.
        if (hideTimer == null) {
            hideTimer = new Timer();
        }
        hideTimer.schedule(new TimerTask() {//启动定时器，进行隐藏动画
            @Override
            public void run() {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When hidden on the right, x is parentWidth - remainWidth. On the left, x
                        // is -width + remainWidth. Example: width 200 and remainWidth 45 give
                        // -155, which leaves 45 px showing.
                        if (getX() >= parentWidth / 2) {
                            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(DragFloatActionButton.this, "x", getX(),
                                    parentWidth - remainWidth);
                            valueAnimator.setInterpolator(new DecelerateInterpolator());
                            valueAnimator.setDuration(500);
                            valueAnimator.start();
                        } else {
                            ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(DragFloatActionButton.this, "x", getX(),
                                    -DragFloatActionButton.this.getWidth() + remainWidth);
                            valueAnimator.setInterpolator(new DecelerateInterpolator());
                            valueAnimator.setDuration(500);
                            valueAnimator.start();
                        }
                        // After this, the next short tap calls snapToEdge instead of the click
                        // listener.
                        isHidden = true;
                    }
                });

            }
        }, stayTime * 1000);
    }

    /**
     * Only later MOVE clamping reads this value; the current position is not adjusted.
     */
    public void setMarginTop(float topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * Short taps fire this listener only while the view is not hidden.
     */
    public void setOnClickListener(OnFloatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stops any pending hide. The next release with autoBerth creates a new Timer.
     */
    public void cancelTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }


    public interface OnFloatClickListener {
        void onFloatClick();
    }
}
