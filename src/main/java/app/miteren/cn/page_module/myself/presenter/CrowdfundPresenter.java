/*
 * Drives the crowdfund payment screen. loadCrowdfundInfo fetches the user's subject data and shows
 * a ZhongChouZHifuBean. launchCrowdfund submits the order fields and shows a
 * ZhongChouZHifuFaQiBean. Both show loading before the request, hide it on a reply and parse 2xx
 * bodies with Gson on the main thread. The shared subscription field holds the request started
 * last, infoSubscription holds the info request, and detachView passes both to UIUtils.detachView
 * before clearing the view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.ZhongChouZHifuBean;
import app.miteren.cn.bean.ZhongChouZHifuFaQiBean;
import app.miteren.cn.page_module.myself.data.view.ZhongChouPayContract;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class CrowdfundPresenter implements IPresenter {

    /**
     * Set by attachView. Both loads use it at once, so attach must come first.
     */
    public ZhongChouPayContract.ZhongChouPayView view;

    public Subscription subscription;

    private Subscription infoSubscription;

    @Override
    public void attachView(BaseView baseView) {
        this.view = (ZhongChouPayContract.ZhongChouPayView) baseView;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        UIUtils.detachView(infoSubscription);
        view = null;
    }

    public void loadCrowdfundInfo() {
        view.showLoading();
        // Both loads write the same field. The info request is also kept in infoSubscription so
        // it stays cancellable after launchCrowdfund replaces the shared field.
        subscription = infoSubscription = ApiRequests2.getUserSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        if (result.response().isSuccessful()) {
                            Gson gson = new Gson();
                            ZhongChouZHifuBean zhongChouZHifuBean = gson.fromJson(result.response().body(), ZhongChouZHifuBean.class);
                            view.showCrowdfundInfo(zhongChouZHifuBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logInfo("众筹支付报错了：" + throwable.getMessage());
                        // On error the view gets a fixed network-check toast, and the info request
                        // is passed to UIUtils.detachView.
                        view.showToast("请检查网络");
                        UIUtils.detachView(infoSubscription);
                    }
                });
    }

    /**
     * All five values are strings and are passed to submitOrderInfo in this order; selectType is
     * also logged first.
     */
    public void launchCrowdfund(String projectId, String title, String settleAccount, String totalMoney, String selectType) {
        LogUtil.logInfo("我是谁：" + selectType);
        view.showLoading();
        subscription = ApiRequests2.submitOrderInfo(projectId, title, settleAccount, totalMoney, selectType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        if (result.response().isSuccessful()) {
                            Gson gson = new Gson();
                            ZhongChouZHifuFaQiBean zhongChouZHifuFaQiBean = gson.fromJson(result.response().body(), ZhongChouZHifuFaQiBean.class);
                            view.showLaunchResult(zhongChouZHifuFaQiBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.logInfo("发起众筹报错了：" + throwable.getMessage());
                        view.showToast("请检查网络");
                        // Releases the shared field, which holds this submit request unless
                        // another load has replaced it since.
                        UIUtils.detachView(subscription);
                    }
                });
    }
}
