/*
 * Binds the views of a ConfirmUserOrderActivity layout to the activity's fields and sends clicks
 * on six views to the activity's single onClick method, following the Butter Knife Unbinder
 * pattern. The constructor looks up each id in source and casts the view to the field's type. For
 * each clickable view it also keeps the raw View in a private field, so that unbind can detach its
 * listener later. unbind nulls every bound field on the target, clears the six listeners and then
 * drops the target, so a second call fails at the null check.
 */
package app.miteren.cn.page_module.buy.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import app.miteren.cn.view.ListViewOnMeasure;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ConfirmUserOrderActivity_ViewBinding<T extends ConfirmUserOrderActivity> implements Unbinder {
  /**
   * Holds the activity from construction until unbind. Null afterwards means the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * This field and the five View fields below exist only so unbind can remove the click listeners
   * set in the constructor.
   */
  private View orderCommitView;

  private View invoiceProtocolView;

  private View selectZoneView;

  private View oppoText4View;

  private View oppoText6View;

  private View titleBackView;

  /**
   * Here source is the root view that is searched. Butter Knife's required lookups throw when an
   * id is absent, and the quoted description string names the missing field or method in that
   * error.
   */
  public ConfirmUserOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.lv_goods_list = Utils.findRequiredViewAsType(source, R.id.lv_goods_list, "field 'lv_goods_list'", ListViewOnMeasure.class);
    target.coupon_info_ll = Utils.findRequiredViewAsType(source, R.id.coupon_info_ll, "field 'coupon_info_ll'", LinearLayout.class);
    target.coupon_list = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'coupon_list'", ListViewOnMeasure.class);
    target.commit_user_address = Utils.findRequiredViewAsType(source, R.id.commit_user_address, "field 'commit_user_address'", EditText.class);
    target.commit_user_username = Utils.findRequiredViewAsType(source, R.id.commit_user_username, "field 'commit_user_username'", EditText.class);
    target.commit_user_tel = Utils.findRequiredViewAsType(source, R.id.commit_user_tel, "field 'commit_user_tel'", EditText.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    target.total_thing_havebuy = Utils.findRequiredViewAsType(source, R.id.total_thing_havebuy, "field 'total_thing_havebuy'", TextView.class);
    // A view that is both a field and a click target is first fetched as a plain View and then
    // cast separately. That way the same object can be stored in orderCommitView and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.order_commit, "field 'order_commit' and method 'onClick'");
    target.order_commit = Utils.castView(view, R.id.order_commit, "field 'order_commit'", Button.class);
    orderCommitView = view;
    // Butter Knife's debouncing listener filters out rapid repeated clicks, so a quick double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same target.onClick with the clicked view, so the activity
        // can only tell them apart through v.
        target.onClick(v);
      }
    });
    target.input_postalcode = Utils.findRequiredViewAsType(source, R.id.input_postalcode, "field 'input_postalcode'", EditText.class);
    target.commitinfo_root_ll = Utils.findRequiredViewAsType(source, R.id.commitinfo_root_ll, "field 'commitinfo_root_ll'", RelativeLayout.class);
    target.commit_invoice_ll = Utils.findRequiredViewAsType(source, R.id.commit_invoice_ll, "field 'commit_invoice_ll'", LinearLayout.class);
    target.input_invoice_toggle_button = Utils.findRequiredViewAsType(source, R.id.input_invoice_toggle_button, "field 'input_invoice_toggle_button'", Switch.class);
    target.invoice_price = Utils.findRequiredViewAsType(source, R.id.invoice_price, "field 'invoice_price'", TextView.class);
    target.user_protocol_wb = Utils.findRequiredViewAsType(source, R.id.user_protocol_wb, "field 'user_protocol_wb'", WebView.class);
    target.invoice_input_et = Utils.findRequiredViewAsType(source, R.id.invoice_input_et, "field 'invoice_input_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_protocol_iv, "field 'invoice_protocol_iv' and method 'onClick'");
    target.invoice_protocol_iv = Utils.castView(view, R.id.invoice_protocol_iv, "field 'invoice_protocol_iv'", CheckBox.class);
    invoiceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.user_address_rootview = Utils.findRequiredViewAsType(source, R.id.user_address_rootview, "field 'user_address_rootview'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_zone_tv, "field 'select_zone_tv' and method 'onClick'");
    target.select_zone_tv = Utils.castView(view, R.id.select_zone_tv, "field 'select_zone_tv'", TextView.class);
    selectZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commitinfo_invoice_rg = Utils.findRequiredViewAsType(source, R.id.commitinfo_invoice_rg, "field 'commitinfo_invoice_rg'", RadioGroup.class);
    target.commitinfo_taxid = Utils.findRequiredViewAsType(source, R.id.commitinfo_taxid, "field 'commitinfo_taxid'", LinearLayout.class);
    target.commitinfo_edittext_taxid = Utils.findRequiredViewAsType(source, R.id.commitinfo_edittext_taxid, "field 'commitinfo_edittext_taxid'", EditText.class);
    target.oppo_text1 = Utils.findRequiredViewAsType(source, R.id.oppo_text1, "field 'oppo_text1'", TextView.class);
    target.oppo_text2 = Utils.findRequiredViewAsType(source, R.id.oppo_text2, "field 'oppo_text2'", TextView.class);
    target.oppo_text3 = Utils.findRequiredViewAsType(source, R.id.oppo_text3, "field 'oppo_text3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oppo_text4, "field 'oppo_text4' and method 'onClick'");
    target.oppo_text4 = Utils.castView(view, R.id.oppo_text4, "field 'oppo_text4'", TextView.class);
    oppoText4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.oppo_text5 = Utils.findRequiredViewAsType(source, R.id.oppo_text5, "field 'oppo_text5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oppo_text6, "field 'oppo_text6' and method 'onClick'");
    target.oppo_text6 = Utils.castView(view, R.id.oppo_text6, "field 'oppo_text6'", TextView.class);
    oppoText6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commitOppoLl = Utils.findRequiredViewAsType(source, R.id.commit_oppo_ll, "field 'commitOppoLl'", LinearLayout.class);
    // The back button is bound only for its click and has no field on the target. For this reason
    // unbind clears its listener but nulls no field for it.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Works on a local copy so the null check and the field clearing use the same reference.
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail later with a null pointer on the
    // stored views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity stop holding views of a layout that is being torn down.
    target.lv_goods_list = null;
    target.coupon_info_ll = null;
    target.coupon_list = null;
    target.commit_user_address = null;
    target.commit_user_username = null;
    target.commit_user_tel = null;
    target.total_money = null;
    target.total_thing_havebuy = null;
    target.order_commit = null;
    target.input_postalcode = null;
    target.commitinfo_root_ll = null;
    target.commit_invoice_ll = null;
    target.input_invoice_toggle_button = null;
    target.invoice_price = null;
    target.user_protocol_wb = null;
    target.invoice_input_et = null;
    target.invoice_protocol_iv = null;
    target.user_address_rootview = null;
    target.select_zone_tv = null;
    target.commitinfo_invoice_rg = null;
    target.commitinfo_taxid = null;
    target.commitinfo_edittext_taxid = null;
    target.oppo_text1 = null;
    target.oppo_text2 = null;
    target.oppo_text3 = null;
    target.oppo_text4 = null;
    target.oppo_text5 = null;
    target.oppo_text6 = null;
    target.commitOppoLl = null;

    // The anonymous listeners capture target, so they are removed to cut each view's reference
    // back to the activity.
    orderCommitView.setOnClickListener(null);
    orderCommitView = null;
    invoiceProtocolView.setOnClickListener(null);
    invoiceProtocolView = null;
    selectZoneView.setOnClickListener(null);
    selectZoneView = null;
    oppoText4View.setOnClickListener(null);
    oppoText4View = null;
    oppoText6View.setOnClickListener(null);
    oppoText6View = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    // Cleared last, so that any later unbind call hits the check at the top of the method.
    this.target = null;
  }
}
