package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;

/**
 * Adds a loading show/hide pair and an empty state to BaseView.
 */
public interface CommonView extends BaseView {
    void showLoading3();

    void hideLoading2();
    void showEmpty();

}
