/*
 * Fetches the reminder prompt for an order number and hands it to the PushView. The subscription
 * is added to mSubList held by BasePresenter, and a reply whose isSuccess is false is dropped
 * without calling the view.
 */
package app.miteren.cn.page_module.push.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.BaseModulePushBean;
import app.miteren.cn.page_module.push.contract.PushView;

public class PushPresenter extends BasePresenter<PushView> {
    public PushPresenter(PushView view) {
        super(view);
    }

    public void loadPushInfo(String orderNum){
        mSubList.add(ApiRequests.getBaseModulePush(orderNum).subscribe(new HttpResultSubscriber(){
            @Override
            public void onSuccessData(Object o) {
                // The untyped result is cast to the expected wrapper before use.
                onPushLoaded((BaseBean<BaseModulePushBean>) o);
            }

            public void onPushLoaded(BaseBean<BaseModulePushBean> data) {
                if (data.isSuccess()){
                    mView.showPushInfo(data.Data);
                }

            }
        }));

    }
}
