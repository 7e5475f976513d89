/*
 * Binds the material list screen's subject selector and view pager onto the activity's fields by
 * id; unbind clears both fields and then target, and throws if it is called twice. Both lookups
 * are required, so a layout without either id fails with an error that names the field.
 */
package app.miteren.cn.activity;

import android.view.View;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MaterialProductListActivity_ViewBinding<T extends MaterialProductListActivity> implements Unbinder {
  protected T target;

  public MaterialProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.selectSubjectView = Utils.findRequiredViewAsType(source, R.id.information_select_subject_view, "field 'selectSubjectView'", SelectSubjectPubjectView.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.information_view_pager, "field 'myViewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectSubjectView = null;
    target.myViewPager = null;

    this.target = null;
  }
}
