/*
 * Binds the class-hour RecyclerView of NewZJKContentFragment's layout to its recyclerView field,
 * and clears it on unbind.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewZJKContentFragment_ViewBinding<T extends NewZJKContentFragment> implements Unbinder {
  protected T target;

  public NewZJKContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_new_zjk_course_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
