/*
 * Shows a floating advertisement whose text can be set and made to shake, and forwards taps on its
 * container to a listener. The layout is inflated once in the constructor. The shake is a small
 * rotation that setShakeAnimation and startShake build lazily and share, and stopShake discards it
 * so the next call builds a new one.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseApplication;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 浮动弹出广告
 */
public class AdvertisementView extends FrameLayout {
    //文本
    private TextView adTextView;
    //动画
    private Animation shakeAnimation;
    //设置旋转的角度
    private final float shakeAngle = 2f;
    //旋转的时长
    private final int shakeDuration = 50;
    //摇动次数
    private final int shakeRepeatCount = 10;

    /**
     * May be null; taps are ignored until setAdvertisementListener supplies one.
     */
    private OnAdvertisementClickListener clickListener;

    public AdvertisementView(Context context) {
        this(context, null);
    }

    public AdvertisementView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvertisementView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        // Inflated with no parent, so the layout_ attributes on the XML root are dropped, and
        // addView gives the view default FrameLayout parameters.
        View view = LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.home_advertisement, null);
        addView(view);
        adTextView = (TextView) view.findViewById(R.id.tvTxt_advertisementHome);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeParent_advertisementHome);
        AppUtils.setViewBackgroundAlpha(relativeLayout, 50);
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onAdvertisementClick();
                }
            }
        });
    }

    public void setAdvertisementText(String strText) {
        adTextView.setText(strText);
    }

    /**
     * 设置摇动动画
     */
    public void setShakeAnimation() {
        if (shakeAnimation == null) {
            // Rotates between -2 and +2 degrees around the text's center; 50 ms per pass with 10
            // reversing repeats gives 11 passes, about 550 ms, and fillAfter false leaves the text
            // upright afterwards.
            shakeAnimation = new RotateAnimation(-shakeAngle, shakeAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimation.setDuration(shakeDuration);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setRepeatCount(shakeRepeatCount);
            shakeAnimation.setFillAfter(false);
        }
        // Attaches the animation without calling startAnimation, unlike startShake.
        adTextView.setAnimation(shakeAnimation);

    }

    /**
     * Builds the same rotation if none exists yet or stopShake has discarded it, then starts it at
     * once on the text.
     */
    public void startShake() {
        if (shakeAnimation == null) {
            shakeAnimation = new RotateAnimation(-shakeAngle, shakeAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            shakeAnimation.setDuration(shakeDuration);
            shakeAnimation.setRepeatMode(Animation.REVERSE);
            shakeAnimation.setRepeatCount(shakeRepeatCount);
            shakeAnimation.setFillAfter(false);
        }
        adTextView.startAnimation(shakeAnimation);
    }

    /**
     * Clears the running animation and drops the instance, so the next set or start call builds a
     * new one.
     */
    public void stopShake() {
        if (adTextView != null) {
            adTextView.clearAnimation();
        }
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }
    }

    public void setAdvertisementListener(OnAdvertisementClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAdvertisementClickListener {
        void onAdvertisementClick();
    }
}
