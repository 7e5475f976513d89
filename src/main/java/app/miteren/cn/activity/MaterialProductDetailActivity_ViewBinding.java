/*
 * Binds the material detail screen's views onto fields of the activity and sends clicks on three
 * of them to its single onClick(View). The constructor finds each view by id in source and assigns
 * it to the matching field of target. The three clickable views are also kept in private fields so
 * that unbind can detach their listeners later. unbind clears every field and listener and then
 * drops target, so it can run once per binding; a second call throws. Construct the binding only
 * after the content layout is set, because every lookup is required.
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

import app.miteren.cn.view.RatioRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the binding fill the fields of MaterialProductDetailActivity or of any
 * subclass; target refers to the activity until unbind.
 */
public class MaterialProductDetailActivity_ViewBinding<T extends MaterialProductDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view; the next two fields
   * work the same way.
   */
  private View selectAllTextView;

  private View agreementCheckBoxView;

  private View commendImgView;

  /**
   * Every lookup is required: Butterknife's Utils throws if source has no view with the id or the
   * view is not of the requested class, and the quoted text names the field in that error.
   */
  public MaterialProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once as a plain View, cast into its typed
    // field, stored for unbind, and given a listener.
    View view;
    target.haveBuyLayout = Utils.findRequiredViewAsType(source, R.id.have_buy_layout, "field 'haveBuyLayout'", LinearLayout.class);
    target.haveBuyWebView = Utils.findRequiredViewAsType(source, R.id.material_detail_web_view_have_buy, "field 'haveBuyWebView'", WebView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.material_detail_title_text, "field 'tvTitle'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.material_detail_red_num_text, "field 'tvRedNum'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.material_detail_now_price_text, "field 'tvNowPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.material_detail_origin_price_text, "field 'tvOriginPrice'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.material_detail_web_view, "field 'mWebView'", WebView.class);
    target.selectAllLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_select_all_layout, "field 'selectAllLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.material_detail_select_all_text, "field 'tvSelectAll' and method 'onClick'");
    target.tvSelectAll = Utils.castView(view, R.id.material_detail_select_all_text, "field 'tvSelectAll'", TextView.class);
    selectAllTextView = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, then passes the tapped view to target.onClick, which tells the three sources apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agreementLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_agreement_layout, "field 'agreementLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.material_detail_agreement_check_box, "field 'agreementCheckBox' and method 'onClick'");
    target.agreementCheckBox = Utils.castView(view, R.id.material_detail_agreement_check_box, "field 'agreementCheckBox'", CheckBox.class);
    agreementCheckBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.agreementWebView = Utils.findRequiredViewAsType(source, R.id.material_detail_agreement_web_view, "field 'agreementWebView'", WebView.class);
    target.commendLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_commend_layout, "field 'commendLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.material_detail_commend_img, "field 'commendImg' and method 'onClick'");
    target.commendImg = Utils.castView(view, R.id.material_detail_commend_img, "field 'commendImg'", ImageView.class);
    commendImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ratioLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_ratio_layout, "field 'ratioLayout'", RatioRelativeLayout.class);
    target.commendRecyclerView = Utils.findRequiredViewAsType(source, R.id.material_detail_commend_recycler_view, "field 'commendRecyclerView'", RecyclerView.class);
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.material_detail_pay_web_view, "field 'payWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so that the check and the clearing below use one reference.
    T target = this.target;
    // Guards against a second unbind, because this.target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field means the activity no longer refers to any view of the bound layout.
    target.haveBuyLayout = null;
    target.haveBuyWebView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.priceLayout = null;
    target.tvRedNum = null;
    target.tvNowPrice = null;
    target.tvOriginPrice = null;
    target.contentLayout = null;
    target.mWebView = null;
    target.selectAllLayout = null;
    target.tvSelectAll = null;
    target.agreementLayout = null;
    target.agreementCheckBox = null;
    target.agreementWebView = null;
    target.commendLayout = null;
    target.commendImg = null;
    target.ratioLayout = null;
    target.commendRecyclerView = null;
    target.payWebView = null;

    // Listeners are detached before the stored views are dropped, because each anonymous listener
    // holds the activity and would keep it reachable from its view.
    selectAllTextView.setOnClickListener(null);
    selectAllTextView = null;
    agreementCheckBoxView.setOnClickListener(null);
    agreementCheckBoxView = null;
    commendImgView.setOnClickListener(null);
    commendImgView = null;

    // Cleared last; this null is what the check at the top of unbind detects.
    this.target = null;
  }
}
