/*
 * Requests the discounts that can be shared for a product and always answers the view through
 * getShareDiscounts, with either the data or null. Loading is shown first and hidden on both the
 * error path and the result path. The showResult flag is only forwarded to the view, and the
 * four-argument overload supplies true for it.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ShareDiscountsBean;
import app.miteren.cn.view.ShareDiscountsView;

/**
 * 描述：获取可共享的优惠信息
 */
public class ShareDiscountPresenter extends BasePresenter<ShareDiscountsView> {
    public ShareDiscountPresenter(ShareDiscountsView view) {
        super(view);
    }

    /**
     * showResult is read inside the anonymous subscriber without being declared final, which Java
     * 8 allows because it is never reassigned.
     */
    public void requestShareDiscounts(int ProductType, String[] ObjectIds, String InviteType, String ShareID, boolean showResult) {
        mView.showLoading();
        mSubList.add(ApiRequests.getShareDiscounts(ProductType, ObjectIds, InviteType, ShareID)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<ShareDiscountsBean>) o);
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.hideLoading();
                        // Errors report null, and so do non-zero codes and a success with no Data,
                        // so the view receives the same value in all three cases.
                        mView.getShareDiscounts(null, showResult);
                    }

                    public void handleResult(BaseBean<ShareDiscountsBean> baseBean) {
                        mView.hideLoading();
                        if (baseBean.ResultCode == 0) {
                            if (baseBean.Data != null) {
                                mView.getShareDiscounts(baseBean.Data, showResult);
                            } else {
                                mView.getShareDiscounts(null, showResult);
                            }
                        } else {
                            mView.getShareDiscounts(null, showResult);
                        }
                    }
                }));
    }

    /**
     * Shorthand that calls the full method with showResult set to true.
     */
    public void requestShareDiscounts(int ProductType, String[] ObjectIds, String InviteType, String ShareID) {
        this.requestShareDiscounts(ProductType, ObjectIds, InviteType, ShareID, true);
    }
}
