/*
 * Login roles. The view side, built on IPresenter, receives a login result, the credentials or a
 * success call. The presenter side, built on ViewContract, requests a login or a captcha and sets
 * a numeric login type.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseContract;
import app.miteren.cn.base.IPresenter;

public interface UserLoginContract {

    interface UserLoginView extends IPresenter {

        void onLoginResult(int resultCode, String phone, String showAuthcode, String authCode, String userID);

        /**
         * secure takes zero or more extra strings after the name and password.
         */
        void onCredentials(String userName, String userPwd, String... secure);

        void onLoginSuccess();
    }

    interface UserLoginPresenter extends BaseContract.ViewContract {

        void requestLogin();

        void requestCaptcha(String mobile);

        void setLoginType(int type);
    }
}
