/*
 * Presents login by SMS code and sends the phone, code and password to the server. It casts its
 * view to the password-login view so that third-party credentials and registration data from the
 * base presenter go straight to it. One tracking event fires when the button is pressed and
 * another when the reply is handled, recording success or the server message as the failure
 * reason. detachView drops this extra view reference as well as the base one.
 */
package app.miteren.cn.page_module.login.presenter;

import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.page_module.login.contract.PasswordLoginContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class DynamicLoginPresenter extends LoginBasePresenter<ThirdLoginView> implements PasswordLoginContract.PasswordLoginBase {

    private PasswordLoginContract.PasswordLoginView mDynamicLoginView;

    public DynamicLoginPresenter(ThirdLoginView view) {
        super(view);
        // The cast throws ClassCastException unless the view passed in also implements
        // PasswordLoginContract.PasswordLoginView.
        mDynamicLoginView = (PasswordLoginContract.PasswordLoginView) view;
    }

    @Override
    public void thirdLoginData(String openId, String accessToken, String unionId) {
        mDynamicLoginView.onAccountInfo(openId, accessToken, unionId);
    }

    @Override
    public void turnRegister(Map<String, String> data) {
        mDynamicLoginView.onThirdInfoReceived(data);
    }

    @Override
    public void detachView() {
        super.detachView();
        mDynamicLoginView = null;
    }

    /**
     * The subscription is added to mSubList, the list shared with the base presenter, and the
     * loading indicator is shown before the request starts.
     */
    public void requestRealData(String mobile, String code, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("ButtonName", "短信登录");
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent, map);

        mView.showLoading();
        mSubList.add(ApiRequests.loginWithCode(mobile, code, pwd, null)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        BaseBean<DynamicLoginData> baseData = (BaseBean<DynamicLoginData>) data;
                        handleLoginResult(baseData);
                    }

                    public void handleLoginResult(BaseBean<DynamicLoginData> data){
                        Map<String, Object> map = new HashMap<>();
                        map.put("LoginType", "短信");
                        // Code 0 stores the login data and the IsFirst flag; any other code shows
                        // the server message. Both paths log loginSuccessEvent, and IsSuccess
                        // tells them apart.
                        if (data.ResultCode == 0) {
                            map.put("IsSuccess", true);
                            UIUtils.saveLoginData(mView, data.Data);
                            SpUtils.put(AppConstants.isFirstLoginKey, data.Data.IsFirst);
                        } else {
                            map.put("IsSuccess", false);
                            map.put("FailureReason", data.Message);
                            mView.showToast(data.Message);
                        }

                        TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, map);
                    }
                }));
    }
}
