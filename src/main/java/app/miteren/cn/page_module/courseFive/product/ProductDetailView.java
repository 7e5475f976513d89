/*
 * Callbacks a product detail screen implements to receive results: coupons and a claimed coupon
 * id, base info or its failure, content sections, gifts for a product id, and the outcome of
 * collect and apply actions, identified by an int type.
 */
package app.miteren.cn.page_module.courseFive.product;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CouponInfoBean;
import app.miteren.cn.bean.GiftBean;
import app.miteren.cn.bean.ProductBaseInfoBean;
import app.miteren.cn.bean.SKUProductContentBean;

import java.util.List;

public interface ProductDetailView extends BaseView {
  void showProductCoupons(List<CouponInfoBean> coupons);

  void receiveCouponSuccess(String couponId);

  void getBaseInfoSuccess(ProductBaseInfoBean data);

  void collectSuccess(int type);

  void getContentDataSuccess(List<SKUProductContentBean> contentDtos);

  void getGiftSuccess(List<GiftBean> giftDatas, String productId);

  void applyActionSuccess(int type);

  void getBaseInfoFailed();
}
