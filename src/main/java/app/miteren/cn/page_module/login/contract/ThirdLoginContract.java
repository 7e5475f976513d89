/*
 * Extends the callback package's ThirdLoginView, named in full because it shares the nested
 * interface's simple name, and adds info, login-done and dynamic-login callbacks.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.bean.DynamicLoginData;

import java.util.Map;

public interface ThirdLoginContract {

    interface ThirdLoginView extends app.miteren.cn.callback.ThirdLoginView {

        void onThirdInfoReceived(Map<String, String> infoMap);

        void onLoginDone();

        void onDynamicLogin(DynamicLoginData data);
    }
}
