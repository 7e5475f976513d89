/*
 * Loads task tips of the given type and shows them. If the result has a non-zero code, no data, or
 * the request fails, it tells the view there are none instead. isHuaountai is passed unchanged to
 * onNoTaskTips.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.JfTaskTipsBean;
import app.miteren.cn.view.JfTaskView;

public class JfTaskPresenter extends BasePresenter<JfTaskView> {

    public JfTaskPresenter(JfTaskView jfTaskView) {
        super(jfTaskView);
    }

    public void loadJfTaskTips(int type, boolean isHuaountai) {
        mView.showLoading();
        mSubList.add(ApiRequests.getTaskTips(type).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object object) {
                handleTaskTips((BaseBean<JfTaskTipsBean>) object);
            }

            public void handleTaskTips(BaseBean<JfTaskTipsBean> baseBean) {
                mView.hideLoading();
                // A ResultCode of 0 with null Data goes to onNoTaskTips, the same as a failure
                // code.
                if (baseBean.ResultCode == 0 && baseBean.Data != null) {
                    mView.showTaskTips(baseBean.Data);
                } else {
                    mView.onNoTaskTips(isHuaountai);
                }
            }

            @Override
            public void onErrorData(Throwable object) {
                // Base error handling runs first, then the view gets the same no-tips callback as
                // an empty result.
                super.onErrorData(object);
                mView.onNoTaskTips(isHuaountai);
            }
        }));
    }
}
