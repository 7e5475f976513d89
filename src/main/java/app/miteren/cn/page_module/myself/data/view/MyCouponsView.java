/*
 * Callback interface delivering a coupons bean to the implementing view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyouCouponsBean;

public interface MyCouponsView extends BaseView {
    void showCoupons(MyouCouponsBean bean);
}
