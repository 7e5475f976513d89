/*
 * Connects SelectSubjectFiveActivity's four view fields to the views in its layout, and clears
 * them again. The constructor looks each view up by id in source and casts it to the field's type,
 * treating a missing view as an error. unbind nulls the fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package app.miteren.cn.page_module.selectexam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.view.AutoFlowLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectFiveActivity_ViewBinding<T extends SelectSubjectFiveActivity> implements Unbinder {
  protected T target;

  public SelectSubjectFiveActivity_ViewBinding(T target, View source) {
    this.target = target;
    target.exam_recycler = Utils.findRequiredViewAsType(source, R.id.exam_recycler, "field 'exam_recycler'", RecyclerView.class);
    target.subject_recycler = Utils.findRequiredViewAsType(source, R.id.subject_recycler, "field 'subject_recycler'", RecyclerView.class);
    target.subject_choice_subject = Utils.findRequiredViewAsType(source, R.id.subject_choice_subject, "field 'subject_choice_subject'", TextView.class);
    // The field ll_subject is bound to the view with id subject_auto_flowLayout, not to an id of
    // the same name.
    target.ll_subject = Utils.findRequiredViewAsType(source, R.id.subject_auto_flowLayout, "field 'll_subject'", AutoFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the bindings as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exam_recycler = null;
    target.subject_recycler = null;
    target.subject_choice_subject = null;
    target.ll_subject = null;

    this.target = null;
  }
}
