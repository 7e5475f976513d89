/*
 * Scroll callback that receives the new and previous horizontal and vertical offsets.
 */
package app.miteren.cn.interf;

public interface OnCoordinatorScrollListener {
    /**
     * 当前页面滑动的距离
     */
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
