/*
 * Assigns MyDindanOrderFrament's tab bar and pager from the inflated layout by id, and fails when
 * a view is missing or of the wrong type. unbind clears both fields and the target. A second
 * unbind throws IllegalStateException.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanOrderFrament_ViewBinding<T extends MyDindanOrderFrament> implements Unbinder {
  protected T target;

  public MyDindanOrderFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.tablayMydindan = Utils.findRequiredViewAsType(source, R.id.tablay_mydindan, "field 'tablayMydindan'", TabLayout.class);
    target.viewpageMydindna = Utils.findRequiredViewAsType(source, R.id.viewpage_mydindna, "field 'viewpageMydindna'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tablayMydindan = null;
    target.viewpageMydindna = null;

    this.target = null;
  }
}
