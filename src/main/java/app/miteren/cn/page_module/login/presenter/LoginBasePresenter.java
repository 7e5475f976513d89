/*
 * Shared base for login presenters that sign in through a third party, either through the pay SDK
 * wrapper or through Umeng social authorization. Both routes end in thirdLogin. It sends account,
 * token and union id to the server, then saves the login and closes the screen, hands the
 * collected fields to the subclass's turnRegister, or shows the failure. Subclasses get the raw
 * credentials through thirdLoginData right after the request starts. The chosen platform is stored
 * in preferences under ThirdSign, and thirdLogin reads it back when registration is needed;
 * onActivityResult must be forwarded from the activity so both SDKs see their results.
 */
package app.miteren.cn.page_module.login.presenter;

import android.content.Intent;
import android.text.TextUtils;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.callback.ThirdLoginView;
import app.miteren.cn.pay.PayMethodFactory;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.TrackingEvents;
import app.miteren.cn.utils.UIUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public abstract class LoginBasePresenter<T extends ThirdLoginView> extends BasePresenter<T> {

    private PayMethodFactory payMethodFactory;
    private UMShareAPI mShareAPI;

    public LoginBasePresenter(T view) {
        super(view);
        // requestThirdData and onActivityResult use this instance and detachView nulls it, so
        // neither method may be called after detaching.
        mShareAPI = UMShareAPI.get(view.getActivityContext());

        payMethodFactory = new PayMethodFactory(view);

        UMShareConfig config = new UMShareConfig();
        // With this flag set, getPlatformInfo runs authorization before it reports user info.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    public void initHuaWeiClient(){
        payMethodFactory.initPaySDK();
    }

    public void signIn(){
        Map<String, Object> map = new HashMap<>();
        map.put("ButtonName", "华为登录");
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent, map);

        payMethodFactory.signIn();
    }

    /**
     * Every activity result goes to both SDKs, to the pay wrapper first.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        payMethodFactory.onActivityResult(requestCode, resultCode, data);
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * data is the map that is completed and passed to turnRegister when the server returns code 2;
     * the Umeng route passes the fields it received, and huaWeiThirdLogin passes an empty map.
     */
    public void thirdLogin(int payType, String orderId, String productId, String thAccount, String thAccessToken, String thUnionId, Map<String, String> data, String loginType) {
        if (null != mView)
            mView.showLoading();

        mSubList.add(ApiRequests.loginWithThirdParty(thAccount, thAccessToken, thUnionId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        BaseBean<DynamicLoginData> baseData = (BaseBean<DynamicLoginData>) data;
                        handleThirdLoginResult(baseData);
                    }

                    public void handleThirdLoginResult(BaseBean<DynamicLoginData> bean){
                        Map<String, Object> map = new HashMap<>();
                        map.put("LoginType", loginType);
                        // Code 0 saves the login and finishes the activity with 1; code 2 builds
                        // registration fields and logs no event; any other code shows the server
                        // message and logs a failure.
                        if (bean.ResultCode == 0) {
                            map.put("IsSuccess", true);
                            UIUtils.saveLoginData(mView, bean.Data);
                            mView.finishThisActivity(1);
                            TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, map);
                        } else if (bean.ResultCode == 2) {
                            // ThirdSign is written just before the request by huaWeiThirdLogin or
                            // onComplete; the app ids fall back to empty strings when absent.
                            String thirdSign = (String) SpUtils.get("ThirdSign", "");
                            String wxAppId = (String) SpUtils.get("WXAppID", "");
                            String qqAppId = (String) SpUtils.get("QQAppID", "");


                            data.put("ThAccount",thAccount);
                            data.put("ThAccessToken",TextUtils.isEmpty(thAccessToken)?"123456":thAccessToken);
                            // Any ThirdSign that does not contain weixin picks the QQ app id; for
                            // example, qqweixin gives WXAppID and qqconn gives QQAppID.
                            data.put("OfficialAccount",thirdSign.contains("weixin")?wxAppId:qqAppId);
                            data.put("ThirdSign",thirdSign);

                            turnRegister(data);
                        } else {
                            map.put("IsSuccess", false);
                            map.put("FailureReason", bean.Message);
                            mView.showToast(bean.Message);
                            TrackingEvents.trackEvent(TrackingEvents.loginSuccessEvent, map);
                        }
                    }
                }));
    }

    public abstract void turnRegister(Map<String, String> data);

    public abstract void thirdLoginData(String thAccount,String thAccessToken,String thUnionId);

    public void huaWeiThirdLogin(String thAccount, String gameANonce, String thAccessToken) {
        DebugLog.logInfo("登录成功");
        mView.showToast("授权成功,请稍等...");

        // logLevel 1 picks the first ThirdSign value and any other level the second; the
        // registration branch of thirdLogin later reads this value.
        String thirdSign = DebugLog.logLevel == 1 ? "huaweiconn" : "oppoconn";
        SpUtils.put(UIUtils.getContext(), "ThirdSign", thirdSign);
        // gameANonce fills the union-id slot both here and in thirdLoginData.
        thirdLogin(2, "", "", thAccount, thAccessToken, gameANonce, new HashMap<>(), "华为登陆");
        // Runs as soon as the request is subscribed, before the server answers.
        thirdLoginData(thAccount,thAccessToken,gameANonce);
    }

    @Override
    public void detachView() {
        // The pay wrapper is detached before super.detachView runs.
        if (null != payMethodFactory){
            payMethodFactory.detachView();
        }
        if (null != mShareAPI){
            mShareAPI = null;
        }

        super.detachView();
    }

    /**
     * Callbacks for getPlatformInfo: onStart shows loading and sets the global shareOrAuthStarted
     * flag, and the other three hide loading when a view is attached.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (null != mView)
                mView.showLoading();
            AppConstants.shareOrAuthStarted = true;
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (null != mView)
                mView.hideLoading();
            // 只记录字段名，不把令牌写进日志
            DebugLog.logInfo("platform:" + platform + ";action:" + action + ";data:" + data.keySet());

            String openid = data.get("openid");
            String accessToken = data.get("access_token");
            String unionid = data.get("unionid");

            String loginType;
            // WEIXIN stores qqweixin and any other platform stores qqconn, which later decides
            // which app id thirdLogin attaches.
            if (platform == SHARE_MEDIA.WEIXIN) {
                SpUtils.put(UIUtils.getContext(), "ThirdSign", "qqweixin");
                loginType = "微信登录";
            } else {
                SpUtils.put(UIUtils.getContext(), "ThirdSign", "qqconn");
                loginType = "QQ登录";
            }

            // The map received from Umeng is passed on as is, so the registration branch of
            // thirdLogin adds its fields to that same map.
            thirdLogin(2, "", "", openid, accessToken, unionid,  data,loginType);
            thirdLoginData(openid, accessToken, unionid);

            if (null != mView)
                mView.showToast(platform + "授权成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
            if (null != mView)
                mView.hideLoading();
            DebugLog.logInfo("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (null != mView)
                mView.hideLoading();
            DebugLog.logInfo("授权取消");
        }
    };

    public void requestThirdData(SHARE_MEDIA share_media) {

        Map<String, Object> map = new HashMap<>();
        if (share_media == SHARE_MEDIA.WEIXIN) {
            map.put("ButtonName", "微信登录");
        } else {
            map.put("ButtonName", "QQ登录");
        }
        TrackingEvents.trackEvent(TrackingEvents.clickRegisterButtonEvent, map);

        // Needs both mView and mShareAPI, so it must run before detachView.
        mShareAPI.getPlatformInfo(mView.getActivityContext(), share_media, umAuthListener);
    }
}
