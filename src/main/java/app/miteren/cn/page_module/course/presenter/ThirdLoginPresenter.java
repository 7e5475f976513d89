/*
 * Presenter for the course order view that adds third-party login to BuyProductsPresenter. It
 * loads exercises and two kinds of point-sharing results into the view. authListener receives the
 * platform login result, adds the account fields the server needs to the same map and passes it to
 * bindThirdAccount. On a successful bind, that method saves the login data and builds a second
 * parameter map for the view's order handling.
 */
package app.miteren.cn.page_module.course.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.page_module.course.detail.CourseOrderView;
import app.miteren.cn.page_module.examination.presenter.BuyProductsPresenter;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方登录时调用
 */

public class ThirdLoginPresenter extends BuyProductsPresenter<CourseOrderView>{


    public ThirdLoginPresenter(CourseOrderView view) {
        super(view);
    }

    /**
     * 全部做题
     */
    public void loadExercise(String types,String examPointId,int subjectId){
        mSubList.add(ApiRequests.getTestPointDetail(types,examPointId,subjectId)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleExercise((GetExeciseAllTest) o);
                    }

                    public void handleExercise(GetExeciseAllTest bean){
                        mView.showExerciseAll(bean);
                    }
                }));
    }

    /**
     * The two share methods differ only in the request; both log the message and pass the bean to
     * jiFenShare.
     */
    public void sharePoints(){
        mSubList.add(ApiRequests2.getShareInfo()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleShareResult((BaseBean) o);
                    }

                    public void handleShareResult(BaseBean bean){
                        DebugLog.logInfo("分享结果"+bean.Message);
                        mView.jiFenShare(bean);
                    }
                }));
    }


    public void sharePointsByCode(String code){
        mSubList.add(ApiRequests.getUserTypeInfo(code)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleShareResult((BaseBean) o);
                    }

                    public void handleShareResult(BaseBean bean){
                        DebugLog.logInfo("分享结果"+bean.Message);
                        mView.jiFenShare(bean);
                    }
                }));
    }

    /**
     * 微信登录授权回调处理
     */

    public UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Only the key set is logged, not the values.
            DebugLog.logInfo("platform:"+platform+";action:"+action+";data:"+data.keySet());
            // The platform's own map is changed in place and becomes the request body, so the
            // original fields are sent along with the added ones.
            String ThAccount=data.get("openid");
            String ThAccessToken=data.get("access_token");
            // The stored app id defaults to an empty string when none was saved.
            String wxAppId = (String) SpUtils.get("WXAppID", "");
            data.put("ThAccount",ThAccount);
            data.put("ThAccessToken",TextUtils.isEmpty(ThAccessToken)?"123456":ThAccessToken);
            data.put("OfficialAccount",wxAppId);
            data.put("ThirdSign","qqweixin");
            bindThirdAccount(data); //绑定接口

        }
        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Failure and cancel only log and toast; no request is made.
            DebugLog.logInfo("授权失败"+t.toString()+"action::"+action);
            mView.showToast(platform+"授权失败");
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            DebugLog.logInfo("授权取消");
            mView.showToast(platform+"授权取消");
        }
    };


    /**
     * 绑定第三方登录账号
     * @param dataMap
     */
    public void bindThirdAccount(final Map<String,String> dataMap){
        // Loading is shown first; this subscriber is given the view.
        mView.showLoading();
        mSubList.add(ApiRequests2.loginByThirdParty(dataMap)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleBindResult((BaseBean) o);
                    }

                    public void handleBindResult(BaseBean<DynamicLoginData> bean){
                        // ResultCode 0 counts as a successful bind; any other code shows the
                        // server message.
                        if (bean.ResultCode == 0){
                            mView.showToast("授权成功");
                            UIUtils.saveLoginData(mView, bean.Data, false);

                            // Read from SpUtils after saveLoginData has run, so it reflects what
                            // is stored at that point.
                            String DynamicUserName=(String) SpUtils.get(UIUtils.getContext(),"username","");
                            Map<String,String> map = new HashMap<>();
                            map.put("t","bind");
                            map.put("Username",DynamicUserName);
                            // These values come from the map filled in onComplete; nickname and
                            // unionid come straight from the platform data and are null when it
                            // lacks them.
                            map.put("ThAccount",dataMap.get("ThAccount")); //唯一标识
                            map.put("ThUserName",dataMap.get("nickname")); //用户名称
                            map.put("ThAccessToken",dataMap.get("ThAccessToken"));
                            map.put("unionid",dataMap.get("unionid"));//用户唯一标识
                            map.put("ThirdSign","qqweixin");
                            map.put("sysClassId",UIUtils.getCurrentZTKId());
                            map.put("key",UIUtils.getLoginToken());
                            map.put("OfficialAccount",(String) SpUtils.get("WXAppID",""));
                            // The view gets both the bean and the bind map.
                            mView.showOrderResult(bean, map);

                            // This static flag is set only on the success branch, after the view
                            // has been given the result.
                            AppConstants.flagB = true; //标记进行绑定了


                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                }));
    }
}
