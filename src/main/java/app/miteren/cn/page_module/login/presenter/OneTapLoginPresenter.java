/*
 * Drives two quick sign-in paths for a third-login view: a trial login used when no user name is
 * stored, and a login with a token from the device's own number. Each path sends one request whose
 * subscription joins mSubList and casts the untyped result to BaseBean<DynamicLoginData>. On
 * ResultCode 0 each path saves login data through UIUtils.saveLoginData and then calls
 * onDynamicLogin; any other code shows the server message. The third-party callbacks from the base
 * class are either empty or passed straight to the view.
 */
package app.miteren.cn.page_module.login.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.ThirdLoginContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class OneTapLoginPresenter extends LoginBasePresenter<ThirdLoginContract.ThirdLoginView> {

    public OneTapLoginPresenter(ThirdLoginContract.ThirdLoginView view) {
        super(view);
    }

    /**
     * Left empty: this presenter takes no action on third-party account data.
     */
    @Override
    public void thirdLoginData(String member, String accToken, String paramsMap) {

    }

    @Override
    public void turnRegister(Map<String, String> dataMap) {
        mView.onThirdInfoReceived(dataMap);
    }

    public void quickLogin(final String from) {
        // An empty stored user name means nobody is logged in. Otherwise no request is sent and
        // onLoginDone is called at once.
        if (TextUtils.isEmpty(UIUtils.getUserName())) {//未登录

            EventTracker.trackTryUse("登录页试用一下");

            mView.showLoading();
            mSubList.add(ApiRequests.trialLogin().subscribe(new HttpResultSubscriber<Object>(mView) {
                @Override
                public void onSuccessData(Object data) {
                    BaseBean<DynamicLoginData> dynamicLoginData = (BaseBean<DynamicLoginData>) data;
                    handleResult(dynamicLoginData);
                }

                void handleResult(BaseBean<DynamicLoginData> dynamicLoginData) {
                    if (dynamicLoginData.ResultCode == 0) {

                        // When from names one of the three listed sources, a source-specific trial
                        // event is tracked. Any other non-empty value matches no case and tracks
                        // nothing. An empty value tracks the same event that was tracked before
                        // the request.
                        if (!TextUtils.isEmpty(from)) {
                            switch (from) {
                                case "QQ":
                                    EventTracker.trackTryUse("QQ登录未一键绑定");
                                    break;
                                case "微信":
                                    EventTracker.trackTryUse("微信登录未一键绑定");
                                    break;
                                case "华为":
                                    EventTracker.trackTryUse("华为登陆未一键绑定");
                                    break;
                            }
                        } else {
                            EventTracker.trackTryUse("登录页试用一下");
                        }

                        // Login data is saved before onDynamicLogin is called. The extra false
                        // argument is passed here, unlike the two-argument form used by the
                        // password and account presenters.
                        UIUtils.saveLoginData(mView, dynamicLoginData.Data, false);

                        mView.onDynamicLogin(dynamicLoginData.Data);
                    } else {

                        mView.showToast(dynamicLoginData.Message);
                    }
                }
            }));
        } else {
            mView.onLoginDone();
        }
    }

    /**
     * 本机号码一键登录
     */
    public void localNumberLogin(String token) {

        Map<String, Object> params = new HashMap<>();
        params.put("ButtonName","本机号码一键登录");
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent,params);

        // Unlike quickLogin, no loading indicator is shown before this request, and null is passed
        // as the second argument.
        mSubList.add(ApiRequests.oneClickLogin(token, null).subscribe(new HttpResultSubscriber<Object>(mView) {
            @Override
            public void onSuccessData(Object data) {
                BaseBean<DynamicLoginData> dynamicLoginData = (BaseBean<DynamicLoginData>) data;
                handleResult(dynamicLoginData);
            }

            private void handleResult(BaseBean<DynamicLoginData> dynamicLoginData) {
                // One map is filled on either branch and sent as a single loginSuccessEvent at the
                // end. It carries IsSuccess true or false, plus FailureReason with the server
                // message on failure.
                Map<String, Object> value = new HashMap();

                value.put("LoginType", "本机号码一键登录");

                if (dynamicLoginData.ResultCode == 0) {

                    value.put("IsSuccess", true);

                    UIUtils.saveLoginData(mView, dynamicLoginData.Data, false);

                    // The server's IsFirst value is stored under isFirstLoginKey before the view
                    // is notified.
                    SpUtils.put(AppConstants.isFirstLoginKey, dynamicLoginData.Data.IsFirst);

                    mView.onDynamicLogin(dynamicLoginData.Data);
                } else {
                    value.put("IsSuccess", false);
                    value.put("FailureReason", dynamicLoginData.Message);
                    mView.showToast(dynamicLoginData.Message);
                }

                TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, value);
            }
        }));
    }
}
