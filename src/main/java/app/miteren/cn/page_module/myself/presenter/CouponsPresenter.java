/*
 * Fetches the coupon list of one type and shows it. The view's loading state is turned on before
 * the request, and the parsed MyouCouponsBean goes straight to showCoupons.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.MyouCouponsBean;
import app.miteren.cn.page_module.myself.data.view.MyCouponsView;

public class CouponsPresenter extends BasePresenter<MyCouponsView> {
    public CouponsPresenter(MyCouponsView view) {
        super(view);
    }

    public void loadCoupons(String type) {
        mView.showLoading();
        // This subscriber gets only the view, without the second true argument used in the other
        // BasePresenter subclasses here.
        mSubList.add(ApiRequests2.getCouponList(type).subscribe(new HttpResultSubscriber(mView) {
            @Override
            public void onSuccessData(Object o) {
                onResult((MyouCouponsBean) o);
            }

            public void onResult(MyouCouponsBean data) {
                mView.showCoupons(data);
            }
        }));

    }
}
