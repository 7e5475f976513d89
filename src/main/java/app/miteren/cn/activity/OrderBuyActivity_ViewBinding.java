/*
 * Connects OrderBuyActivity's view fields and click handling to an inflated layout, and later
 * disconnects them. The constructor looks up each view by id under source, casts it to the field's
 * type and stores it on target. For nine views it also keeps its own reference and installs a
 * listener that forwards to target.onClick, so that single method must tell clicks apart by view
 * id. unbind reverses all of this once: it nulls the target's fields, detaches the nine listeners,
 * then drops target, and a second call throws.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class OrderBuyActivity_ViewBinding<T extends OrderBuyActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is what marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach the listener; the typed field on target is nulled
   * separately.
   */
  private View orderAlipayView;

  private View orderWeixinh5View;

  private View orderh5ConfirmView;

  private View selectZoneView;

  private View oppoText4View;

  private View oppoText6View;

  /**
   * This view and the two below have no matching field on target, so this binding is the only
   * holder of them.
   */
  private View titleBackView;

  private View zhongchouSelectPayView;

  private View daifuSelectPayView;

  /**
   * Every lookup here is required. A missing id or a view of the wrong class throws
   * IllegalStateException during construction, and the quoted description names the field or
   * method in the message.
   */
  public OrderBuyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is both cast into the target field and
    // given a listener.
    View view;
    // The view with id order_alipayh5 fills the field order_alipay.
    view = Utils.findRequiredView(source, R.id.order_alipayh5, "field 'order_alipay' and method 'onClick'");
    target.order_alipay = Utils.castView(view, R.id.order_alipayh5, "field 'order_alipay'", TextView.class);
    orderAlipayView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick. Every
    // listener in this class passes the clicked view to the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_weixinh5, "field 'order_weixinh5' and method 'onClick'");
    target.order_weixinh5 = Utils.castView(view, R.id.order_weixinh5, "field 'order_weixinh5'", TextView.class);
    orderWeixinh5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderh5_confirm, "field 'orderh5_confirm' and method 'onClick'");
    target.orderh5_confirm = Utils.castView(view, R.id.orderh5_confirm, "field 'orderh5_confirm'", TextView.class);
    orderh5ConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    // Views that need only a reference and no click handler use findRequiredViewAsType, which does
    // the lookup and the cast in one call.
    target.order_webview = Utils.findRequiredViewAsType(source, R.id.order_webview, "field 'order_webview'", WebView.class);
    target.payway_ll = Utils.findRequiredViewAsType(source, R.id.payway_ll, "field 'payway_ll'", LinearLayout.class);
    target.user_identifier = Utils.findRequiredViewAsType(source, R.id.user_identifier, "field 'user_identifier'", TextView.class);
    target.order_user_balance = Utils.findRequiredViewAsType(source, R.id.order_user_balance, "field 'order_user_balance'", TextView.class);
    target.invoice_toggle_ll = Utils.findRequiredViewAsType(source, R.id.invoice_toggle_ll, "field 'invoice_toggle_ll'", LinearLayout.class);
    target.commit_user_address = Utils.findRequiredViewAsType(source, R.id.commit_user_address, "field 'commit_user_address'", EditText.class);
    target.commit_user_username = Utils.findRequiredViewAsType(source, R.id.commit_user_username, "field 'commit_user_username'", EditText.class);
    target.commit_user_tel = Utils.findRequiredViewAsType(source, R.id.commit_user_tel, "field 'commit_user_tel'", EditText.class);
    target.input_postalcode = Utils.findRequiredViewAsType(source, R.id.input_postalcode, "field 'input_postalcode'", EditText.class);
    target.commit_invoice_ll = Utils.findRequiredViewAsType(source, R.id.commit_invoice_ll, "field 'commit_invoice_ll'", LinearLayout.class);
    target.input_invoice_toggle_button = Utils.findRequiredViewAsType(source, R.id.input_invoice_toggle_button, "field 'input_invoice_toggle_button'", Switch.class);
    target.invoice_price = Utils.findRequiredViewAsType(source, R.id.invoice_price, "field 'invoice_price'", TextView.class);
    target.commitinfo_invoice_rg = Utils.findRequiredViewAsType(source, R.id.commitinfo_invoice_rg, "field 'commitinfo_invoice_rg'", RadioGroup.class);
    target.invoice_input_et = Utils.findRequiredViewAsType(source, R.id.invoice_input_et, "field 'invoice_input_et'", EditText.class);
    target.commitinfo_edittext_taxid = Utils.findRequiredViewAsType(source, R.id.commitinfo_edittext_taxid, "field 'commitinfo_edittext_taxid'", EditText.class);
    // The zone selector is both stored on target and clickable, so it follows the same find, cast,
    // keep and listen pattern as the payment buttons.
    view = Utils.findRequiredView(source, R.id.select_zone_tv, "field 'select_zone_tv' and method 'onClick'");
    target.select_zone_tv = Utils.castView(view, R.id.select_zone_tv, "field 'select_zone_tv'", TextView.class);
    selectZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    target.user_address_rootview = Utils.findRequiredViewAsType(source, R.id.user_address_rootview, "field 'user_address_rootview'", LinearLayout.class);
    target.commitinfo_taxid = Utils.findRequiredViewAsType(source, R.id.commitinfo_taxid, "field 'commitinfo_taxid'", LinearLayout.class);
    target.oppo_text1 = Utils.findRequiredViewAsType(source, R.id.oppo_text1, "field 'oppo_text1'", TextView.class);
    target.oppo_text2 = Utils.findRequiredViewAsType(source, R.id.oppo_text2, "field 'oppo_text2'", TextView.class);
    target.oppo_text3 = Utils.findRequiredViewAsType(source, R.id.oppo_text3, "field 'oppo_text3'", TextView.class);
    // Among oppo_text1 to oppo_text6, only oppo_text4 and oppo_text6 are clickable.
    view = Utils.findRequiredView(source, R.id.oppo_text4, "field 'oppo_text4' and method 'onClick'");
    target.oppo_text4 = Utils.castView(view, R.id.oppo_text4, "field 'oppo_text4'", TextView.class);
    oppoText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    target.oppo_text5 = Utils.findRequiredViewAsType(source, R.id.oppo_text5, "field 'oppo_text5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oppo_text6, "field 'oppo_text6' and method 'onClick'");
    target.oppo_text6 = Utils.castView(view, R.id.oppo_text6, "field 'oppo_text6'", TextView.class);
    oppoText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    target.commitOppoLl = Utils.findRequiredViewAsType(source, R.id.commit_oppo_ll, "field 'commitOppoLl'", LinearLayout.class);
    // The back arrow, zhongchou_select_pay and daifu_select_pay are bound for clicks only, and no
    // field on target receives them.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    // Clicks here reach the same target.onClick, which sees this view's id zhongchou_select_pay.
    view = Utils.findRequiredView(source, R.id.zhongchou_select_pay, "method 'onClick'");
    zhongchouSelectPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifu_select_pay, "method 'onClick'");
    daifuSelectPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set on target, so the activity stops referring to views
    // from the discarded layout.
    target.order_alipay = null;
    target.order_weixinh5 = null;
    target.orderh5_confirm = null;
    target.order_webview = null;
    target.payway_ll = null;
    target.user_identifier = null;
    target.order_user_balance = null;
    target.invoice_toggle_ll = null;
    target.commit_user_address = null;
    target.commit_user_username = null;
    target.commit_user_tel = null;
    target.input_postalcode = null;
    target.commit_invoice_ll = null;
    target.input_invoice_toggle_button = null;
    target.invoice_price = null;
    target.commitinfo_invoice_rg = null;
    target.invoice_input_et = null;
    target.commitinfo_edittext_taxid = null;
    target.select_zone_tv = null;
    target.user_address_rootview = null;
    target.commitinfo_taxid = null;
    target.oppo_text1 = null;
    target.oppo_text2 = null;
    target.oppo_text3 = null;
    target.oppo_text4 = null;
    target.oppo_text5 = null;
    target.oppo_text6 = null;
    target.commitOppoLl = null;

    // Each listener captures target, so detaching them keeps a retained view from holding the
    // activity. Each view reference is nulled right after its listener is removed.
    orderAlipayView.setOnClickListener(null);
    orderAlipayView = null;
    orderWeixinh5View.setOnClickListener(null);
    orderWeixinh5View = null;
    orderh5ConfirmView.setOnClickListener(null);
    orderh5ConfirmView = null;
    selectZoneView.setOnClickListener(null);
    selectZoneView = null;
    oppoText4View.setOnClickListener(null);
    oppoText4View = null;
    oppoText6View.setOnClickListener(null);
    oppoText6View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    zhongchouSelectPayView.setOnClickListener(null);
    zhongchouSelectPayView = null;
    daifuSelectPayView.setOnClickListener(null);
    daifuSelectPayView = null;

    // Done last, so a second unbind now fails the null check above.
    this.target = null;
  }
}
