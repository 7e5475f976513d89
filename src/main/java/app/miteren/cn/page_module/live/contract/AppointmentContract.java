/*
 * View side of booking. After a successful booking AppointmentPresenter calls showRemindDialog,
 * and after any successful booking or cancel it calls refreshAdapter; getHostActivity exposes the
 * hosting screen.
 */
package app.miteren.cn.page_module.live.contract;

import android.app.Activity;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;

/**
 * 预约相关
 */
public interface AppointmentContract {

    interface AppointmentView extends BaseView {
        /**
         * 显示分享弹框
         *
         * @param weixinShowInfo 课程信息bean
         */
        void showShareDialog(AppointmentInfo.WeixinShowInfo weixinShowInfo);

        /**
         * 显示通知弹框
         *
         * @param classTime  时间戳
         */
        void showRemindDialog(long classTime, String courseName, String content, String zhiID, String courseId);

        /**
         * Called after the session's status and count have been changed in place, so the list
         * redraws them.
         */
        void refreshAdapter();

        //获取Activity
        Activity getHostActivity();

    }
}
