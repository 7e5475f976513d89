/*
 * Requests the purchasable products for a match and returns the answer to a BuyProductsListener
 * view. loadBuyProducts starts with coupon id 0 and an empty coupon set. requestBuyProducts shows
 * loading, subscribes to ApiRequests.buyProducts and keeps the subscription in mSubList. A reply
 * with ResultCode 0 and non-null Data goes to onBuyProductsLoaded; any other reply shows Message
 * as a toast.
 */
package app.miteren.cn.page_module.examination.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BuyProductsBean;
import app.miteren.cn.page_module.examination.callback.BuyProductsListener;

import java.util.HashSet;
import java.util.Set;

public abstract class BuyProductsPresenter<T extends BuyProductsListener > extends BasePresenter<T> {

    public BuyProductsPresenter(T mView) {
        super(mView);
    }

    public void loadBuyProducts(String matchId) {
        // Passes 0 and a fresh empty set, meaning no coupon is chosen.
        requestBuyProducts(matchId, 0, new HashSet<String>());
    }


    public void requestBuyProducts(String matchId, int couponId, Set<String> couponIds) {
        mView.showLoading();
        mSubList.add(ApiRequests.buyProducts(matchId,couponId,couponIds)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object t) {
                        handleBuyProductsResult((BuyProductsBean)t);
                    }

                    public void handleBuyProductsResult(BuyProductsBean result) {
                        // Example: ResultCode 0 with null Data still takes the toast branch and
                        // shows Message.
                        if (result.ResultCode == 0 && result.Data != null) {
                            BuyProductsPresenter.this.mView.onBuyProductsLoaded(result);
                        } else {
                            BuyProductsPresenter.this.mView.showToast(result.Message);
                        }
                    }

                }));
    }

}
