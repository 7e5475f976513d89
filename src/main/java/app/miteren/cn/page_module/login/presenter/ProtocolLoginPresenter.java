/*
 * Loads agreement pages and performs account login for an SMS-login view. loadProtocol fetches a
 * typed RegisterProtocolBean and shows the page only when ResultCode is 0 and the HTML is
 * non-empty. It shows no loading indicator and passes no view to the subscriber. loginWithAccount
 * sends phone, password, protocol id and extra fields, and tracks loginSuccessEvent with the
 * caller's loginType on both outcomes. On success it also saves login data and the server's
 * IsFirst value.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.RegisterProtocolBean;
import app.miteren.cn.page_module.login.contract.SmsLoginContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class ProtocolLoginPresenter extends BasePresenter<SmsLoginContract.SmsLoginView> {
    public ProtocolLoginPresenter(SmsLoginContract.SmsLoginView view) {
        super(view);
    }

    public void loadRegisterProtocol() {
        // The register agreement is protocol type 1.
        loadProtocol(1);
    }

    public void loadProtocol(int type) {
        // The subscriber is built without the view. A non-zero ResultCode or empty HTML is dropped
        // without any message.
        mSubList.add(ApiRequests.getRegisterProtocol(type).subscribe(new HttpResultSubscriber<RegisterProtocolBean>() {
            @Override
            public void onSuccessData(RegisterProtocolBean data) {
                handleResult(data);
            }

            private void handleResult(RegisterProtocolBean registerProtocolBean) {
                if (registerProtocolBean.ResultCode == 0) {
                    if (!TextUtils.isEmpty(registerProtocolBean.Data.HTML)) {
                        mView.showProtocolPage(registerProtocolBean.Data.HTML);
                    }
                }
            }
        }));
    }


    public void loginWithAccount(String phone, String password, String protocolId, Map<String, String> stringStringMap, String loginType) {
        mView.showLoading();
        mSubList.add(ApiRequests.accountLogin(phone, password, protocolId, stringStringMap).subscribe(new HttpResultSubscriber<Object>(mView) {
            @Override
            public void onSuccessData(Object data) {
                BaseBean<DynamicLoginData> dynamicLoginData = (BaseBean<DynamicLoginData>) data;
                handleResult(dynamicLoginData);
            }

            void handleResult(BaseBean<DynamicLoginData> dynamicLoginData) {
                // Both branches track the same event name. IsSuccess tells them apart, and
                // FailureReason carries the server message on failure.
                if (dynamicLoginData.ResultCode == 0) {
                    Map<String, Object> value = new HashMap<>();
                    value.put("LoginType", loginType);
                    value.put("IsSuccess", true);
                    TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, value);

                    // No view callback follows the save on success; only the failure branch calls
                    // the view directly.
                    UIUtils.saveLoginData(mView, dynamicLoginData.Data);
                    SpUtils.put(AppConstants.isFirstLoginKey, dynamicLoginData.Data.IsFirst);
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
