/*
 * ButterKnife binding that fills the holder's facultyName from the inflated row view and clears it
 * again on unbind; ButterKnife.bind in the holder's constructor finds this class by the holder's
 * class name.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

public class ChangUserFacultyAdapter$ChangUserFacultyViewHolder_ViewBinding<T extends ChangUserFacultyAdapter.ChangUserFacultyViewHolder> implements Unbinder {
  protected T target;

  public ChangUserFacultyAdapter$ChangUserFacultyViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.facultyName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.faculty_name, "field 'facultyName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.facultyName = null;

    this.target = null;
  }
}
