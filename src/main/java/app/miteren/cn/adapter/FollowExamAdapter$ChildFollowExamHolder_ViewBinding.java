/*
 * Connects a child-row holder to its tick icon and name text by looking both up by id in the row
 * view, and clears those fields again on unbind.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FollowExamAdapter$ChildFollowExamHolder_ViewBinding<T extends FollowExamAdapter.ChildFollowExamHolder> implements Unbinder {
  protected T target;

  public FollowExamAdapter$ChildFollowExamHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups are required, so a missing or wrongly typed view fails here and names the
    // field.
    target.followChildrenSelect = Utils.findRequiredViewAsType(source, R.id.follow_children_select, "field 'followChildrenSelect'", ImageView.class);
    target.followChildren = Utils.findRequiredViewAsType(source, R.id.follow_children, "field 'followChildren'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one drops the target reference below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followChildrenSelect = null;
    target.followChildren = null;

    this.target = null;
  }
}
