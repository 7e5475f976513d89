/*
 * Connects a header-row holder to its title text view by id, and clears that field on unbind.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class FollowExamAdapter$FatherFollowExamHolder_ViewBinding<T extends FollowExamAdapter.FatherFollowExamHolder> implements Unbinder {
  protected T target;

  public FollowExamAdapter$FatherFollowExamHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.followFather = Utils.findRequiredViewAsType(source, R.id.follow_father, "field 'followFather'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first call nulls the target after clearing the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.followFather = null;

    this.target = null;
  }
}
