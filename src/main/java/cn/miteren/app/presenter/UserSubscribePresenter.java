/*
 * Checks whether the user has subscribed and reports the result to FindSubscribeView with the
 * caller's index, or shows the server message on failure.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CheckUserSubscribeBean;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.view.FindSubscribeView;

public class UserSubscribePresenter extends BasePresenter<FindSubscribeView> {

    public UserSubscribePresenter(FindSubscribeView view) {
        super(view);
    }

    /**
     * index is only echoed back to showSubscribeCheck, so one view can run several checks and tell
     * the responses apart.
     */
    public void checkSubscribe(final int index) {
        mSubList.add(FindApi.checkUserSubscribe().subscribe(new HttpResultSubscriber<BaseBean<CheckUserSubscribeBean>>(mView, true) {
            @Override
            public void onSuccessData(BaseBean<CheckUserSubscribeBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<CheckUserSubscribeBean> data) {
                if (data.isSuccess()) {
                    mView.showSubscribeCheck(data.Data, index);
                } else {
                    mView.showToast(data.Message);
                }
            }

        }));
    }

}
