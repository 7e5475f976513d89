/*
 * Pairs a view contract, which adds verification and message callbacks to BaseView, with a
 * presenter contract that adds nothing to IPresenter.
 */
package app.miteren.cn.base;

import app.miteren.cn.bean.VerifyBean;

public interface BaseContract {
    interface ViewContract extends app.miteren.cn.base.BaseView {


        void showVerifyResult(VerifyBean data);

        void showVerify();

        void showMessage( String msg);

        void showTips( String title,  String msg);
    }

    interface PresenterContract extends IPresenter {


    }
}
