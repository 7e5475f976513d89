/*
 * Binds the agreement detail fragment's web view and no-data text from the inflated layout when
 * constructed, using required lookups that fail if either id is missing. unbind nulls both fields
 * and then the target, so a second unbind throws.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RegistrationAgreementDetailFragment_ViewBinding<T extends RegistrationAgreementDetailFragment> implements Unbinder {
  protected T target;

  public RegistrationAgreementDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.registrationAgreementWeb = Utils.findRequiredViewAsType(source, R.id.registration_agreement_web, "field 'registrationAgreementWeb'", WebView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.registration_agreement_no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registrationAgreementWeb = null;
    target.noData = null;

    this.target = null;
  }
}
