/*
 * Inflates the view_enter layout into this frame and hides its center image. It then chooses the
 * bottom image, the top image and the top image's top margin from the app's package name or the
 * start_img string resource. hideImages hides the top and bottom images, leaving the frame itself
 * in place.
 */
package app.miteren.cn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class EnterView extends FrameLayout {

    private ImageView topImage;
    private ImageView bottomImage;

    private ImageView centerImage;


    public EnterView(Context context) {
        this(context, null);
    }

    public EnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a null root, the layout root's own layout attributes are not applied, and addView
        // gives it this frame's default parameters.
        View view = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.view_enter, null);
        this.addView(view);
        topImage = (ImageView) view.findViewById(R.id.ivTop_enterView);
        bottomImage = (ImageView) view.findViewById(R.id.ivBottom_enterView);
        centerImage = (ImageView) view.findViewById(R.id.ivCenter_enterView);
        // The cast assumes the top image sits in a RelativeLayout. These params are edited below
        // and applied at the end.
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topImage.getLayoutParams();

        centerImage.setVisibility(GONE);
        // The branches are checked in order. The first package id gets its own bottom image and a
        // 62dp margin. The second package id hides the bottom image and uses a 120dp margin. A
        // start_img resource of "1" shows only the top image with the start_img drawable and
        // leaves the margin as is. Otherwise the default bottom image and a 100dp margin are used.
        if ("cn.miteren.zhuntiku".equals(AppUtils.getPackageName())) {
            bottomImage.setImageResource(R.mipmap.icon_qidong_bottom);
            topParams.setMargins(0, UIUtils.dip2px(62.0F), 0, 0);
        }//有题库
        else if ("cn.miteren.youtiku".equals(AppUtils.getPackageName())) {
            bottomImage.setVisibility(GONE);
            topParams.setMargins(0, UIUtils.dip2px(120.0F), 0, 0);
        } else if (UIUtils.getContext().getResources().getString(R.string.start_img).equals("1")) {
            centerImage.setVisibility(GONE);
            bottomImage.setVisibility(GONE);
            topImage.setImageResource(R.mipmap.start_img);
        } else {
            bottomImage.setImageResource(R.mipmap.icon_juzhen_bottom);
            topParams.setMargins(0, UIUtils.dip2px(100.0F), 0, 0);
        }
        // Setting the params again applies the changed margins.
        topImage.setLayoutParams(topParams);
    }


    public void hideImages() {
        topImage.setVisibility(GONE);
        bottomImage.setVisibility(GONE);
    }


}
