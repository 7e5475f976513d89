/*
 * Fetches tip strings for a set of product IDs and passes them to the view together with a display
 * duration. It keeps its own single subscription instead of the shared list, so each new load
 * cancels any request still running and only the latest request can reach the view. Detaching the
 * view cancels it as well.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;

import rx.Subscription;

public class LastOrderTipsPresenter extends BasePresenter<LastOrderTipsPresenter.LastOrderTipsView> {
    private Subscription subscription;

    public LastOrderTipsPresenter(LastOrderTipsView tipsLastOrderView) {
        super(tipsLastOrderView);
    }

    public void loadLastOrderTips(String[] productIds) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        subscription = ApiRequests.getProductsPrice(productIds)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<String[]>) o);
                    }

                    public void handleResult(BaseBean<String[]> baseBean) {
                        if (baseBean.ResultCode == 0) {
                            // 3 * 1000 passes 3000 as the duration. A non-zero ResultCode is
                            // ignored, so the view is not called at all.
                            mView.getTipsLastOrderSuccess(baseBean.Data, 3 * 1000);
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * View contract that receives the returned strings and the duration value.
     */
    public interface LastOrderTipsView extends BaseView {
        void getTipsLastOrderSuccess(String[] types, int duration);
    }
}
