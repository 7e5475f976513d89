/*
 * Binds the single RecyclerView of CahngUserFacultyActivity by required lookup, so the layout must
 * contain faculty_recycler. unbind clears that field, and calling unbind twice throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CahngUserFacultyActivity_ViewBinding<T extends CahngUserFacultyActivity> implements Unbinder {
  protected T target;

  public CahngUserFacultyActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.facultyRecycler = Utils.findRequiredViewAsType(source, R.id.faculty_recycler, "field 'facultyRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.facultyRecycler = null;

    this.target = null;
  }
}
