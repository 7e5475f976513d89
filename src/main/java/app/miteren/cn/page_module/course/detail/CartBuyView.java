/*
 * A single callback that receives a CartBuyBean result for the screen showing the cart list.
 */
package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CartBuyBean;

/**
 * Shows the cart list (CartBuyPresenter2).
 */
public interface CartBuyView extends BaseView {
    void showCartBuyResult(CartBuyBean cartBuyBean);
}
