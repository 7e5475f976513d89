/*
 * Shared order-cancel logic for presenters whose views implement OrderActionView. cancelOrder
 * sends the request through ApiRequests2 and gets back a parsed ClassCodeBean. It then either
 * reports the type back to the view or shows the server's message. Subclasses add their own loads
 * and put each subscription in the same inherited mSubList.
 */
package app.miteren.cn.page_module.myself.details;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.ClassCodeBean;
import app.miteren.cn.utils.UIUtils;

import rx.Subscription;

public abstract class BaseOrderPresenter<T extends OrderViews.OrderActionView> extends BasePresenter<T> {

    public BaseOrderPresenter(T mView) {
        super(mView);
    }

    /**
     * type is sent to the server and echoed back to onCancelResult. Only type 0 also gets a
     * success toast.
     */
    public void cancelOrder(String orderNo, final int type) {
        Subscription sub = ApiRequests2.cancelOrder(orderNo, type)
                .subscribe(new HttpResultSubscriber<ClassCodeBean>(mView, true) {
                    @Override
                    public void onSuccessData(ClassCodeBean data) {
                        onCancelLoaded(data);
                    }

                    /**
                     * 取消订单结果
                     */
                    private void onCancelLoaded(ClassCodeBean cancelBean) {
                        // State 1 means success. Any other State shows the server's Message
                        // instead, and onCancelResult is not called.
                        if (cancelBean.State == 1) {
                            if (type == 0) UIUtils.showToast("取消订单成功");
                            mView.onCancelResult(type);
                        } else {
                            mView.showToast(cancelBean.Message);
                        }
                    }
                });
        mSubList.add(sub);
    }
}
