/*
 * Binds and clears the WebView field of AboutZhunTiKuActivity. The constructor looks up
 * R.id.dynamic_protocol in the source view as a required view, and unbind nulls both that field
 * and the target.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AboutZhunTiKuActivity_ViewBinding<T extends AboutZhunTiKuActivity> implements Unbinder {
  protected T target;

  public AboutZhunTiKuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dynamicProtocol = Utils.findRequiredViewAsType(source, R.id.dynamic_protocol, "field 'dynamicProtocol'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dynamicProtocol = null;

    this.target = null;
  }
}
