/*
 * Single no-argument callback, onReset; the view receives no data with it.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;

public interface ResetView extends BaseView {
    void onReset();
}
