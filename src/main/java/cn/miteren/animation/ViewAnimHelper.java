/*
 * Plays short property animations on views: a full Y-axis turn, a scale pulse up, a scale dip
 * down, and an animated hide. rotateY, bounce and shrink build ObjectAnimators and pass them to
 * playAnimators. playAnimators runs them together for 100 ms behind one static flag shared by
 * every view, so only one of these animations can run at a time anywhere in the app. An Rx timer
 * clears the flag 500 ms after the set ends or is cancelled. hideWithAnimation ignores that flag
 * and runs an XML view animation and a ViewPropertyAnimator slide at the same time.
 */
package cn.miteren.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import app.miteren.cn.interf.OnAnimationEndListener;

import cn.miteren.jlyoutiku.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * @info 动画效果
 */
public class ViewAnimHelper {
    /**
     * Shared lock for all views and all calls. It is volatile because the Rx timer clears it from
     * a timer thread while the UI thread reads it.
     */
    private static volatile boolean animating = false;
    /**
     * Holds only the most recent unlock timer; each scheduleUnlock call overwrites it.
     */
    private static Subscription timerSubscription;
    /**
     * Used only by the slide in hideWithAnimation; the interpolator parameter of playAnimators
     * hides it inside that method.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();

    /**
     * 旋转
     */
    public static void rotateY(View v,  OnAnimationEndListener listener) {
        // Goes from -360 to 0 degrees, so the view makes one full turn and ends at its normal
        // orientation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(v,
                "rotationY", -360, 0);
        playAnimators(v, listener, new LinearInterpolator(), animator);
    }

    /**
     * 心跳
     */
    public static void bounce(View v,  OnAnimationEndListener listener) {
        // Scale 1.0 → 1.2 → 1.0 on both axes, so the view pulses to 120% and ends at its original
        // size.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f,
                1.2f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f,
                1.2f, 1.0f);
        playAnimators(v, listener, new BounceInterpolator(), anim1, anim2);
    }

    /**
     * 缩放
     */
    public static void shrink(View v,  OnAnimationEndListener listener) {
        // Same shape as bounce but dips to 90%, played with linear timing.
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f,
                0.9f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f,
                0.9f, 1.0f);
        playAnimators(v, listener, new LinearInterpolator(), anim1, anim2);
    }

    /**
     * 动画隐藏view，完成隐藏变成GONE
     */
    public static void hideWithAnimation(final View view, final OnAnimationEndListener listener) {
        // Loads the resource animation with the view's context and starts it right away.
        Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.study_cancel_history);
        view.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once the XML animation finishes, GONE removes the view from layout, and
                // clearAnimation drops the finished animation from the view.
                view.setVisibility(View.GONE);
                view.clearAnimation();
                if (listener != null) {
                    listener.endAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // At the same time, the view slides down by its measured height over 500 ms. If the view
        // has not been measured yet, the height is 0 and it does not move. The translation is
        // never reset, so the view keeps the offset.
        ViewPropertyAnimator animatorset = view.animate()
                .translationY(view.getMeasuredHeight())
                .setInterpolator(interpolator).setDuration(500);

        // Every callback here is empty; only the XML animation's end callback hides the view and
        // notifies the listener.
        animatorset.setListener(new Animator.AnimatorListener() {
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
        animatorset.start();

    }

    /**
     * 播放动画
     */
    private static void playAnimators(final View v,  OnAnimationEndListener listener, TimeInterpolator interpolator, Animator... animators) {

        // Null or empty input returns before the lock is touched, so the lock state does not
        // change.
        if (animators == null || animators.length <= 0) {
            return;//没有要执行的动画
        }

        // A call made while another set is playing, or within 500 ms after one ends, is dropped
        // silently, and its listener is never called.
        if (animating) {
            return;
        }

        // Taken before the set starts, so a call made during start-up is rejected too.
        animating = true;

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        // A duration set on the AnimatorSet overrides each child's own duration, so every animator
        // runs for 100 ms.
        set.setDuration(100);
        set.setInterpolator(interpolator);
        set.start();

        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The flag is already true from the lock step above, so this only repeats it.
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.clearAnimation();
                if (listener != null) {
                    listener.endAnimation();
                }
                // The unlock is delayed. For example, if the set starts at t=0, it ends at t=100
                // ms, and new calls are accepted again from about t=600 ms.
                scheduleUnlock();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancel also frees the lock after the delay, but the end listener is not
                // called.
                scheduleUnlock();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private static void scheduleUnlock() {

        // The timer emits once, after 500 ms, and that emission clears the flag.
        timerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        animating = false;
                    }
                });
    }

}
