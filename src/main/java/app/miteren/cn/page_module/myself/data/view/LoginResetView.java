/*
 * Extends the login view with one extra callback for a reset.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.page_module.login.contract.LoginContract;

public interface LoginResetView extends LoginContract.LoginView {
    void onLoginReset();
}
