/*
 * Binds the agreement screen's tab layout and view pager from the inflated layout, failing on a
 * missing id. unbind clears both fields and drops the target, after which another unbind throws.
 * The fragment's initView dereferences both fields, so they must be bound by then.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RegistrationAgreementFragment_ViewBinding<T extends RegistrationAgreementFragment> implements Unbinder {
  protected T target;

  public RegistrationAgreementFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.agreementTab = Utils.findRequiredViewAsType(source, R.id.agreement_tab, "field 'agreementTab'", TabLayout.class);
    target.agreementViewpager = Utils.findRequiredViewAsType(source, R.id.agreement_viewpager, "field 'agreementViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.agreementTab = null;
    target.agreementViewpager = null;

    this.target = null;
  }
}
