/*
 * View callback that receives the created order bean when order creation succeeds.
 */
package app.miteren.cn.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CreateNewOrderBean;

/**
 * V层
 */

public interface CreateOrderView extends BaseView {

    void createOrderSuccess(CreateNewOrderBean bean);

}
