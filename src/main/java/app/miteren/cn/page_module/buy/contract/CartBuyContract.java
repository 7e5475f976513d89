/*
 * Declares view callbacks for a whole cart-purchase bean and for a single cart item paired with
 * its list position.
 */
package app.miteren.cn.page_module.buy.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CartBuyBean;

/**
 * 购物车 购买
 */
public interface CartBuyContract {
    interface CartBuyView extends BaseView {
        void showCartBuy(CartBuyBean cartBuyBean);

        void showCartItem(int position, CartBuyBean.CartBuyData item);
    }
}
