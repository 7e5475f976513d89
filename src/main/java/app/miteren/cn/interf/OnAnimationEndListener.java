/*
 * Callback with one method, run once an animation has finished.
 */
package app.miteren.cn.interf;

public interface OnAnimationEndListener {
    //切换直播动画结束
    void endAnimation();
}
