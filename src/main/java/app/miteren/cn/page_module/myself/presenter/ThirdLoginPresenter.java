/*
 * Handles third-party sign-in through the Umeng social SDK, plus several user-profile requests.
 * authListener receives the authorization result, stores openId and accessToken in fields, then
 * calls loginWithThirdParty. That call's reply is tagged with the account and token before it
 * reaches showWeiXinInfo. bindThirdAccount takes such a bean, logs in, and saves the login data.
 * The other methods upload a head image and load user detail, exam details and the latest
 * appointment, forwarding each parsed reply to the view.
 */
package app.miteren.cn.page_module.myself.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.WeiXinInfoBean;
import app.miteren.cn.page_module.myself.data.view.ConcernAppointmentView;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ThirdLoginPresenter extends UserInfoPresenterBase<ConcernAppointmentView> {
    private String platformName;
    private String avatarUrl;
    private String nickname;
    private String gender;

    private Handler handler;
    /**
     * Last openid taken from the authorization map.
     */
    String openId;
    /**
     * Set by authListener.onComplete and read back in loginWithThirdParty's reply handler. Replies
     * are therefore tagged with the token of the latest authorization.
     */
    String accessToken;

    public ThirdLoginPresenter(ConcernAppointmentView view) {
        super(view);
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Exposed as a public field. onStart does nothing, and onError and onCancel only log and
     * toast, leaving openId and accessToken untouched.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            openId = map.get("openid");
            accessToken = map.get("access_token");
            // Read from shared preferences with an empty-string default.
            String weixinKey = (String) SpUtils.get("WXAppID","");
            map.put("ThAccount",openId);
            // The extra entries are written into the SDK's own result map. When accessToken is
            // empty, the fixed fallback string is used instead.
            map.put("ThAccessToken",!TextUtils.isEmpty(accessToken)?accessToken:"123456");
            map.put("OfficialAccount",weixinKey);
            map.put("ThirdSign","qqweixin");
            // Receives the token, or its fallback, as openID and the stored openId as thirdID.
            loginWithThirdParty(!TextUtils.isEmpty(accessToken)?accessToken:"123456",openId);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            DebugLog.logInfo("授权失败");
            mView.showToast("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            DebugLog.logInfo("授权取消");
            mView.showToast("授权取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    public void uploadHead(String path){
        mView.showLoading();
        // Loading is turned on first. The multipart body is then built on a new thread, and the
        // request is subscribed from that same thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                // The single path is wrapped in a list because the helper takes a list of files.
                MultipartBody requestBody = UIUtils.filesToMultipartBody(paths,200,200);
                mSubList.add(ApiRequests2.uploadHeadImage(requestBody).subscribe(new HttpResultSubscriber(mView){

                    @Override
                    public void onSuccessData(Object o) {
                        onResult((UserInfoHeadBean) o);
                    }

                    public void onResult(UserInfoHeadBean data){
                        mView.showUserInfoHead(data);
                    }
                }));
            }
        }).start();
    }

    public void loadCartInfo(String token) {
        mView.showLoading();
        mSubList.add(ApiRequests2.getUserDetail(token).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                onResult((CartMessBean) o);
            }

            public void onResult(CartMessBean data) {
                mView.showCartMess(data);
            }
        }));
    }

    public void loadAppointment(String token, String subjectId, String striveId, String classIds) {
        mSubList.add(ApiRequests2.getExamDetail(token, subjectId, striveId, classIds).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((AppointmentInfo) o);
            }

            public void onResult(AppointmentInfo data) {
                // The token given to the call is passed back alongside the result.
                mView.showAppointmentResult(data, token);
            }
        }));
    }

    public void loginWithThirdParty(String openID, String thirdID) {
        mSubList.add(ApiRequests2.getWeixinUserInfo(openID, thirdID).subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((WeiXinInfoBean) o);
            }

            public void onResult(WeiXinInfoBean data) {
                DebugLog.logInfo("微信返回:" + data);
                try {
                    // thirdID is written as the account and the accessToken field as the token,
                    // replacing whatever the reply held in those two fields.
                    data.thAccount = thirdID;
                    data.thAccessToken = accessToken;
                    mView.showWeiXinInfo(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    public void loadLatestAppointment() {
        mSubList.add(ApiRequests2.getUserSexInfo().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onResult((AppointmentInfo) o);
            }

            public void onResult(AppointmentInfo data) {
                mView.showAppointment(data);
            }
        }));
    }

    //授权绑定
    public void bindThirdAccount(WeiXinInfoBean weiXinInfoBean) {
        mView.showLoading();
        mSubList.add(ApiRequests2.loginByWeixin(weiXinInfoBean).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<DynamicLoginData>) o);
            }

            public void onResult(BaseBean<DynamicLoginData> data) {
                // Only ResultCode 0 counts as success here, not isSuccess.
                if (data.ResultCode == 0) {
                    mView.showToast("授权成功");
                    // Login data is saved before the view is told. AppConstants.flagB is set to
                    // true only on this success path, after the view call.
                    UIUtils.saveLoginData(mView, data.Data, false);
                    mView.showDynamicLogin(data.Data);
                    AppConstants.flagB = true;
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }
}
