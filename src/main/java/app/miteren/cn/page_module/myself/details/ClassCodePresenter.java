/*
 * Two class-code lookups for a ClassCodeView. loadClassCode redeems a code and shows the parsed
 * ClassCodeBean. loadProducts checks a code and shows the parsed BKProductsList. Both show
 * loading, request through ApiRequests, switch to the main thread, hide loading and parse a 2xx
 * body with Gson. On error they log and call UIUtils.showBaseViewError. attachView must come
 * first, because each load calls the view at once.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.BKProductsList;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscription of every load, so detachView unsubscribes each request still pending.
 */
public class ClassCodePresenter implements IPresenter {

    private OrderViews.ClassCodeView view;

    /**
     * A composite lets several loads run side by side, so a second call does not cancel the first.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    public void attachView(BaseView baseView) {
        this.view = (OrderViews.ClassCodeView) baseView;
    }

    @Override
    public void detachView() {
        // clear unsubscribes every member but leaves the composite usable, so the presenter can be
        // attached and load again. Calling unsubscribe instead would make every later add
        // unsubscribe at once.
        subscriptions.clear();
        view = null;
    }

    public void loadClassCode(String classCode) {
        view.showLoading();
        subscriptions.add(ApiRequests.redeemCode(classCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<Result<String>>() {
                            @Override
                            public void call(Result<String> result) {
                                view.hideLoading();
                                // A non-2xx response only hides the loading indicator;
                                // showClassCode is not called.
                                if (result.response().isSuccessful()) {
                                    Gson gson = new Gson();
                                    ClassCodeBean codeBean = gson.fromJson(result.response().body(), ClassCodeBean.class);
                                    view.showClassCode(codeBean);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.logInfo("激活码：" + throwable.getMessage());
                                UIUtils.showBaseViewError(view);
                            }
                        }));

    }

    public void loadProducts(String classCode) {
        view.showLoading();
        // Same flow as loadClassCode but against checkCode.
        subscriptions.add(ApiRequests.checkCode(classCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        // As above, only a 2xx body reaches showProducts.
                        if (result.response().isSuccessful()) {
                            Gson gson = new Gson();
                            BKProductsList productsList = gson.fromJson(result.response().body(), BKProductsList.class);
                            view.showProducts(productsList);
                        }
                    }
                },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.logInfo("激活码：" + throwable.getMessage());
                                UIUtils.showBaseViewError(view);
                            }
                        }));

    }
}
