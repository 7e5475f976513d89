/*
 * Callback that receives the bid of the coupon chosen in CouponDialog.
 */
package app.miteren.cn.view.dialog;

public interface CouponSelectListener {
    void onCouponSelected(String bid);
}
