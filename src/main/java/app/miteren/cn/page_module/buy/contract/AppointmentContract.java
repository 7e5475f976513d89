/*
 * Groups one view interface whose three callbacks receive appointment info, a signing result and a
 * committed-order bean; no presenter side is declared here.
 */
package app.miteren.cn.page_module.buy.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserSignResultBean;

/**
 * 预约
 */
public interface AppointmentContract {
    interface AppointmentView extends BaseView {
        void showAppointment(AppointmentInfo info);

        void showSignResult(UserSignResultBean info);

        void showCommitOrder(UserCommitOrderBean commitOrderBean);
    }
}
