/*
 * Fetches a product's details by its pcs value and checks whether it can be paid with a zero
 * amount through openPayOrder(pcs, 0). Both requests add their subscriptions to mSubList and build
 * the subscriber with the view and true. Both pass the whole BaseBean to the view without checking
 * isSuccess, so the view must read ResultCode itself.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockProductDetailBean;
import app.miteren.cn.interf.IProductDetail;
import app.miteren.cn.page_module.examination.presenter.BuyProductsPresenter;

public class ProductDetailPresenter extends BuyProductsPresenter<IProductDetail> {


    public ProductDetailPresenter(IProductDetail iProductDetail) {
        super(iProductDetail);
    }

    /**
     * 获取商品详情
     *
     * @param pcs
     */
    public void loadProductDetail(String pcs) {

        mSubList.add(ApiRequests.getMockProductDetail(pcs).subscribe(new HttpResultSubscriber(mView , true) {
            @Override
            public void onSuccessData(Object response) {
                handleProductDetail((BaseBean<MockProductDetailBean>) response);
            }

            private void handleProductDetail(BaseBean<MockProductDetailBean> response) {
                mView.showProductDetailData(response);
            }
        }));
    }


    /**
     * 检查是否能零元支付
     * @param pcs  pcs值
     * */
    public void checkZeroPayment(String pcs) {
        mSubList.add(ApiRequests.openPayOrder(pcs, 0).subscribe(new HttpResultSubscriber(mView , true) {
            @Override
            public void onSuccessData(Object response) {
                handleZeroPayResult((BaseBean) response);
            }

            private void handleZeroPayResult(BaseBean response) {
                mView.hidePayZeroResult(response);
            }
        }));
    }
}
