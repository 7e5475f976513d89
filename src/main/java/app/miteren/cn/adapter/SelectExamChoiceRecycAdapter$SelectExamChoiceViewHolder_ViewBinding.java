/*
 * Binds the three views of a SelectExamChoiceRecycAdapter.SelectExamChoiceViewHolder from a row,
 * and clears them once in unbind.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectExamChoiceRecycAdapter$SelectExamChoiceViewHolder_ViewBinding<T extends SelectExamChoiceRecycAdapter.SelectExamChoiceViewHolder> implements Unbinder {
  protected T target;

  public SelectExamChoiceRecycAdapter$SelectExamChoiceViewHolder_ViewBinding(T target,
                                                                             View source) {
    this.target = target;

    // Uses findRequiredView, which checks only that the id exists and returns a plain View; this
    // matches the field's View type.
    target.ivSelectLeftView = Utils.findRequiredView(source, R.id.iv_select_left_view, "field 'ivSelectLeftView'");
    target.ivSelectLeft = Utils.findRequiredViewAsType(source, R.id.iv_select_left, "field 'ivSelectLeft'", ImageView.class);
    target.tvSelctexam = Utils.findRequiredViewAsType(source, R.id.tv_selctexam, "field 'tvSelctexam'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already cleared, so unbind throws on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSelectLeftView = null;
    target.ivSelectLeft = null;
    target.tvSelctexam = null;

    this.target = null;
  }
}
