/*
 * Sends a password change request with the mobile number and the old, new and confirmation
 * passwords, then reports the server's answer on the reset view. The subscription is tracked in
 * the inherited mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.myself.data.view.ResetView;

/**
 * 修改密码
 */
public class FeedbackPresenter extends BasePresenter<ResetView>{


    public FeedbackPresenter(ResetView view){
        super(view);
    }

    /**
     * No checks happen here; all four values go to ApiRequests2.changePassword exactly as given.
     */
    public void submitFeedback(String mobile,String oldPassword,String newPassword,String comfirmPassword){
        mView.showLoading();
        mSubList.add(ApiRequests2.changePassword(mobile,oldPassword,newPassword,comfirmPassword)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object body) {
                        BaseBean data = (BaseBean) body;
                        showResult(data);
                    }

                    public void showResult(BaseBean data){
                        // The server message is shown for every result, and onReset runs only when
                        // ResultCode is 0.
                        mView.showToast(data.Message);
                        if(data.ResultCode == 0){
                            mView.onReset();
                        }
                    }
                }));
    }


}
