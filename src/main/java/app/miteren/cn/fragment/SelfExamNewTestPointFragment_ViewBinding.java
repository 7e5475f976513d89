/*
 * Copies the fragment's recycler view and no-data label from the inflated layout into its fields,
 * failing if either one is missing or has the wrong type, and sets both fields back to null on
 * unbind.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelfExamNewTestPointFragment_ViewBinding<T extends SelfExamNewTestPointFragment> implements Unbinder {
  protected T target;

  public SelfExamNewTestPointFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.selfExamNewPointRecyclerview = Utils.findRequiredViewAsType(source, R.id.self_exam_new_point_recyclerview, "field 'selfExamNewPointRecyclerview'", RecyclerView.class);
    target.self_exam_new_nodata = Utils.findRequiredViewAsType(source, R.id.self_exam_new_nodata, "field 'self_exam_new_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selfExamNewPointRecyclerview = null;
    target.self_exam_new_nodata = null;

    this.target = null;
  }
}
