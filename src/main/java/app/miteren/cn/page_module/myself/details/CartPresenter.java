/*
 * Saves a contact name, phone and address for a user and passes the server's reply, parsed as
 * CartMessBean, to a CartView. attachView must run before saveAddress, because saveAddress calls
 * the view at once. detachView unsubscribes any pending request and drops the view. Only one
 * request is tracked at a time, in the subscription field.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CartPresenter implements IPresenter {

    private OrderViews.CartView view;

    private Subscription subscription;


    @Override
    public void attachView(BaseView baseView) {
        view = (OrderViews.CartView) baseView;
    }

    @Override
    public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        view = null;
    }

    public void saveAddress(String loginId, String signKey, String consignee, String phone, String address) {
        // A new save cancels the previous one still in flight, so only the latest reply reaches
        // the view.
        if (subscription != null && !subscription.isUnsubscribed())
            subscription.unsubscribe();
        view.showLoading();
        subscription = ApiRequests.saveAddress(loginId, signKey, consignee, phone, address)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Result<String>>() {
                            @Override
                            public void call(Result<String> result) {
                                view.hideLoading();
                                // Result wraps the HTTP response. A non-2xx status hides the
                                // loading indicator but shows nothing else. A 2xx body is parsed
                                // from JSON with Gson.
                                if (result.response().isSuccessful()) {
                                    LogUtil.logInfo("保存地址："+result.response().body());
                                    Gson gson = new Gson();
                                    CartMessBean cartMessBean = gson.fromJson(result.response().body(), CartMessBean.class);
                                    view.showCartMessage(cartMessBean);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.logInfo("激活码：" + throwable.getMessage());
                                UIUtils.showBaseViewError(view);
                            }
                        });

    }
}
