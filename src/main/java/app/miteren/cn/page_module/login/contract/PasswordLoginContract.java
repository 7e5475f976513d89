/*
 * The password login view adds third-party callbacks to LoginView: a map of third-party info, or a
 * sign, token and open id. Its presenter role adds nothing.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseContract;

import java.util.Map;

public interface PasswordLoginContract {

    interface PasswordLoginView extends LoginContract.LoginView {

        void onThirdInfoReceived(Map<String, String> thirdPartyInfoMap);

        void onAccountInfo(String sign, String accessToken, String openID);
    }

    interface PasswordLoginBase extends BaseContract.PresenterContract {
    }
}
