/*
 * Base presenter for cart views: loadCartBuy requests cart purchase info and forwards it to the
 * view only when the response is usable. The subscription is added to mSubList together with the
 * presenter's other requests.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartBuyBean;
import app.miteren.cn.page_module.course.detail.CartContract;

public abstract class CartBuyPresenter<T extends CartContract.CartView> extends BasePresenter<T>{


    public CartBuyPresenter(T view) {
        super(view);
    }

    public void loadCartBuy(){
        mSubList.add(ApiRequests.getCartBuyInfo("")
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleCartBuy((CartBuyBean) o);
                    }

                    public void handleCartBuy(CartBuyBean bean){
                        // Only State 1 with non-null Data reaches the view; any other response is
                        // dropped without notice.
                        if(bean.State == 1 && bean.Data != null) {
                            mView.showCartBuy(bean);
                        }
                    }
                }));
    }
}
