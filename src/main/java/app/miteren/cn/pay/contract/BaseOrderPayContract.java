/*
 * Declares the view callback that order payment presenters invoke after payment.
 */
package app.miteren.cn.pay.contract;

import app.miteren.cn.base.BaseView;

public interface BaseOrderPayContract {

    interface View extends BaseView {

        void showPayStatusDialog();
    }

}
