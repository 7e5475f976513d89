/*
 * BaseView contract that receives third-party login identifiers and supplies its hosting Activity.
 */
package app.miteren.cn.callback;

import android.app.Activity;

import app.miteren.cn.base.BaseView;

public interface ThirdLoginView extends BaseView {
    void leagueThirdLogin(String validateOpenId, String platform, String openType);

    Activity getActivityContext();
}
