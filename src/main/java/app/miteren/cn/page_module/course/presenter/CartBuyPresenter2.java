/*
 * Fetches the checkout list for the cart and hands it to the view when the server marks it
 * successful. The request is subscribed through HttpResultSubscriber, and its subscription is
 * stored in mSubList so the base presenter can track it with the others.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.page_module.course.detail.CartBuyView;

import rx.Subscription;

public class CartBuyPresenter2 extends BasePresenter<CartBuyView> {
    public CartBuyPresenter2(CartBuyView cartBuyView) {
        super(cartBuyView);
    }

    /**
     * 购物车中的结算集合
     */
    public void loadCartBuyInfo() {
        // onSuccessData casts the response to CartBuyBean. Only State equal to 1 reaches
        // showCartBuyResult; any other state ends with no view call at all.
        Subscription loadCartBuySubscriber = ApiRequests2.getBuyCartList().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                CartBuyBean cartBuyBean = (CartBuyBean) response;
                handleCartBuy(cartBuyBean);
            }

            public void handleCartBuy(CartBuyBean cartBuyBean) {
                if (cartBuyBean.State == 1) {
                    //请求成功
                    mView.showCartBuyResult(cartBuyBean);
                }

            }
        });
        mSubList.add(loadCartBuySubscriber);
    }

}
