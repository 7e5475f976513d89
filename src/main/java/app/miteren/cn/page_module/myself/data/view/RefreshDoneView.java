/*
 * Single no-argument callback, onDone; no data is passed to the view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;

public interface RefreshDoneView extends BaseView {
    void onDone();
}
