/*
 * Defines the payment view contract, which builds on ILoadView rather than BaseView and works both
 * ways: the show methods push results to the view, while getOrderNo and getActivityContext let a
 * caller pull the current order number and a host Activity from it. OrderView adds no members.
 */
package app.miteren.cn.page_module.buy.contract;

import android.app.Activity;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CreateNewOrderBean;
import app.miteren.cn.bean.EstimateBuyBean;
import app.miteren.cn.bean.UserSignProtocolSubmitBean;
import app.miteren.cn.bean.UserSignResultBean;

/**
 * 支付
 */
public interface PaymentContract {
    interface PaymentView extends ILoadView {

        void showSignProtocol(UserSignResultBean userSignResultBean, UserSignProtocolSubmitBean info);

        void showEstimate(EstimateBuyBean estimateBuyBean);

        void showMessage(String message );

        String getOrderNo();


        Activity getActivityContext();

        void createOrderSuccess(CreateNewOrderBean createNewOrderBean);
    }

    /**
     * A payment view that places orders through BuyOrderPresenter.
     */
    interface OrderView extends PaymentView {
    }
}
