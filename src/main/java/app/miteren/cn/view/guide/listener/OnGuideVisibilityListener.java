package app.miteren.cn.view.guide.listener;

/**
 * 引导层显示/移除的回调
 */
public interface OnGuideVisibilityListener {
}
