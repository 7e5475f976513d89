/*
 * Drives a product detail screen: base info, content, coupons, coupon claiming, purchase-type
 * actions, collecting and gifts. Every request subscribes through ApiRequests with an anonymous
 * HttpResultSubscriber, and its subscription is kept in mSubList. Each success handler first calls
 * hideLoading, then checks for ResultCode 0 before forwarding to a specific ProductDetailView
 * callback, and most non-zero codes show bean.Message as a toast. Only applyAction and
 * collectProduct call showLoading themselves. Only loadBaseInfo, applyAction and collectProduct
 * override onErrorData, and none of them calls the base implementation.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.bean.ProductBaseInfoBean;
import app.miteren.cn.bean.SKUProductContentBean;
import app.miteren.cn.page_module.courseFive.product.ProductDetailView;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

import cn.miteren.jlyoutiku.R;

/**
 * @describe：产品详情 Presenter
 */

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

    public ProductDetailPresenter(ProductDetailView view) {
        super(view);
    }
    /**
     * ResultCode 0 forwards Data to getBaseInfoSuccess even when it is null. Any other code shows
     * the response Message as a toast.
     */
    public void loadBaseInfo(String productId){
        mSubList.add(ApiRequests.getProductBaseInfo(productId)
                .subscribe(new HttpResultSubscriber() {
                    @Override public void onSuccessData(Object result) {
                        handleBaseInfo((BaseBean<ProductBaseInfoBean>) result);
                    }

                     public void handleBaseInfo(BaseBean<ProductBaseInfoBean> bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            if (bean.Data != null) {
                                // Stores how far the device clock is ahead of the OperationTime
                                // carried in the response. With a device time of 1,000,500 ms and
                                // an OperationTime of 1,000,000 ms, the difference is 500 ms. The
                                // multiple and single infos each compute their own diff, so the
                                // two values can differ by the milliseconds between the two calls.
                                if (bean.Data.getMultipleInfo() != null){
                                    //重新获取时间差
                                    long diff = System.currentTimeMillis() - bean.OperationTime;
                                    bean.Data.getMultipleInfo().setTimeDifference(diff);
                                }
                                if (bean.Data.getSingleInfo() != null){
                                    //重新获取时间差
                                    long diff = System.currentTimeMillis() - bean.OperationTime;
                                    bean.Data.getSingleInfo().setTimeDifference(diff);
                                }
                            }
                            mView.getBaseInfoSuccess(bean.Data);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                    // A transport error hides the loading indicator and reports failure without
                    // showing any message.
                    @Override public void onErrorData(Throwable e) {
                        mView.hideLoading();
                        mView.getBaseInfoFailed();
                    }
                }));
    }

    /**
     * Content is forwarded on ResultCode 0 even if Data is null. Errors go to
     * HttpResultSubscriber's default handling, since onErrorData is not overridden.
     */
    public void loadContent(String productId){
        mSubList.add(ApiRequests.getSkuProductContent(productId)
                .subscribe(new HttpResultSubscriber() {
                    @Override public void onSuccessData(Object result) {
                        handleContent((BaseBean<List<SKUProductContentBean>>) result);
                    }

                     public void handleContent(BaseBean<List<SKUProductContentBean>> bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            mView.getContentDataSuccess(bean.Data);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                }));
    }

    /**
     * Coupons are shown only on ResultCode 0, and any other code is ignored without a message.
     */
    public void loadCoupons(String productId){
        mSubList.add(ApiRequests.getCouponInfo(productId)
                .subscribe(new HttpResultSubscriber() {
                    @Override public void onSuccessData(Object result) {
                        handleCoupons((BaseBean<List<CouponInfoBean>>) result);
                    }

                    public void handleCoupons(BaseBean<List<CouponInfoBean>> bean){
                        mView.hideLoading();
                        if (bean.ResultCode ==0){
                            mView.showProductCoupons(bean.Data);
                        }
                    }
                }));
    }

    /**
     * Claims a coupon through getBidStatus. couponId is final so the success callback can tell the
     * view which coupon was received.
     */
    public void receiveCoupon(final String couponId){
        mSubList.add(ApiRequests.getBidStatus(couponId)
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleReceive((BaseBean) result);
                    }

                    // ResultCode is the only field checked, and the response body is not read.
                    public void handleReceive(BaseBean bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            mView.receiveCouponSuccess(couponId);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                }));
    }

    /**
     * action is passed back to applyActionSuccess so the view knows which action succeeded. A
     * transport error shows the check_net string as a toast.
     */
    public void applyAction(String productId, final int action){
        mView.showLoading();
        mSubList.add(ApiRequests.getProductTypeTips(productId,action)
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleApply((BaseBean<String>) result);
                    }
                    public void handleApply(BaseBean<String> bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            mView.applyActionSuccess(action);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                    @Override public void onErrorData(Throwable e) {
                        mView.hideLoading();
                        mView.showToast(UIUtils.getString(R.string.check_net));
                    }
                }));
    }

    /**
     * All five values go to submitConcern. flag is passed back to collectSuccess so the view knows
     * which flag value was applied.
     */
    public void collectProduct(final int kind, final String id, final String name, final String subject, final int flag) {
        mView.showLoading();
        mSubList.add(ApiRequests.submitConcern(kind,id,name,subject,flag)
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleCollect((BaseBean<String>) result);
                    }
                    public void handleCollect(BaseBean<String> bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            mView.collectSuccess(flag);
                        }else {
                            mView.showToast(bean.Message);
                        }
                    }
                    @Override public void onErrorData(Throwable e) {
                        mView.hideLoading();
                        mView.showToast(UIUtils.getString(R.string.check_net));
                    }
                }));
    }

    /**
     * id is not sent with the request: getGiftList takes no arguments, and id is only passed back
     * to getGiftSuccess together with the list.
     */
    public void loadGifts(final String id) {
        mSubList.add(ApiRequests.getGiftList()
                .subscribe(new HttpResultSubscriber() {
                    @Override public void onSuccessData(Object result) {
                        handleGifts((BaseBean<List<GiftBean>>) result);
                    }

                    public void handleGifts(BaseBean<List<GiftBean>> bean){
                        mView.hideLoading();
                        if (bean.ResultCode == 0){
                            mView.getGiftSuccess(bean.Data,id);
                        }
                    }
                }));
    }
}
