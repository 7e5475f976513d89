/*
 * Callbacks that StudyHomePresenter uses to drive the home screen's popups, login result and
 * clock-in display. The isVisitor flags pass through unchanged from the presenter's check methods.
 */
package app.miteren.cn.page_module.study.presenter;

import android.app.Activity;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.bean.EveryDayClockDayBean;
import app.miteren.cn.bean.GetNewcomerGiftBean;
import app.miteren.cn.bean.RegisterFreeMemberBean;
import app.miteren.cn.bean.VisitorFreeVipBean;

public interface StudyHomeView extends BaseView{

    void showLoginResult(DynamicLoginData data);

    void showClockDay(EveryDayClockDayBean data);

    void showNewcomerGift(GetNewcomerGiftBean data, boolean isVisitor);

    void showFreeMember(RegisterFreeMemberBean data, boolean isVisitor);

    void showVisitorVip(VisitorFreeVipBean data, boolean isVisitor);

    void showOrderCount(int orderCouponId);

    void showNewcomerFailed(boolean isVisitor);

    /**
     * Used as the host for the unpaid-order dialog, which is shown only when this returns a live
     * MainActivity whose current page is 0.
     */
    Activity getActivity();

    void showOrderTimeout();

    void showError();
}
