/*
 * Loads the confirm-order data for a cart and removes single items from it, passing results to a
 * CartBuyView. Both requests use a subscriber built with the view. A reply counts as successful
 * only when its State is 1; otherwise the server's Message is toasted.
 */
package app.miteren.cn.page_module.buy.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.bean.ClearSingleGoodsBean;
import app.miteren.cn.page_module.buy.contract.CartBuyContract;

import rx.Subscription;

public class CartBuyPresenter extends BasePresenter<CartBuyContract.CartBuyView> {

    public CartBuyPresenter(CartBuyContract.CartBuyView mView) {
        super(mView);
    }

    /**
     * Always shows the loading indicator, because it calls loadCartData with isFlush true.
     */
    public void loadCart(String json) {
        loadCartData(json, true);
    }

    /**
     * 根据 json 获取确认订单的数据
     *
     */
    public void loadCartData(String json, boolean isFlush) {
        // With isFlush false, the same request is sent without showing the loading indicator.
        if (isFlush) {
            mView.showLoading();
        }

        HttpResultSubscriber buySubscriber = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleCartBuy((CartBuyBean) o);
            }

            public void handleCartBuy(CartBuyBean cartBuyBean) {
                if (cartBuyBean.State == 1) {//状态;1=成功
                    CartBuyPresenter.this.mView.showCartBuy(cartBuyBean);
                } else {
                    // Prefixing an empty string turns a null Message into the text "null" instead
                    // of passing null to showToast.
                    CartBuyPresenter.this.mView.showToast("" + cartBuyBean.Message);
                }
            }
        };

        Subscription subscription = ApiRequests.getCartBuyInfo(json).subscribe(buySubscriber);

        mSubList.add(subscription);
    }

    /**
     *
     * cartBuyPackage : 购物车信息
     */
    public void clearSingleGoods(int packagePosition, CartBuyBean.CartBuyData cartBuyPackage) {
        mView.showLoading();

        HttpResultSubscriber clearSubscriber = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleClearResult((ClearSingleGoodsBean) o);
            }

            public void handleClearResult(ClearSingleGoodsBean clearSingleGoodsBean) {

                if (clearSingleGoodsBean.State == 1) {//删除成功  更新UI
                    // On success the view gets back the same position and package it passed in, so
                    // it can update that entry without reloading the whole cart.
                    CartBuyPresenter.this.mView.showCartItem(packagePosition, cartBuyPackage);
                } else {
                    CartBuyPresenter.this.mView.showToast("" + clearSingleGoodsBean.Message);
                }
            }
        };

        Subscription subscription = ApiRequests.clearCartItem(packagePosition, cartBuyPackage).subscribe(clearSubscriber);

        mSubList.add(subscription);
    }


}
