/*
 * View callbacks for a material product page: its detail bean, a list of recommendations, the
 * newly created order, and protocol text to show to the user.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.MaterialProductsBean;

import java.util.List;

public interface MaterialProductDetailView extends BaseView {
    void getDetailSuccess(MaterialProductsBean productsBean);

    void getCommendListSuccess(List<MaterialProductsBean> recommendations);

    void createOrderSuccess(CreateNewOrderBean bean);

    void showUserProtocol(String protocolContent);
}
