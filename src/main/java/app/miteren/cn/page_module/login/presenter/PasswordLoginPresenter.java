/*
 * Handles account-and-password login for a view that must also implement
 * ThirdPartyContract.ThirdPartyView, because the constructor casts it and keeps it in
 * thirdPartyView. loginWithPassword validates both fields, then requestPasswordLogin tracks the
 * button click, shows loading and sends the request. On ResultCode 0 the result saves login data;
 * otherwise it shows the message. A loginSuccessEvent with IsSuccess is tracked either way.
 * Third-party callbacks are forwarded unchanged to the view.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.login.contract.ThirdPartyContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class PasswordLoginPresenter extends LoginBasePresenter<ThirdLoginView> implements ThirdPartyContract.ThirdPartyBase {
    /**
     * Same object as mView, seen through the ThirdPartyView type. A view that does not implement
     * it makes the constructor throw ClassCastException.
     */
    private ThirdPartyContract.ThirdPartyView thirdPartyView;

    public PasswordLoginPresenter(ThirdLoginView view) {
        super(view);
        thirdPartyView = (ThirdPartyContract.ThirdPartyView) view;
    }

    @Override
    public void thirdLoginData(String member, String accToken, String paramsMap) {
        thirdPartyView.onAccountInfo(member, accToken, paramsMap);
    }

    @Override
    public void turnRegister(Map<String, String> dataMap) {
        thirdPartyView.onThirdInfoReceived(dataMap);
    }

    public void loginWithPassword(String username, String password) {
        if (validateCredentials(username, password)) {
            requestPasswordLogin(username, password);
        }
    }

    private void requestPasswordLogin(String username, String password) {

        Map<String, Object> params = new HashMap<>();
        params.put("ButtonName","密码登录");
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent,params);

        thirdPartyView.showLoading();
        mSubList.add(ApiRequests.passwordLogin(username, password).subscribe(new HttpResultSubscriber<Object>(thirdPartyView) {
            @Override
            public void onSuccessData(Object data) {
                handleResult((BaseBean<DynamicLoginData>) data);
            }

            private void handleResult(BaseBean<DynamicLoginData> dynamicLoginData) {
                Map<String, Object> value = new HashMap<>();
                value.put("LoginType", "密码");
                if (dynamicLoginData.ResultCode == 0) {
                    value.put("IsSuccess", true);
                    // On success isFirstLoginKey is always set to 0 rather than taken from the
                    // response.
                    UIUtils.saveLoginData(mView, dynamicLoginData.Data);
                    SpUtils.put(AppConstants.isFirstLoginKey, 0);
                } else {
                    value.put("IsSuccess", false);
                    value.put("FailureReason", dynamicLoginData.Message);
                    mView.showToast(dynamicLoginData.Message);
                }
                TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, value);
            }
        }));
    }

    /**
     * Checks the user name first, then the password, and toasts only the first empty field. For
     * example, when both are empty only the user-name message appears, and no request is sent.
     */
    private boolean validateCredentials(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            thirdPartyView.showToast("用户名不能为空!");
            return false;
        } else if (TextUtils.isEmpty(password)) {
            thirdPartyView.showToast("密码不能为空!");
            return false;
        }
        return true;
    }
}
