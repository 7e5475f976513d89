/*
 * Binds the lecturer RecyclerView and the no-data layout into the fragment by id, and nulls both
 * fields again on unbind, after which a further unbind throws.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TeacherListFragment_ViewBinding<T extends TeacherListFragment> implements Unbinder {
  protected T target;

  public TeacherListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both views are required: a missing id or a wrong type makes findRequiredViewAsType throw
    // when binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.teacher_recycler, "field 'recycler'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.teacher_no_data, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.noDataLayout = null;

    // Clearing target makes a second unbind call throw.
    this.target = null;
  }
}
