/*
 * Issues three independent requests for the order-commit screen: the commit-order data, the user's
 * agreement sign result, and an appointment submission. Each one shows the loading indicator,
 * subscribes a subscriber built with the view, and keeps the Subscription in the inherited
 * mSubList. Each hands the parsed reply to the view unchanged, without checking any result code,
 * so the view has to inspect the bean itself.
 */
package app.miteren.cn.page_module.buy.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.bean.UserSignResultBean;
import app.miteren.cn.page_module.buy.contract.AppointmentContract;

import java.util.Map;

import rx.Subscription;

public class CommitOrderPresenter extends BasePresenter<AppointmentContract.AppointmentView> {

    public CommitOrderPresenter(AppointmentContract.AppointmentView mView) {
        super(mView);
    }

    /**
     * The reply is cast to UserCommitOrderBean, so getUserCommitOrder must produce that type; the
     * sign-result and appointment requests rely on casts in the same way.
     */
    public void loadCommitOrder() {
        mView.showLoading();

        HttpResultSubscriber commitOrder = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleCommitOrder((UserCommitOrderBean) o);
            }

            public void handleCommitOrder(UserCommitOrderBean commitOrderBean) {
                CommitOrderPresenter.this.mView.showCommitOrder(commitOrderBean);
            }
        };

        Subscription subscription = ApiRequests.getUserCommitOrder().subscribe(commitOrder);

        mSubList.add(subscription);
    }

    public void loadSignResult() {
        mView.showLoading();

        HttpResultSubscriber signResult = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleSignResult((UserSignResultBean) o);
            }

            public void handleSignResult(UserSignResultBean signResultBean) {
                CommitOrderPresenter.this.mView.showSignResult(signResultBean);
            }
        };

        Subscription subscription = ApiRequests.getUserSignResult().subscribe(signResult);

        mSubList.add(subscription);
    }

    /**
     * 预约购课
     *
     */
    public void loadAppointment(Map<String, String> map) {
        // The caller's map is passed to submitAppointment as is; this method adds no fields.
        mView.showLoading();

        HttpResultSubscriber subscriber = new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                handleAppointment((AppointmentInfo) o);
            }

            public void handleAppointment(AppointmentInfo AppointmentInfo) {
                CommitOrderPresenter.this.mView.showAppointment(AppointmentInfo);
            }
        };

        Subscription subscription = ApiRequests.submitAppointment(map).subscribe(subscriber);

        mSubList.add(subscription);
    }

}
