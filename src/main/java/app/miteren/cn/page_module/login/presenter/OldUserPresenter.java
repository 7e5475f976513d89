/*
 * Fetches the old-user selection data and routes the result to the view. A loading indicator is
 * shown first, and the request's subscription is kept in mSubList. The result then goes either to
 * showOldUserSelect or to a toast, depending on State.
 */
package app.miteren.cn.page_module.login.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.OldUserSelectBean;
import app.miteren.cn.page_module.login.contract.OldUserContract;

public class OldUserPresenter<T extends OldUserContract.OldUserView> extends BasePresenter<T> {
    public OldUserPresenter(T view) {
        super(view);
    }

    public void loadOldUsers() {
        mView.showLoading();
        mSubList.add(ApiRequests.getOldUserSelect().subscribe(new HttpResultSubscriber<Object>(mView) {
            @Override
            public void onSuccessData(Object data) {
                handleResult((OldUserSelectBean) data);
            }

            private void handleResult(OldUserSelectBean oldUserSelectBean) {
                // State 1 counts as success. Any other value shows the server Message; the "" +
                // prefix turns a null Message into the text "null".
                if (oldUserSelectBean.State == 1) {
                    mView.showOldUserSelect(oldUserSelectBean);
                } else {
                    mView.showToast("" + oldUserSelectBean.Message);
                }
            }

            @Override
            public void onErrorData(Throwable throwable) {
                // The base subscriber's error handling runs first, then the view receives the
                // throwable itself.
                super.onErrorData(throwable);
                mView.showError(throwable);
            }


        }));
    }
}
