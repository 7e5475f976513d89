/*
 * Scales and fades ViewPager pages by their offset from the centre. The centred page is full size
 * and opaque, and pages one page width away or further sit at minScale and minAlpha.
 */
package app.miteren.cn.page_module.vip.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager控件Pager滑动变换监听器
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {
    private final float minAlpha = 0.75f;
    private float minScale = 0.85f;
    private final float pivot = 0.5f;

    public ScalePageTransformer() {
        super();
    }

    /**
     * Replaces the default scale of 0.85; minAlpha stays at 0.75.
     */
    public ScalePageTransformer(float minScale) {
        super();
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {//position < -1 and position > 1 : Page is not visible
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setAlpha(minAlpha);
        } else if (position <= 1) {
            if (position < 0) {
                // Linear interpolation toward 1 as position nears 0. At -0.5 with the defaults,
                // scale = 0.5 * 0.15 + 0.85 = 0.925 and alpha = 0.5 * 0.25 + 0.75 = 0.875.
                float scale = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                float alpha = (1 + position) * (1 - minAlpha) + minAlpha;
                page.setAlpha(alpha);
            } else {
                // Mirrors the left side by using 1 - position, so offsets of 0.5 and -0.5 give the
                // same scale and alpha.
                float scale = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                float alpha = (1 - position) * (1 - minAlpha) + minAlpha;
                page.setAlpha(alpha);
            }
        }
    }
}
