/*
 * Creates a WeChat payment for a submit code and shows the returned WeixinPayBean on a
 * WeixinPayView. The profile loads are inherited from UserInfoPresenterBase.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.WeixinPayBean;
import app.miteren.cn.page_module.myself.data.view.WeixinPayView;

import rx.Subscription;

/**
 * 微信支付Presenter
 */
public class WeixinPayPresenter extends UserInfoPresenterBase<WeixinPayView> {


    public WeixinPayPresenter(WeixinPayView mView) {
        super(mView);
    }

    public void payWithWeixin(String submitCode) {
        // Loading is shown before the request. The subscriber receives mView, and this code does
        // not hide loading itself.
        mView.showLoading();
        Subscription sub = ApiRequests2.createWeixinPay(submitCode)
                .subscribe(new HttpResultSubscriber<WeixinPayBean>(mView) {
                    @Override
                    public void onSuccessData(WeixinPayBean data) {
                        onWeixinPayLoaded(data);
                    }

                    private void onWeixinPayLoaded(WeixinPayBean result) {
                        mView.showWeixinPay(result);
                    }
                });
        mSubList.add(sub);
    }
}
