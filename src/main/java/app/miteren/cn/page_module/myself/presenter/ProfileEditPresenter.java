/*
 * Builds on the SMS-code presenter to finish one of two flows after a code is entered: verifying a
 * mobile number, or resetting a password with the code. requestRealData picks the flow by whether
 * the extra param is empty. Both flows add their subscriptions to the inherited mSubList, call
 * onLoginReset when ResultCode is 0, and show the server message either way.
 */
package app.miteren.cn.page_module.myself.presenter;

import android.text.TextUtils;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.login.presenter.SmsCodePresenter;
import app.miteren.cn.page_module.myself.data.view.LoginResetView;

/**
 * 修改密码
 */
public class ProfileEditPresenter extends SmsCodePresenter<LoginResetView> {


    public ProfileEditPresenter(LoginResetView view, int type){
        super(view,type);
    }


    /**
     * TextUtils.isEmpty is true for null or "". For example, param "" calls updateProfile(mobile,
     * code), while a non-empty param calls updateProfileWithCode with that param as the new
     * password.
     */
    @Override
    public void requestRealData(String mobile, String code, String param) {
        if(TextUtils.isEmpty(param)){
            updateProfile(mobile,code);
        }else{
            updateProfileWithCode(mobile,code,param);
        }
    }

    /**
     * 修改手机号码
     */
    public void updateProfile(String mobile,String code){
        mView.showLoading();
        mSubList.add(ApiRequests2.verifyMobile(mobile,code)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object body) {
                        BaseBean data = (BaseBean)body;
                        showResult(data);
                    }

                    public void showResult(BaseBean data){
                        // onLoginReset runs before the toast here, the reverse of
                        // FeedbackPresenter's order.
                        if(data.ResultCode == 0){
                            mView.onLoginReset();
                        }
                        mView.showToast(data.Message);
                    }
                }));
    }

    /**
     * 重设密码接口
     */
    public void updateProfileWithCode(String phone,String code,String newPassword){
        mView.showLoading();
        // The three values go to ApiRequests2.resetPassword in this order: phone, code, new
        // password.
        mSubList.add(ApiRequests2.resetPassword(phone,code,newPassword)
                .subscribe(new HttpResultSubscriber(mView) {

                    @Override
                    public void onSuccessData(Object body) {
                        BaseBean data = (BaseBean)body;
                        showResult(data);
                    }

                    public void showResult(BaseBean data){
                        if(data.ResultCode == 0){
                            mView.onLoginReset();
                        }
                        mView.showToast(data.Message);
                    }

                }));
    }

}
