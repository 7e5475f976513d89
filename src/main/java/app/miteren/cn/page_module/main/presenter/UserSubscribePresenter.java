/*
 * Checks the user's subscription status. It shows loading, sends the request, and then passes Data
 * to showSubscribe on ResultCode 0, or passes the server message to showToast otherwise. The
 * subscription is kept in mSubList with the presenter's other requests.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;
import app.miteren.cn.page_module.common.view.SubscribeView;

public class UserSubscribePresenter extends BasePresenter<SubscribeView> {

    public UserSubscribePresenter(SubscribeView view) {
        super(view);
    }

    public void checkSubscribe()
    {
        // Loading is shown before subscribing, so it is on screen while the request runs.
        mView.showLoading();
        mSubList.add( CommonApiRequests.checkSubscribe()
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleSubscribe((BaseBean<CheckUserSubscribeBean>) data);
                    }

                    public void handleSubscribe(BaseBean<CheckUserSubscribeBean> data)
                    {
                        // Only Data reaches the view on success. On failure, Message is passed
                        // without conversion, so a null Message stays null.
                        if(data.ResultCode==0)
                            UserSubscribePresenter.this.mView.showSubscribe(data.Data);
                        else
                            UserSubscribePresenter.this.mView.showToast(data.Message);
                    }
                }));
    }
}
