/*
 * Fills the bottom holder's one view field from its item view through ButterKnife's required-view
 * lookup, and clears it on unbind so the holder no longer references the view.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMainSHexamine1Adapter$CourseBottonHolder_ViewBinding<T extends CourseMainSHexamine1Adapter.CourseBottonHolder> implements Unbinder {
  protected T target;

  public CourseMainSHexamine1Adapter$CourseBottonHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.identificationTextLl = Utils.findRequiredViewAsType(source, R.id.identification_text_ll, "field 'identificationTextLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.identificationTextLl = null;

    this.target = null;
  }
}
