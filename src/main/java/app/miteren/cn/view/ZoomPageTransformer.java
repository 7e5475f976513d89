/*
 * ViewPager transformer that shrinks each page and pulls it toward the center the farther it sits
 * from the pager's visible center.
 */
package app.miteren.cn.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomPageTransformer implements ViewPager.PageTransformer {

    private ViewPager pager;

    private int maxTranslation = 180;
    private float offsetRatio = 0.22f; // 左右偏移比例

    @Override
    public void transformPage(View view, float position) {
        // The pager is taken from a page's parent on the first call and then cached. The position
        // argument is unused, and offsets are measured in pixels instead.
        if (pager == null) {
            pager = (ViewPager) view.getParent();
        }
        // 根据页面中心与 ViewPager 中心的距离缩放并平移页面
        int leftInScreen = view.getLeft();
        int scrollXDiff = leftInScreen - pager.getScrollX() + view.getMeasuredWidth() / 2 - pager.getMeasuredWidth() / 2;
        // Example: with a 1000px pager and a page one width to the right, diff 1000 gives 0.22, so
        // scale is 0.78 and translation is -39.6px.
        float scaleXDiff = (scrollXDiff * offsetRatio) / pager.getMeasuredWidth();
        float currentScale = 1.0f - Math.abs(scaleXDiff);
        // Past about 4.5 pager widths the scale would be zero or less, so the page is left as it
        // was.
        if (currentScale <= 0) {
            return;
        }

        view.setScaleX(currentScale);
        view.setScaleY(currentScale);
        float scaledX = -maxTranslation * scaleXDiff;
        view.setTranslationX(scaledX);
    }
}
