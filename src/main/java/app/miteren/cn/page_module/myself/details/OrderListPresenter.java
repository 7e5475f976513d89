/*
 * Fills an OrderListView from three ApiRequests2 endpoints. Two order-list loads end in
 * showZikaoOrder, and an order-model load ends in showOrderModel. On failure both list loads call
 * showZikaoOrder(null), so the view must accept null. Cancelling comes from BaseOrderPresenter,
 * and every subscription goes into the shared mSubList.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.MyOrderModelBean;
import app.miteren.cn.bean.MyOrderZikaoBean;
import app.miteren.cn.utils.LogUtil;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class OrderListPresenter extends BaseOrderPresenter<OrderViews.OrderListView> {

    public OrderListPresenter(OrderViews.OrderListView mView) {
        super(mView);
    }

    public void loadZikaoOrder(String productClass, String examId, String uid, String signKey) {
        Subscription sub = ApiRequests2.getOrderList(productClass, examId, uid, signKey)
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        parseZikaoOrder((String) data);
                    }

                    private void parseZikaoOrder(String data) {
                        MyOrderZikaoBean zkBean = new Gson().fromJson(data, MyOrderZikaoBean.class);
                        mView.showZikaoOrder(zkBean);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        // super.onErrorData runs first, and then the view gets null in place of a
                        // bean.
                        super.onErrorData(e);
                        LogUtil.logInfo("我的订单数据：" + e.getMessage());
                        mView.showZikaoOrder(null);
                    }
                });
        mSubList.add(sub);
    }

    public void loadZikaoOrderPage(String productClass, String examId, String uid, int userType) {
        Subscription sub = ApiRequests2.getOrderListPage(productClass, examId, uid, userType)
                .subscribe(new HttpResultSubscriber<MyOrderZikaoBean>(mView) {
                    @Override
                    public void onSuccessData(MyOrderZikaoBean data) {
                        onZikaoLoaded(data);
                    }

                    private void onZikaoLoaded(MyOrderZikaoBean result) {
                        mView.showZikaoOrder(result);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showZikaoOrder(null);
                    }
                });
        mSubList.add(sub);
    }

    public void loadOrderModel(String type) {
        Subscription subscription = ApiRequests2.getOrderInfo(type)
                .subscribe(new HttpResultSubscriber<MyOrderModelBean>() {
                    @Override
                    public void onSuccessData(MyOrderModelBean data) {
                        onModelLoaded(data);
                    }

                    /**
                     * 我的订单接口结果
                     */
                    private void onModelLoaded(MyOrderModelBean modelBean) {
                        // Only ResultCode 0 reaches the view; any other code is dropped without a
                        // message.
                        if (modelBean.ResultCode == 0) {
                            mView.showOrderModel(modelBean);
                        }
                    }
                });
        mSubList.add(subscription);
    }
}
