/*
 * Fills the eleven view fields of a MYouNewJuAnAdapter.MYouJuAnViewHolder from a row view, and
 * clears them later. The constructor looks up each field by its resource id in the given source
 * view. unbind nulls the same fields and drops the target, so the binding can be cleared only
 * once.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MYouNewJuAnAdapter$MYouJuAnViewHolder_ViewBinding<T extends MYouNewJuAnAdapter.MYouJuAnViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType. It throws if the id is absent from
   * source or if the view is not of the given class, and the quoted field name goes into that
   * error message.
   */
  public MYouNewJuAnAdapter$MYouJuAnViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.couponMoney = Utils.findRequiredViewAsType(source, R.id.coupon_money, "field 'couponMoney'", TextView.class);
    target.ivYuan = Utils.findRequiredViewAsType(source, R.id.iv_yuan, "field 'ivYuan'", TextView.class);
    target.llCouponLeft = Utils.findRequiredViewAsType(source, R.id.ll_coupon_left, "field 'llCouponLeft'", LinearLayout.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvDiscript = Utils.findRequiredViewAsType(source, R.id.tv_discript, "field 'tvDiscript'", TextView.class);
    target.llCouponRight = Utils.findRequiredViewAsType(source, R.id.ll_coupon_right, "field 'llCouponRight'", LinearLayout.class);
    target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
    target.rlCouponRight = Utils.findRequiredViewAsType(source, R.id.rl_coupon_right, "field 'rlCouponRight'", RelativeLayout.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", TextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", TextView.class);
    target.itemCartCouponCb = Utils.findRequiredViewAsType(source, R.id.item_cart_coupon_cb, "field 'itemCartCouponCb'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.couponMoney = null;
    target.ivYuan = null;
    target.llCouponLeft = null;
    target.tvCouponType = null;
    target.tvDiscript = null;
    target.llCouponRight = null;
    target.ivCoupon = null;
    target.rlCouponRight = null;
    target.tvCouponTitle = null;
    target.tvCouponTime = null;
    target.itemCartCouponCb = null;

    // Dropping the target reference is what makes any later unbind call hit the check above.
    this.target = null;
  }
}
