/*
 * Extends the base payment view with callbacks the order purchase presenter uses for balance,
 * pay-for-another sharing and payment result.
 */
package app.miteren.cn.pay.contract;

import app.miteren.cn.bean.UserAllInfoBean;

public interface OrderBuyContract {

    interface View extends BaseOrderPayContract.View{

        void dealUserBalance(UserAllInfoBean bean);

        void showPayAnotherMethod(boolean showPayForAnother);

        void checkOrderIsPaySuccess();

        void checkIsTurnToDingdan();

        void sharePayForAnother(String projectId);
    }
}
