package app.miteren.cn.page_module.views;

import app.miteren.cn.base.BaseView;

/**
 * Adds the code-sent and verified results and an empty state to BaseView.
 */
public interface CommonView extends BaseView {
    void onCodeSent();

    void onVerified();
    void showEmpty();

}
