/*
 * User-info callback interface extended by ConcernAppointmentView, UserStatusView and
 * WeixinPayView, which all inherit both methods.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.JavaUserInfoMessageBean;
import app.miteren.cn.bean.UserAllInfoBean;

public interface UserInfoView extends BaseView {
    @Deprecated
    void showUserAllInfo(UserAllInfoBean Info);
    void showUserInfoMessage(JavaUserInfoMessageBean msgBean);
}
