/*
 * Requests the update count for one due_id and hands it to the view. A successful BaseBean
 * delivers its Data to showUpdateCount, and any other reply shows its Message as a toast.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangUserUpdateCountBean;
import app.miteren.cn.page_module.myself.data.view.ChangeUserUpdateCountView;

public class ChangeUpdateCountPresenter extends BasePresenter<ChangeUserUpdateCountView> {
    public ChangeUpdateCountPresenter(ChangeUserUpdateCountView view) {
        super(view);
    }

    public void loadUpdateCount(int due_id){
        // The subscription goes into the inherited mSubList. The subscriber is built with the view
        // and true, and onSuccessData casts the raw reply object before branching.
        mSubList.add(ApiRequests2.updateUserItem(due_id).subscribe(new HttpResultSubscriber(mView,true) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<ChangUserUpdateCountBean>) o);
            }

            public void onResult(BaseBean<ChangUserUpdateCountBean> data) {
                if (data.isSuccess()) {
                    mView.showUpdateCount(data.Data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }
}
