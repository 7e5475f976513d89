/*
 * Callbacks told when a view is shown or hidden.
 */
package app.miteren.cn.VideoPlayer.listener;

/**
 * 界面可见性状态接口
 */
public interface VisibilityListener {

    void onShow();

    void onHide();
}
