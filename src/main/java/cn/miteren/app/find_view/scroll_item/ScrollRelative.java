/*
 * Animates a stream of rows across a RelativeLayout. While running, scrollTask reposts itself
 * every 2400 ms; each tick inflates a row for the next item, aligns it to the bottom and moves it
 * from right to left over ten seconds, then removes it. Rows alternate between a 30dp-raised lane
 * and the bottom lane by currentIndex parity. start needs items from setItems, stop halts the loop
 * and hides children, and release drops the handler, task and list. All posting goes through one
 * ScrollHandler bound to the constructing thread's looper.
 */
package cn.miteren.app.find_view.scroll_item;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;
import app.miteren.cn.view.CircleImageView;

import cn.miteren.app.AppResources;
import cn.miteren.app.find_bean.FindModuleScrollBean;
import cn.miteren.app.helper.HeadIconHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ScrollRelative<T extends FindModuleScrollBean>
        extends RelativeLayout implements ScrollControl<T> {

    /**
     * The application context, not the one passed in; it supplies display metrics, resources and
     * new ImageViews.
     */
    private Context context;
    private ScrollHandler handler;
    private Runnable scrollTask;

    // 当前正在显示的数据下标
    private int currentIndex = 0;

    // 需要循环显示的数据
    private List<T> items = new ArrayList<>();

    // 滚动定时间隔
    private final int scrollDelay = 2400;
    // 上一次显示的时间
    private long lastShownTime = 0;

    // 是否正在滚动
    private boolean running = false;

    public ScrollRelative(Context context) {
        this(context, null);
    }

    public ScrollRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollRelative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = BaseApplication.getContext();

        if (handler == null)
            handler = new ScrollHandler(this);

        if (scrollTask == null)
            scrollTask = new Runnable() {
                @Override
                public void run() {
                    // With no items, the loop clears every pending message and ends without
                    // reposting itself.
                    if (items == null || items.size() <= 0) {
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }

                    // 如果数据已经超出对应的下标，则重置下标
                    if (items.size() <= currentIndex) currentIndex = 0;

                    if (running) {
                        Log.i("count", "数量：" + getChildCount() + ",handler:" + handler.toString() + ",runnable:" + scrollTask.toString());
                        // 显示当前数据
                        showItem(items.get(currentIndex));

                        lastShownTime = System.currentTimeMillis();

                        // Advanced after showing, so the next tick shows the following item, and
                        // the reset above wraps it. Example: three items show indices 0, 1, 2, 0,
                        // 1, and so on.
                        currentIndex ++;
                    }

                    // Reposting on a fixed 2400 ms cadence, separate from animation length, lets
                    // rows overlap: each lives ten seconds, so about four or five are on screen at
                    // once.
                    handler.postDelayed(this, scrollDelay);
                }
            };
    }

    private final int visibleCount = 10;

    /** 添加滚动条目，并加入动画过程(滚动方向从右到左) **/
    private synchronized void showItem(final T baseItem) {
        final View itemView = ScrollItemCache.inflateItemView();
        CircleImageView headIcon = itemView.findViewById(AppResources.IdRes.ivHead_itemParent);
        // Loads the head icon resized to 20dp square, with the default head icon as fallback.
        ImageLoader.loadImageResized(headIcon, baseItem.getHeadIcoUrl(), HeadIconHelper.getDefaultHeadIcon(), AppUtils.dip2px(20), AppUtils.dip2px(20));

        TextView titleText = itemView.findViewById(AppResources.IdRes.tvName_itemParent);
        TextView contentText = itemView.findViewById(AppResources.IdRes.tvContent_itemParent);
        titleText.setText(baseItem.getNickName());
        contentText.setText(baseItem.getAction());

        TextView timeText = itemView.findViewById(AppResources.IdRes.tvTime_itemParent);
        timeText.setText(baseItem.getTime());

        ViewParent parent = itemView.getParent();
        if (parent != null && parent instanceof ViewGroup)
            ((ViewGroup)parent).removeView(itemView);

        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the jump helper by class name when the row is clicked and passes the
                // item's actionType boxed as an Integer. Any reflection failure, or an exception
                // the method throws, is printed and shown as a toast.
                int actionType = baseItem.getActionType();
                try {
                    Class<?> clazz = Class.forName("app.miteren.cn.utils.ReflexUtil");
                    Method method = clazz.getMethod("findJumpTest", Integer.class);
                    method.invoke(clazz, actionType);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.showToast(e.toString());
                }
            }
        });

        // 添加到当前布局
        addView(itemView);

        // 将条目对齐到底部
        LayoutParams layoutParams = (LayoutParams) itemView.getLayoutParams();
        // The cast holds because addView gave the parentless view RelativeLayout's default params.
        // Bottom alignment puts every row on the bottom lane before the translationY offset is
        // applied.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        itemView.setLayoutParams(layoutParams);

        // Waits for layout so getMeasuredWidth is known before the animation distances are
        // computed.
        itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                DisplayMetrics metric = context.getResources().getDisplayMetrics();
                int width = metric.widthPixels * 2;	// itemView的动画宽度

                // Unregistered at once so later layout passes do not start a second animation for
                // the same row.
                itemView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 获取itemView的宽度
                int itemViewWidth = itemView.getMeasuredWidth();
                // Read when layout happens, after scrollTask has already advanced currentIndex for
                // this tick. Even values raise the row 30dp; odd values keep it on the bottom.
                int verticalLocation = currentIndex % 2 == 0 ? - AppUtils.dip2px(30) : 0;  // 垂直偏移量

                // The travel is always twice the screen width, whatever the row width. Example: a
                // 1080px screen, a 400px row and 90dp = 270px at density 3 run translationX from
                // 1490 to -670. That is 2160px in 10 s, about 216 px/s, and rows in the same lane
                // start 4.8 s apart, about 1037px.
                ObjectAnimator showAnim = ObjectAnimator.ofFloat(itemView, "translationX",
                        width - itemViewWidth - AppUtils.dip2px(90),
                        - itemViewWidth - AppUtils.dip2px(90));
                // Start and end values are equal, so this only holds the lane offset for the whole
                // run.
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(itemView, "translationY", verticalLocation, verticalLocation);

                final AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(showAnim).with(alphaAnim);
                animatorSet.setDuration(10 * 1000);
                animatorSet.setInterpolator(new LinearInterpolator());
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // After release the handler is null, so the finished row is not removed.
                        if (handler == null) return;

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                itemView.clearAnimation();
                                ScrollRelative.this.removeView(itemView);
                            }
                        });
                        animatorSet.removeAllListeners();
                        animatorSet.end();
                        animatorSet.cancel();
                    }
                });

            }
        });
    }

    /**
     * Ignored while running or with no items. Removing any pending scrollTask first keeps a single
     * loop, and the zero delay shows the first row on the next message.
     */
    @Override
    public void start() {
        if (running) return;
        if (items.size() <= 0) return;

        running = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, 0);
    }

    /**
     * Clears running, sets every child GONE, and drops all pending messages, including queued row
     * removals.
     */
    @Override
    public void stop() {
        running = false;
        hideAll();
        handler.removeCallbacksAndMessages(null);
    }

    private void hideAll() {
        for (int i = 0; i < getChildCount(); i ++) {
            View currentView = getChildAt(i);
            if (currentView != null) {
                currentView.clearAnimation();
                currentView.setVisibility(GONE);
            }
        }
    }

    /**
     * Nulls the handler, task and list, so start, setItems and hasItems must not be called
     * afterwards. Animations still in flight see the null handler and skip removing their rows.
     */
    @Override
    public void release() {
        if (handler != null) {
            handler.removeCallbacks(scrollTask);
            handler.removeCallbacksAndMessages(null);
            handler = null;
            scrollTask = null;
        }
        if (items != null) {
            items.clear();
            items = null;
        }

        ScrollItemCache.clearCache();
    }

    /**
     * Null or empty input is ignored and the current list kept. Otherwise the contents are copied
     * into the view's own list, and the next tick shows index 0.
     */
    @Override
    public void setItems(List<T> items) {
        if (items == null || items.size() <= 0) return;
        this.items.clear();
        this.items.addAll(items);

        currentIndex = 0;
    }

    public boolean hasItems() {
        return items.size() > 0;
    }

    /**
     * Reuses child 0 when it is an ImageView. Otherwise it appends a new ImageView and then
     * changes it to match-parent, using the params that addView supplied.
     */
    @Override
    public void setBackground(int bg) {
        View bgView = this.getChildAt(0);
        if (bgView instanceof ImageView) {
            ((ImageView) bgView).setBackgroundResource(bg);
        }
        else {
            ImageView imageView = new ImageView(this.context);
            addView(imageView);
            imageView.setBackground(context.getResources().getDrawable(bg));

            RelativeLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds no message handling, so it only runs posted runnables, and it holds the view only
     * through a weak reference.
     */
    static class ScrollHandler extends Handler {

        private WeakReference<ScrollRelative> ref;

        public ScrollHandler(ScrollRelative module) {
            if (ref == null) ref = new WeakReference<>(module);
        }

    }

}
