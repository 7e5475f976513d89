/*
 * Both callbacks receive the full BaseBean wrappers rather than unwrapped data, so the view gets
 * result codes and messages along with the SureOrderPriceBean and SureOrderFiveBean payloads.
 */
package app.miteren.cn.page_module.buy.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.bean.SureOrderPriceBean;

public interface SureOrderView extends BaseView {
    void showSureOrderPrice(BaseBean<SureOrderPriceBean> o) ;
    void showSureOrderFive(BaseBean<SureOrderFiveBean> o) ;
}
