/*
 * View callback, extending BaseView, that receives a loaded BuyProductsBean through
 * onBuyProductsLoaded.
 */
package app.miteren.cn.page_module.examination.callback;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BuyProductsBean;

public interface BuyProductsListener extends BaseView {
    void onBuyProductsLoaded(BuyProductsBean buyProductsBean);
}
