/*
 * Handles receipt information for a purchase: it loads saved info by timer, loads the area list,
 * and submits either full receipt details or only an address. No subscriber here is built with the
 * view, so the handlers themselves hide the loading indicator and finish the activity. Both submit
 * methods finish the activity with 0 on success, and with -1 after a toast of the server's Message
 * on failure.
 */
package app.miteren.cn.page_module.buy.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.InformationBean;
import app.miteren.cn.bean.UserCommitOrderBean;
import app.miteren.cn.page_module.buy.contract.AddressView;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

import rx.Subscription;

public class OrderInfoPresenter extends BasePresenter<AddressView> {

    public OrderInfoPresenter(AddressView mView) {
        super(mView);
    }

    /**
     * 购课 - 根据timer获取信息
     */
    public void loadOrderInfo(String timer) {
        mView.showLoading();

        HttpResultSubscriber orderInfoSubscriber = new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                handleInformation((BaseBean<InformationBean>) o);
            }

            public void handleInformation(BaseBean<InformationBean> orderInfoBean) {
                // Loading is hidden whether or not the reply succeeded. There is no onErrorData
                // override, so a failed request does not hide it here.
                OrderInfoPresenter.this.mView.hideLoading();

                // An unsuccessful reply shows nothing and leaves the view as it was.
                if (orderInfoBean.isSuccess()) {
                    OrderInfoPresenter.this.mView.showInformation(orderInfoBean.Data);
                }
            }
        };

        Subscription subInformation = ApiRequests.getInformation(timer).subscribe(orderInfoSubscriber);

        mSubList.add(subInformation);
    }

    /**
     * 购课 - 获取地区信息
     */
    public void loadAreaList() {
        // Shows no loading indicator and ignores unsuccessful replies.
        HttpResultSubscriber areaListSubscriber = new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                handleAreaList((BaseBean<List<UserCommitOrderBean.Data.AreaList>>) o);
            }

            public void handleAreaList(BaseBean<List<UserCommitOrderBean.Data.AreaList>> result) {
                if (result.isSuccess()) {
                    OrderInfoPresenter.this.mView.showAreaList(result.Data);
                }
            }
        };

        Subscription subList = ApiRequests.getUserAreaList().subscribe(areaListSubscriber);

        mSubList.add(subList);
    }

    /**
     * 购课 - 提交收货地址
     */
    public void submitOrderInfo(String timer, String name, String mobile, String province, String city,
                              int areaId, String address, String postCode, int state, String company, String taxCode) {
        mView.showLoading();

        HttpResultSubscriber orderInformationSubscriber = new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                handleSubmitResult((BaseBean<Integer>) o);
            }

            public void handleSubmitResult(BaseBean<Integer> result) {
                // In both branches the activity is finished before the indicator is hidden, with
                // -1 instead of 0 when the reply was not successful.
                if (result.isSuccess()) {
                    OrderInfoPresenter.this.mView.finishThisActivity(0);
                    OrderInfoPresenter.this.mView.hideLoading();
                } else {
                    UIUtils.showToast(result.Message);
                    OrderInfoPresenter.this.mView.finishThisActivity(-1);
                    OrderInfoPresenter.this.mView.hideLoading();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                // A request error hides the indicator but, unlike a failed reply, does not finish
                // the activity.
                super.onErrorData(e);
                OrderInfoPresenter.this.mView.hideLoading();
            }
        };

        Subscription submitSubscription = ApiRequests.submitReceiptInfo(timer, name, mobile, province, city, areaId,
                address, postCode, state, company, taxCode).subscribe(orderInformationSubscriber);

        mSubList.add(submitSubscription);
    }

    /**
     * 提交地址
     */
    public void submitSign(String timer, String name, String mobile, String province, String city, String address) {
        // Unlike submitOrderInfo, no loading indicator is involved and there is no error override,
        // so a request error does not finish the activity.
        HttpResultSubscriber resultSubscriber = new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                handleSignResult((BaseBean<Integer>) o);
            }

            public void handleSignResult(BaseBean<Integer> bean) {
                if (bean.isSuccess()) {
                    OrderInfoPresenter.this.mView.finishThisActivity(0);
                } else {
                    UIUtils.showToast(bean.Message);
                    OrderInfoPresenter.this.mView.finishThisActivity(-1);
                }
            }
        };

        // Sends only the timer, name, mobile, province, city and address; the area id, post code,
        // state, company and tax code of submitOrderInfo are not part of this request.
        Subscription subscription = ApiRequests.submitAddressInfo(timer, name, mobile, province, city, address)
                .subscribe(resultSubscriber);

        mSubList.add(subscription);
    }
}
