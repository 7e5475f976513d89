/*
 * Binds the fragment's WebView and no-data layout from the inflated layout by id, and clears both
 * fields on unbind so the fragment no longer holds those views.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ProductDetailFragment_ViewBinding<T extends ProductDetailFragment> implements Unbinder {
  protected T target;

  public ProductDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong view type makes findRequiredViewAsType
    // throw at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.product_detail_fragment_web_view, "field 'mWebView'", WebView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.product_place_order_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.noDataLayout = null;

    this.target = null;
  }
}
