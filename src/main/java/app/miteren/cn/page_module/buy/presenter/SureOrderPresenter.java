/*
 * Fetches order-confirmation data for the buy flow in two independent requests: loadOrderInfo gets
 * the order details for the listed items, and loadOrderPrice gets the price for those items with
 * the chosen coupons and options. Each subscription is added to mSubList, and its result goes to
 * the view. On ResultCode 0 the view gets the whole response bean; on any other code it gets a
 * toast with the server message. The two calls share no state, so they can be made in any order.
 */
package app.miteren.cn.page_module.buy.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.RequestSureOrderParamsBean;
import app.miteren.cn.bean.SureOrderFiveBean;
import app.miteren.cn.bean.SureOrderPriceBean;
import app.miteren.cn.page_module.buy.contract.SureOrderView;

import java.util.List;

public class SureOrderPresenter extends BasePresenter<SureOrderView> {

    public SureOrderPresenter(SureOrderView view) {
        super(view);
    }

    public void loadOrderInfo(List<RequestSureOrderParamsBean> paramsBeanList)
    {
        // The Rx chain is subscribed at once, and the returned subscription is kept in mSubList
        // alongside the presenter's other requests.
        mSubList.add( ApiRequests.getSureOrderFive(paramsBeanList)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        // This is an unchecked cast, so if the request emits another type, a
                        // ClassCastException is thrown here at runtime.
                        handleOrderFive((BaseBean<SureOrderFiveBean>)data);
                    }

                    public void handleOrderFive(BaseBean<SureOrderFiveBean> data)
                    {
                        if(data.ResultCode==0)
                        {
                            // The whole BaseBean goes to the view, not just Data, so the view can
                            // read Message as well.
                            SureOrderPresenter.this.mView.showSureOrderFive(data);
                        }else
                        {
                            // Appending "" makes a String even when Message is null, in which case
                            // the toast shows the text "null".
                            SureOrderPresenter.this.mView.showToast(data.Message+"");
                        }
                    }
                }));
    }

    public void loadOrderPrice(List<RequestSureOrderParamsBean> paramsBeanList, List<RequestSureOrderParamsBean> couponsInput,
                               String couponId, boolean integralShop, int countryId, int token, String phone)
    {
        // None of the seven arguments is checked here, so null lists or a null couponId go
        // straight to the request builder.
        mSubList.add( ApiRequests.getSureOrderPrice(paramsBeanList,couponsInput,couponId,integralShop,countryId,token,phone)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleOrderPrice((BaseBean<SureOrderPriceBean>) data);
                    }

                    public void handleOrderPrice(BaseBean<SureOrderPriceBean> data)
                    {
                        if(data.ResultCode==0)
                        {
                            SureOrderPresenter.this.mView.showSureOrderPrice(data);
                        }else
                        {
                            SureOrderPresenter.this.mView.showToast(data.Message+"");
                        }
                    }
                }));
    }
}
