/*
 * SMS login roles. The view also shows a protocol page from a string, and the presenter requests a
 * code, then logs in with the mobile, SMS and picture codes plus two flags and two strings.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseContract;

public interface SmsLoginContract {

    interface SmsLoginView extends LoginContract.LoginView{
        void showProtocolPage(String resultinfo);
    }

    interface SmsLoginPresenter extends BaseContract.PresenterContract{
        void requestSmsCode();

        void requestSmsLogin(String mobile, String smsCode, String pictureCode, boolean should_transform, boolean  active, String icon_type, String send_type);
    }
}
