/*
 * Callback interface that combines UserInfoView's callbacks with six more, for head info, WeiXin
 * info, cart, appointment and dynamic login results.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.UserInfoHeadBean;
import app.miteren.cn.bean.WeiXinInfoBean;

public interface ConcernAppointmentView extends BaseView,UserInfoView{
    void showUserInfoHead(UserInfoHeadBean bean);
    void showWeiXinInfo(WeiXinInfoBean bean);
    void showCartMess(CartMessBean bean);
    void showAppointment(AppointmentInfo appointmentBean);
    /**
     * Unlike showAppointment, this also takes a String supplied alongside the result bean.
     */
    void showAppointmentResult(AppointmentInfo appointmentBean,String appointment);
    void showDynamicLogin(DynamicLoginData dynamicLoginData);
}
