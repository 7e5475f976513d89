/*
 * Extends the product purchase listener with callbacks for mock product detail data and for a
 * returnMsg bean passed to hidePayZeroResult.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockProductDetailBean;
import app.miteren.cn.page_module.examination.callback.BuyProductsListener;

public interface IProductDetail extends BuyProductsListener {

    void showProductDetailData(BaseBean<MockProductDetailBean> productDetailBean);

    void hidePayZeroResult(BaseBean returnMsg);
}
