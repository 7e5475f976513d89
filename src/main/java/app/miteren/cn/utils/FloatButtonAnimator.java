/*
 * Hides a floating button with a slide-out animation as soon as it is told to hide, and slides it
 * back in only after a show request has been followed by 2 seconds with no newer request. A
 * handler holding a weak reference carries the delayed show message, and isVisible keeps repeated
 * hide requests from replaying the out animation. Clickability follows the animations: the view
 * becomes clickable when the in animation ends and stops being clickable when the out animation
 * ends.
 */
package app.miteren.cn.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.miteren.haha.base.R;

import java.lang.ref.WeakReference;

/**
 * 悬浮按钮显示隐藏的动画
 */

public class FloatButtonAnimator {
    private View targetView;
    private final Animation inAnimation;
    private final Animation outAnimation;
    private boolean isVisible = true;
    /**
     * Created during construction with Handler's no-argument constructor, so the animator must be
     * built on a thread that has a Looper, normally the main thread.
     */
    private WeakHandler handler = new WeakHandler(this);

    public FloatButtonAnimator(View targetView) {
        this.targetView = targetView;
        inAnimation = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.float_btn_translate_in);
        outAnimation = AnimationUtils.loadAnimation(AppUtils.getContext(), R.anim.float_btn_translate_out);
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                targetView.setClickable(true);
                Log.i("anima","VISIBLE");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                targetView.setClickable(false);
                Log.i("anima","Gone");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startInAnimation() {
        if (targetView != null && inAnimation != null) {
            targetView.startAnimation(inAnimation);
        }
    }

    private void startOutAnimation() {
        if (targetView != null && outAnimation != null) {
            targetView.startAnimation(outAnimation);
        }
    }

    /**
     * Each VISIBLE call cancels any pending show and restarts the 2-second wait, so a burst of
     * calls shows the button once, 2 seconds after the last one.
     */
    public void updateVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Only the first hide after a show drops the pending show and plays the out animation;
            // later hides just keep the flag false.
            if (isVisible) {
                handler.removeCallbacksAndMessages(null);
                startOutAnimation();
            }
            isVisible = false;
        }
    }

    /**
     * Leaves isVisible unchanged, so the next hide or show request behaves as it would have before
     * cancelling.
     */
    public void cancelAnimations() {
        if (inAnimation != null) {
            inAnimation.cancel();
        }
        if (outAnimation != null) {
            outAnimation.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onTimeout(Message msg) {
        if (msg.what == 0) {
            startInAnimation();
            isVisible = true;
        }
    }

    /**
     * Holds the animator weakly so a queued delayed message does not keep it alive; once it has
     * been collected the message is dropped.
     */
    private static class WeakHandler extends Handler {
        //持有弱引用的对象。
        private WeakReference<FloatButtonAnimator> owner;

        public WeakHandler(FloatButtonAnimator owner) {
            this.owner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FloatButtonAnimator animator = owner.get();
            if (animator != null) {
                animator.onTimeout(msg);
            }
        }
    }
}
