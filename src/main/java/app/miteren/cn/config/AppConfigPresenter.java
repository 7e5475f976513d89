/*
 * Fetches the app configuration from the server, stores its fields in shared preferences and
 * static AppConstants, and reports the outcome to a ConfigContract.ConfigView. loadAppConfig shows
 * loading, applies schedulers to the request and keeps the subscription in mSubList. On success it
 * passes the bean to saveAppConfig, which hides loading, writes every value, may start the
 * analytics and ad SDKs, and finally calls showAppConfig. A non-zero ResultCode ends in showError
 * with the server's code and message, and a transport error ends in showError with code 9 and an
 * empty message.
 */
package app.miteren.cn.config;

import app.miteren.cn.VideoPlayer.NetworkUtil.AdSdkHolder;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppConfigBean;
import app.miteren.cn.bean.UpdateAppBean;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;

public class AppConfigPresenter extends BasePresenter<ConfigContract.ConfigView> {

    public AppConfigPresenter(ConfigContract.ConfigView view) {
        super(view);
    }

    public void loadAppConfig(int ProductId) {
        mView.showLoading();
        Observable<Result<AppConfigBean>> observable = ApiRequests.getAppConfig();
        // Adding the subscription to the inherited mSubList keeps a handle on the pending request.
        mSubList.add(ApiRequests.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber(mView) {
                     @Override
                     public void onSuccessData(Object o) {
                         saveAppConfig((AppConfigBean) o);
                     }

                     @Override
                     public void onErrorData(Throwable t) {
                         // super.onErrorData runs first; then the view gets a fixed code 9 with an
                         // empty message, unlike the server-error path in saveAppConfig.
                         super.onErrorData(t);
                         AppConfigPresenter.this.mView.showError(9,"");
                     }
                 })

        );
    }

    /**
     * 保存APP配置的信息
     * @param appConfigBean
     */
    public void saveAppConfig(AppConfigBean appConfigBean){
        // Loading is hidden before the ResultCode check, so both the success branch and the
        // server-error branch clear it.
        mView.hideLoading();
        if(appConfigBean.ResultCode == 0){
            // showLive becomes true only when ShowLive is exactly 1; 0, 2 or any other value gives
            // false. These two statics live only in memory, unlike the preference writes that
            // follow.
            AppConstants.showLive = appConfigBean.Data.ShowLive==1;
            AppConstants.retryCount = appConfigBean.Data.UnlockTestCountLimit;
            SpUtils.put(UIUtils.getContext(), AppConstants.customerServiceTelephoneKey,appConfigBean.Data.ServicePhone);
            SpUtils.put(UIUtils.getContext(), AppConstants.complaintTelephoneKey,appConfigBean.Data.ComplaintPhone);
            SpUtils.put(UIUtils.getContext(), AppConstants.orderCountDownMinuteKey,appConfigBean.Data.OrderCountDownMinute);
            SpUtils.put(UIUtils.getContext(), AppConstants.orderCountDownFormatKey,appConfigBean.Data.OrderCountDownFormat);
            SpUtils.put(UIUtils.getContext(), AppConstants.privacyProtocolUrlKey,appConfigBean.Data.PrivacyProtocol);
            SpUtils.put(UIUtils.getContext(), AppConstants.registrationAgreementUrlKey,appConfigBean.Data.RegistrationAgreement);
            SpUtils.put(UIUtils.getContext(), AppConstants.videoPlayerTypeKey,appConfigBean.Data.VideoPlayerType);
            SpUtils.put(UIUtils.getContext(), "totalSign",appConfigBean.Data.sign);

            // Appending "" stores each value as a String; a null field becomes the text "null", so
            // a missing WXAppID is stored as "null" rather than left out.
            SpUtils.put(UIUtils.getContext(), "UmengAppID",appConfigBean.Data.UmengAppID+"");
            SpUtils.put(UIUtils.getContext(), "WXAppID",appConfigBean.Data.WXAppID+"");
            SpUtils.put(UIUtils.getContext(), "WXAppSecret",appConfigBean.Data.WXAppSecret+"");
            SpUtils.put(UIUtils.getContext(), "QQAppID",appConfigBean.Data.QQAppID+"");
            SpUtils.put(UIUtils.getContext(), "QQAppKey",appConfigBean.Data.QQAppKey+"");
            SpUtils.put(UIUtils.getContext(), "BaiduAppID",appConfigBean.Data.BaiduAppID+"");
            SpUtils.put(UIUtils.getContext(), "JPushAppKey",appConfigBean.Data.JPushAppKey+"");
            SpUtils.put(UIUtils.getContext(), "WeiXinPay_KEY",appConfigBean.Data.WeiXinPay_KEY+"");
            SpUtils.put(UIUtils.getContext(), "WeiXinPay_MCHID",appConfigBean.Data.WeiXinPay_MCHID+"");
            SpUtils.put(UIUtils.getContext(), AppConstants.pangolinApplicationIdKey,appConfigBean.Data.PangolinApplicationId+"");
            SpUtils.put(UIUtils.getContext(), AppConstants.pangolinCodeIdKey,appConfigBean.Data.PangolinCodeId+"");
            SpUtils.put(UIUtils.getContext(), AppConstants.isPangolinKey,appConfigBean.Data.IsPangolin+"");
            SpUtils.put(UIUtils.getContext(), AppConstants.pangolinAppNameKey,appConfigBean.Data.PangolinApplicationName+"");
            //版本更新信息
            UpdateAppBean updateAppBean = appConfigBean.Data.AppVersion;
            // Update info is saved as Gson JSON only when present; when AppVersion is null,
            // whatever was stored earlier under APPUpdateBean stays.
            if(updateAppBean!=null){
                SpUtils.putString("APPUpdateBean", new Gson().toJson(updateAppBean) );
            }
            SpUtils.put(UIUtils.getContext(), "IsHuaweiIsAuditing",appConfigBean.Data.IsHuaweiIsAuditing);
            SpUtils.put(UIUtils.getContext(), "leUuId",appConfigBean.Data.lsUserUnique);
            SpUtils.put(UIUtils.getContext(), "ccUserId",appConfigBean.Data.ccUserId);
            SpUtils.put(UIUtils.getContext(), "ccAppKey",appConfigBean.Data.ccAppKey);
            SpUtils.put(UIUtils.getContext(), AppConstants.skinCodeKey,appConfigBean.Data.SkinCode);
            SpUtils.put(UIUtils.getContext(), AppConstants.appTypeKey,appConfigBean.Data.AppType);
            SpUtils.put(UIUtils.getContext(), AppConstants.isChildExamKey,appConfigBean.Data.IsChildExam);




            // Skipping this block while the agreement dialog is still needed means the analytics
            // and ad SDKs start only on a later config load, after that dialog no longer applies.
            if(!AppUtils.isNeedShowXieYiDialog()){
                //当需要显示协议是不做此初始化
                UIUtils.getUMInit(mView.getContext());
                // StatService gets the raw BaiduAppID field, not the stringified copy saved under
                // "BaiduAppID" above.
                StatService.setAppKey(appConfigBean.Data.BaiduAppID);
                StatService.setOn(UIUtils.getContext(), 1);

                AdSdkHolder.init(mView.getContext());
            }

            // showAppConfig is called after all the writes, so the view can already read the
            // stored values when it reacts.
            mView.showAppConfig(appConfigBean);
        }else{
            // A non-zero ResultCode stores nothing and passes the server's own code and message to
            // the view.
            mView.showError(appConfigBean.ResultCode,appConfigBean.Message);
        }
    }


}
