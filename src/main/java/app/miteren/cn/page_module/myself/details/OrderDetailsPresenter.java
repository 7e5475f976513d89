/*
 * Loads one order's details by order number and passes the parsed MyOrderDetailsBean to an
 * OrderDetailsView. Cancelling is inherited from BaseOrderPresenter.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.MyOrderDetailsBean;

import rx.Subscription;

public class OrderDetailsPresenter extends BaseOrderPresenter<OrderViews.OrderDetailsView> {

    public OrderDetailsPresenter(OrderViews.OrderDetailsView mView) {
        super(mView);
    }

    public void loadOrderDetails(String orderNo) {
        Subscription sub = ApiRequests2.getOrderDetails(orderNo)
                .subscribe(new HttpResultSubscriber<MyOrderDetailsBean>() {
                    @Override
                    public void onSuccessData(MyOrderDetailsBean data) {
                        onDetailsLoaded(data);
                    }

                    /**
                     * 我的订单-订单详情结果
                     */
                    private void onDetailsLoaded(MyOrderDetailsBean detailsBean) {
                        mView.showOrderDetails(detailsBean);
                    }
                });
        mSubList.add(sub);
    }
}
