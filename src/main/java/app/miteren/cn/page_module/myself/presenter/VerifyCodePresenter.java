/*
 * Submits one string to the request and, on success, tells the view it is done. The reply's
 * Message is shown as a toast in every case, successful or not.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.myself.data.view.RefreshDoneView;

public class VerifyCodePresenter extends BasePresenter<RefreshDoneView> {
    public VerifyCodePresenter(RefreshDoneView view) {
        super(view);
    }
    public void submitVerifyCode(String reason){
        mSubList.add(ApiRequests2.searchSchool(reason).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean) o);
            }

            public void onResult(BaseBean data) {
                if (data.isSuccess()) {
                    mView.onDone();
                }
                // Runs after onDone on success, so the view is told it is done before the toast
                // appears.
                mView.showToast(data.Message);
            }
        }));
    }
}
