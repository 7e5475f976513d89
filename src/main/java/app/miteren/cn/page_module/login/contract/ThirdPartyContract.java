/*
 * Third-party roles: ThirdPartyBase is empty, and ThirdPartyView receives either a map of
 * third-party info or a sign, access token and open id.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseView;

import java.util.Map;

public interface ThirdPartyContract {

    interface ThirdPartyBase{

    }

    interface ThirdPartyView extends BaseView {

        void onThirdInfoReceived(Map<String,String> thirdPartMap);

        void onAccountInfo(String sign, String accessToken, String openID);
    }
}
