/*
 * Connects the row holder of an entry without children to its tick icon and name text, and clears
 * them on unbind. It uses the same view ids as the child-row binding because both rows inflate the
 * same layout.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FollowExamAdapter$ChildOneFollowExamHolder_ViewBinding<T extends FollowExamAdapter.ChildOneFollowExamHolder> implements Unbinder {
  protected T target;

  public FollowExamAdapter$ChildOneFollowExamHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.followOneChildrenSelect = Utils.findRequiredViewAsType(source, R.id.follow_children_select, "field 'followOneChildrenSelect'", ImageView.class);
    target.followOneChildren = Utils.findRequiredViewAsType(source, R.id.follow_children, "field 'followOneChildren'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call drops the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followOneChildrenSelect = null;
    target.followOneChildren = null;

    this.target = null;
  }
}
