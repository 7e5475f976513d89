/*
 * Shows a list of tips one at a time inside a rounded, bordered box: each tip slides up and fades
 * in, stays stayTime seconds, then slides up and fades out. setTips or start calls showTip, which
 * sets the text (the setText override plays the enter animation) and posts showNextRunnable; that
 * runs the exit animation, whose end or cancel hides the view, advances tipIndex and posts the
 * next showTip after 7 seconds. When the index passes the end of the list, showTip asks the
 * OnRequestDataListener for more data instead of wrapping around. All timers share one Handler.
 */
package app.miteren.cn.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.miteren.haha.res.ResourceIds;

/**
 * 主要用于排队显示、隐藏以及重置提示语
 */
public class CustomTipsView extends AppCompatTextView {

    private Paint fillPaint;
    private Paint borderPaint;
    private RectF rectF;

    private int borderColor;
    private int borderWidth;
    private int fillColor;
    private float cornerRadius;
    /**
     * In seconds; showTip multiplies by 1000, so the default 3 becomes 3000 ms.
     */
    private int stayTime;  //显示多长时间
    private Context context;

    private List<String> tips;
    /**
     * Gates showTip: while false it neither shows a tip nor requests data.
     */
    private boolean running = false;
    private int tipIndex = 0;
    private OnExitAnimatorEndListener exitListener;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler handler;
    private OnRequestDataListener requestListener;


    /**
     * These three fields are shared by the enter and exit animations and replaced each time one is
     * built.
     */
    ValueAnimator translationAnimator;  //平移动画
    ValueAnimator alphaAnimator; //透明度动画
    AnimatorSet animatorSet;   //将两种动画混合


    public CustomTipsView(Context context) {
        this(context, null);
    }

    public CustomTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tips = new ArrayList<>();
        handler = new Handler();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.base_CustomTipsView, defStyleAttr, 0);
        borderColor = typedArray.getColor(ResourceIds.styleable.base_CustomTipsView_base_tips_border_color, Color.parseColor("#30ff5a4a"));
        borderWidth = typedArray.getDimensionPixelSize(ResourceIds.styleable.base_CustomTipsView_base_tips_border_width, 2);
        fillColor = typedArray.getColor(ResourceIds.styleable.base_CustomTipsView_base_tpis_fill_color, Color.parseColor("#10ff5a00"));
        // Default radius in pixels when the attribute is absent.
        cornerRadius = typedArray.getDimensionPixelSize(ResourceIds.styleable.base_CustomTipsView_base_tpis_radius, 50);
        stayTime = typedArray.getInteger(ResourceIds.styleable.base_CustomTipsView_base_tips_stay_time, 3);
        typedArray.recycle();

        this.context = context;
        initPaints();
    }

    private void initPaints() {
        rectF = new RectF();
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text draws nothing, not even the box.
        if (TextUtils.isEmpty(getText())) {
            return;
        }
        // The box is inset by the border width on every side so the stroke stays inside the view
        // bounds.
        rectF.set(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        // Fill is drawn after the border on the same rectangle, and the text is drawn last by the
        // superclass.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint);
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        showEnterAnimation();
    }

    /**
     * Resets the index to the first tip. A null list schedules a showTip(true) after 5 seconds,
     * which can only request data if running is already true.
     */
    public void setTips(List<String> list) {
        this.tips = list;
        tipIndex = 0;
        if (tips == null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTip(true);
                }
            }, 5000);
            return;
        }
        running = true;
        showTip(false);
    }

    /**
     * The index moves forward before the delay, so the next showTip reads the following tip or
     * finds the list exhausted.
     */
    private void scheduleNextTip() {
        tipIndex++;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showTip(true);
            }
        }, 7000);
    }

    /**
     * Passing true lets an empty or exhausted list trigger a data request.
     */
    public void start() {
        running = true;
        showTip(true);
    }

    /**
     * Clearing running stops the cycle at the next showTip even if a delayed call is still queued.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(showNextRunnable);
        setVisibility(GONE);
    }

    /**
     * Posts to the view's own queue so the exit animation starts from the view's message loop.
     */
    private Runnable showNextRunnable = new Runnable() {
        @Override
        public void run() {
            post(new Runnable() {
                @Override
                public void run() {
                    showExitAnimation();
                }
            });
        }
    };

    private void showTip(boolean request) {
        // Past the end of the list, data is requested only when a listener exists, the cycle is
        // running and the caller allowed a request.
        if (tips == null || tips.size() <= tipIndex) {
            if (requestListener != null && running && request) {
                requestListener.onRequestData();
            }
            return;
        }
        if (!running) {
            return;
        }
        setText(tips.get(tipIndex));
        // Clears every pending runnable on the handler, including queued showTip calls, so only
        // the new stay timer remains.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(showNextRunnable, stayTime * 1000);
    }

    /**
     * Moves up from 50 pixels below its position to 0 while fading in, over 500 ms at constant
     * speed.
     */
    public void showEnterAnimation() {
        setVisibility(VISIBLE);
        new ObjectAnimator();
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[]{50, 0});
        new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{0, 1});
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    public void showExitAnimation() {
        // Stops any enter animation still running so the two sets do not drive the same
        // properties.
        cancelAnimations();
        new ObjectAnimator();
        // Moves from its position to 50 pixels above while fading out, over 500 ms.
        translationAnimator = ObjectAnimator.ofFloat(this, "translationY", new float[]{0, -50});
        new ObjectAnimator();
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", new float[]{1, 0});
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding, notifying and scheduling here keep the cycle going after each tip
                // leaves.
                setVisibility(GONE);
                if (exitListener != null) {
                    exitListener.onExitAnimatorEnd();
                }
                scheduleNextTip();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled exit is handled the same way as a finished one.
                setVisibility(GONE);
                if (exitListener != null) {
                    exitListener.onExitAnimatorEnd();
                }
                scheduleNextTip();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Each animator is cancelled and its field cleared; a running set's cancel listener fires as
     * part of this.
     */
    public void cancelAnimations() {
        if (translationAnimator != null) {
            translationAnimator.cancel();
            translationAnimator = null;
        }
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
    }

    public void setOnExitAnimatorEndListener(OnExitAnimatorEndListener exitAnimatorEndListener) {
        this.exitListener = exitAnimatorEndListener;
    }

    public interface OnExitAnimatorEndListener {
        void onExitAnimatorEnd();
    }

    public interface OnRequestDataListener {
        void onRequestData();
    }

    public void setOnRequestDataListener(OnRequestDataListener onRequestDataListener) {
        this.requestListener = onRequestDataListener;
    }

}
