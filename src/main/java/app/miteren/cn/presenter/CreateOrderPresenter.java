/*
 * Submits a new-order request and reports the outcome to the view. Loading is shown before the
 * call and hidden on both paths the subscriber overrides, the error callback and the result
 * handler. A ResultCode of 0 hands the created order to createOrderSuccess, and any other code
 * shows the server Message as a toast.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.RequestCreateNewOrderBean;
import app.miteren.cn.view.CreateOrderView;

public class CreateOrderPresenter extends BasePresenter<CreateOrderView> {
    public CreateOrderPresenter(CreateOrderView view) {
        super(view);
    }

    public void createOrder(RequestCreateNewOrderBean createNewOrderBean) {
        mView.showLoading();
        mSubList.add(ApiRequests.createNewOrder(createNewOrderBean)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        // Unchecked cast: a payload of any other class throws ClassCastException
                        // here.
                        handleResult((BaseBean<CreateNewOrderBean>) o);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        // The base error handling runs first, and then loading is hidden so it
                        // does not stay up after a failure.
                        super.onErrorData(e);
                        mView.hideLoading();
                    }

                    public void handleResult(BaseBean<CreateNewOrderBean> baseBean) {
                        mView.hideLoading();
                        if (baseBean.ResultCode == 0) {
                            mView.createOrderSuccess(baseBean.Data);
                        } else {
                            mView.showToast(baseBean.Message);
                        }
                    }
                }));
    }
}
