/*
 * A FrameLayout holding a head image with a red dot on top. All three constructors lead to the
 * three-argument one, which inflates the layout and finds both views. setImageUrl loads the image,
 * and showCircle and hideCircle toggle the dot.
 */
package cn.miteren.app.find_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ImageLoader;

import cn.miteren.app.AppResources;

/**
 * 发现模块圆形图片，带红色的点
 */
public class FindModuleRedCircleImageView extends FrameLayout {
    private ImageView ivHead_Circle;
    private View view_Circle;


    public FindModuleRedCircleImageView(Context context) {
        this(context,null);
    }

    public FindModuleRedCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindModuleRedCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with the context from AppUtils rather than the view's own context. With a null
        // parent, the root's XML layout attributes are not applied, and addView gives it the
        // frame's default params.
        LayoutInflater inflater= LayoutInflater.from(AppUtils.getContext());
        View view=inflater.inflate(AppResources.LayoutRes.module_find_view_red_circle,null);
        addView(view);
        ivHead_Circle = (ImageView) view.findViewById(AppResources.IdRes.ivHead_Circle);
        view_Circle = view.findViewById(AppResources.IdRes.view_Circle);
    }

    public void setImageUrl(String url)
    {
        // Shows find_icon_default_head as the default head drawable, and both 40dp values are
        // converted to pixels for the current screen density.
        ImageLoader.loadImageWithRoundedCorners(ivHead_Circle,url,
                AppResources.DrawableRes.find_icon_default_head,
                AppUtils.dip2px(40.0f),
                AppUtils.dip2px(40.0f));

    }

    public void showCircle()
    {
        view_Circle.setVisibility(VISIBLE);
    }
    public void hideCircle()
    {
        // GONE hides the dot and also takes it out of layout, unlike INVISIBLE.
        view_Circle.setVisibility(GONE);
    }
}
