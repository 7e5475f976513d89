/*
 * Extends BaseView with a single retry callback.
 */
package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;

/**
 * 通用 view 接口
 */
public interface ActionView extends BaseView {

    void onRetry();
}
