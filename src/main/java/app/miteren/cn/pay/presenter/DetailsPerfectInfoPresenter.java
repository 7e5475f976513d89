/*
 * Replaces the login request of SmsCodePresenter with one that records a click tracking event,
 * shows loading and sends loginString, pwdString and countryCode to loginWithCode. On reply it
 * always records a login tracking event whose IsSuccess flag tells the outcomes apart. A
 * ResultCode of 0 saves the returned login data through UIUtils and stores the reply's IsFirst
 * flag under isFirstLoginKey. Any other code puts the server message into the event as
 * FailureReason and shows it as a toast.
 */
package app.miteren.cn.pay.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.login.contract.LoginContract;
import app.miteren.cn.page_module.login.presenter.SmsCodePresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class DetailsPerfectInfoPresenter extends SmsCodePresenter {

    public DetailsPerfectInfoPresenter(LoginContract.LoginView view, int loginType) {
        super(view, loginType);
    }

    @Override
    protected void requestRealData(String loginString, String pwdString,String countryCode) {
        Map<String,Object> map=new HashMap<>();
        map.put("ButtonName","短信登录");
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent,map);
        mView.showLoading();
        // The subscription is kept in the inherited mSubList alongside the presenter's other
        // requests.
        mSubList.add(ApiRequests.loginWithCode(loginString, pwdString,countryCode,(Map) null).subscribe(new HttpResultSubscriber<BaseBean<DynamicLoginData>>(mView) {
            @Override
            public void onSuccessData(BaseBean<DynamicLoginData> data) {
                Map<String,Object> map=new HashMap<>();
                map.put("LoginType","短信");
                if (data.ResultCode == 0) {
                    map.put("IsSuccess",true);
                    UIUtils.saveLoginData(mView,data.Data);
                    // IsFirst is stored only on success; a failed login leaves the stored flag
                    // unchanged.
                    SpUtils.put(AppConstants.isFirstLoginKey,data.Data.IsFirst);
                } else {
                    map.put("IsSuccess",false);
                    map.put("FailureReason",data.Message);
                    mView.showToast(data.Message);
                }
                // This event is sent for both branches, after the map has been filled by whichever
                // branch ran.
                TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent,map);
            }
        }));
    }
}
