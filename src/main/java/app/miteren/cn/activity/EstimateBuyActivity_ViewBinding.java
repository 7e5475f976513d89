/*
 * Binds the views of EstimateBuyActivity's layout to that activity's fields. The constructor looks
 * up each view by ID in the given root view, checks its type, and stores it in the matching field
 * of the target. unbind() later clears every one of those fields and the target reference. The
 * constructor must run first, and unbind may run only once. There are no click listeners here,
 * only field bindings.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CustomTipsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class EstimateBuyActivity_ViewBinding<T extends EstimateBuyActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * Every lookup uses ButterKnife's required-view helper, which throws if the ID is missing from
   * source or the view has another type. Because of this, a layout change that drops or retypes
   * one of these IDs fails here at construction, not later on first use.
   */
  public EstimateBuyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call passes a description naming the target field, which appears in the exception
    // message if that view cannot be bound.
    target.estimate_buy_title = Utils.findRequiredViewAsType(source, R.id.estimate_buy_title, "field 'estimate_buy_title'", TextView.class);
    target.estimateOtherLayout = Utils.findRequiredViewAsType(source, R.id.estimate_buy_other_layout, "field 'estimateOtherLayout'", LinearLayout.class);
    target.checkLayut = Utils.findRequiredViewAsType(source, R.id.check_layout, "field 'checkLayut'", RelativeLayout.class);
    target.estimate_buy_cb = Utils.findRequiredViewAsType(source, R.id.estimate_buy_cb, "field 'estimate_buy_cb'", CheckBox.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.estimate_zjk_hint, "field 'tvHint'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.estimate_tag, "field 'tvTag'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.discount_hint, "field 'tvDiscount'", TextView.class);
    target.tvNotBuy = Utils.findRequiredViewAsType(source, R.id.not_to_buy_number, "field 'tvNotBuy'", TextView.class);
    target.estimate_buy_total = Utils.findRequiredViewAsType(source, R.id.estimate_buy_total, "field 'estimate_buy_total'", TextView.class);
    target.estimate_buy_price = Utils.findRequiredViewAsType(source, R.id.estimate_buy_price, "field 'estimate_buy_price'", TextView.class);
    target.recycler_view_test_rv = Utils.findRequiredViewAsType(source, R.id.recycler_view_test_rv, "field 'recycler_view_test_rv'", RecyclerView.class);
    target.estimate_buy_confirm = Utils.findRequiredViewAsType(source, R.id.estimate_buy_confirm, "field 'estimate_buy_confirm'", TextView.class);
    target.invoice_protocol_estimate_iv = Utils.findRequiredViewAsType(source, R.id.invoice_protocol_estimate_iv, "field 'invoice_protocol_estimate_iv'", CheckBox.class);
    target.user_protocol_estimate_wb = Utils.findRequiredViewAsType(source, R.id.user_protocol_estimate_wb, "field 'user_protocol_estimate_wb'", WebView.class);
    target.invoice_protocol_estimate_ll = Utils.findRequiredViewAsType(source, R.id.invoice_protocol_estimate_ll, "field 'invoice_protocol_estimate_ll'", LinearLayout.class);
    target.floatingBtn = Utils.findRequiredViewAsType(source, R.id.floating_btn_image, "field 'floatingBtn'", ImageView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.estimate_pay_webview, "field 'payWebView'", WebView.class);
    target.tipsOrderView = Utils.findRequiredViewAsType(source, R.id.estimate_tips_order_view, "field 'tipsOrderView'", CustomTipsView.class);
    target.vipLayout = Utils.findRequiredViewAsType(source, R.id.estimate_btm_vip_layout, "field 'vipLayout'", LinearLayout.class);
    target.tvMemberHint = Utils.findRequiredViewAsType(source, R.id.estimate_vip_hint, "field 'tvMemberHint'", TextView.class);
    target.toMemberBtn = Utils.findRequiredViewAsType(source, R.id.estimate_btm_vip_btn, "field 'toMemberBtn'", TextView.class);
    target.tvZhangjieHint = Utils.findRequiredViewAsType(source, R.id.estimate_zhangjie_hint_text, "field 'tvZhangjieHint'", TextView.class);
    target.zhangjieVipLayout = Utils.findRequiredViewAsType(source, R.id.estimate_vip_layout, "field 'zhangjieVipLayout'", RelativeLayout.class);
    target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.estimate_vip_hint_text, "field 'tvVipHint'", TextView.class);
    target.goVipBtn = Utils.findRequiredViewAsType(source, R.id.estimate_go_vip_btn, "field 'goVipBtn'", ImageView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.estimate_discounts_price_hint, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscountsGesture = Utils.findRequiredViewAsType(source, R.id.estimate_discounts_gesture_text, "field 'tvDiscountsGesture'", TextView.class);
  }

  /**
   * Nulls each bound field so the activity no longer holds its views after unbinding.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.estimate_buy_title = null;
    target.estimateOtherLayout = null;
    target.checkLayut = null;
    target.estimate_buy_cb = null;
    target.tvHint = null;
    target.tvTag = null;
    target.tvDiscount = null;
    target.tvNotBuy = null;
    target.estimate_buy_total = null;
    target.estimate_buy_price = null;
    target.recycler_view_test_rv = null;
    target.estimate_buy_confirm = null;
    target.invoice_protocol_estimate_iv = null;
    target.user_protocol_estimate_wb = null;
    target.invoice_protocol_estimate_ll = null;
    target.floatingBtn = null;
    target.payWebView = null;
    target.tipsOrderView = null;
    target.vipLayout = null;
    target.tvMemberHint = null;
    target.toMemberBtn = null;
    target.tvZhangjieHint = null;
    target.zhangjieVipLayout = null;
    target.tvVipHint = null;
    target.goVipBtn = null;
    target.tvDiscountPrice = null;
    target.tvDiscountsGesture = null;

    // Cleared last, after all fields, so the guard above works on any later call.
    this.target = null;
  }
}
