package app.miteren.cn.view.guide.listener;

/**
 * 引导页切换的回调
 */
public interface OnGuideChangedListener {
}
