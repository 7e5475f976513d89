/*
 * Looks up an order's status by order number and shows the parsed result on the view. The load
 * shows the loading indicator, then on the main thread hides it and parses the JSON body with
 * Gson. Failures are printed, shown as the shared error state and logged. One subscription field
 * holds the request, and detachView cancels it before clearing the view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.OrderTeachTuiJIanBean;
import app.miteren.cn.page_module.myself.data.view.TuiJianContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 新建订单
 */
public class OrderRefundPresenter implements IPresenter {
    private TuiJianContract.View2 view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        this.view = (TuiJianContract.View2)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    public void loadOrderRefund(String OrderNO){
        // The order number is logged before the request starts, so it appears in the log even if
        // the request fails.
        DebugLog.logInfo("支付成功订单号："+OrderNO);
        view.showLoading();
        subscription = ApiRequests2.getOrderStatus(OrderNO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        // Only HTTP success is checked; the parsed body reaches showTuiJian
                        // whatever result code it carries.
                        if(stringResult.response().isSuccessful()){
                            OrderTeachTuiJIanBean ordeRefund = new Gson().fromJson(stringResult.response().body(), OrderTeachTuiJIanBean.class);
                            view.showTuiJian(ordeRefund);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.showBaseViewError(view);
                        DebugLog.logInfo("下单成功错误了："+throwable.getMessage());
                    }
                });
    }
}
