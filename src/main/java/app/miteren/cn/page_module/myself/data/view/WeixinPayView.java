/*
 * Adds a WeixinPayBean callback to the callbacks inherited from UserInfoView.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.WeixinPayBean;

public interface WeixinPayView extends BaseView,UserInfoView{

    void showWeixinPay(WeixinPayBean bean);

}
