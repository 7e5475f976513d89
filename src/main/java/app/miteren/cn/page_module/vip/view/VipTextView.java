/*
 * Receives the text loaded by VipTextPresenter, alongside BaseView's callbacks.
 */
package app.miteren.cn.page_module.vip.view;

import app.miteren.cn.base.BaseView;

public interface VipTextView extends BaseView {
    void showText(String text);

}
