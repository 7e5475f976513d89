/*
 * Binds a third-party sign-in to an existing account. thirdPartyLogin checks the entered account
 * and password, builds a request body from them plus the third-party fields, and sends it. On
 * ResultCode 0 it tracks a successful login event, saves login data and closes the screen with
 * code 1. Otherwise it tracks the failure with its reason and shows the server message.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.BindAccountContract;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ThirdPartyLoginPresenter extends BasePresenter<BindAccountContract.BindAccountView> {
    public ThirdPartyLoginPresenter(BindAccountContract.BindAccountView view) {
        super(view);
    }

    public void thirdPartyLogin(Map<String, String> stringStringMap, String userName, String password, String loginType) {
        // The account is checked before the password, so only one toast shows, and no request is
        // sent while either field is empty.
        if (TextUtils.isEmpty(userName)) {
            mView.showToast("请输入绑定账户");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mView.showToast("请输入密码");
            return;
        }
        Map<String, Object> param = new HashMap<>();
        // A null map is replaced with an empty one, so the lookups below yield null values instead
        // of throwing.
        if (stringStringMap == null) stringStringMap = new HashMap<>();
        param.put("UserName", userName);
        param.put("Password", password);
        // ThirdSign, ThAccount and ThAccessToken are copied by key. The whole map also goes in
        // under WeiXinUserInfo, and its name and iconurl entries become ThUserName and HeadPic.
        param.put("ThirdSign", stringStringMap.get("ThirdSign"));
        param.put("ThAccount", stringStringMap.get("ThAccount"));
        param.put("ThAccessToken", stringStringMap.get("ThAccessToken"));
        param.put("WeiXinUserInfo", stringStringMap); //微信登录信息
        param.put("ThUserName", stringStringMap.get("name")); //第三方用户名称
        param.put("HeadPic", stringStringMap.get("iconurl")); //第三方用户头像
        mView.showLoading();
        mSubList.add(ApiRequests.bindThirdPartyAccount(param).subscribe(new HttpResultSubscriber<Object>(mView) {
            @Override
            public void onSuccessData(Object data) {
                BaseBean<DynamicLoginData> dynamicLoginData = (BaseBean<DynamicLoginData>) data;
                handleResult(dynamicLoginData);
            }

            void handleResult(BaseBean<DynamicLoginData> dynamicLoginData) {
                if (dynamicLoginData.ResultCode == 0) {
                    Map<String, Object> value = new HashMap<>();
                    value.put("LoginType", loginType);
                    value.put("IsSuccess", true);
                    TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, value);
                    UIUtils.saveLoginData(mView, dynamicLoginData.Data);
                    // Login data is saved before the screen is closed with code 1.
                    mView.finishThisActivity(1);
                } else {
                    Map<String, Object> value = new HashMap<>();
                    value.put("LoginType", loginType);
                    value.put("IsSuccess", false);
                    value.put("FailureReason", dynamicLoginData.Message);
                    TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, value);
                    mView.showToast(dynamicLoginData.Message);
                }
            }
        }));
    }

}
