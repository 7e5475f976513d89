/*
 * Declares the view role for account binding. It adds nothing to BaseView.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseView;

public interface BindAccountContract {

    interface BindAccountView extends BaseView {

    }
}
