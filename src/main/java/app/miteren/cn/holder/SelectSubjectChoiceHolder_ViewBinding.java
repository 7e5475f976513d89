/*
 * ButterKnife binding that sets the holder's subjectDeepName on construction and, on unbind, nulls
 * that field along with its own target.
 */
package app.miteren.cn.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectChoiceHolder_ViewBinding<T extends SelectSubjectChoiceHolder> implements Unbinder {
  protected T target;

  public SelectSubjectChoiceHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view is not a TextView, and uses
    // the quoted field description in its message.
    target.subjectDeepName = Utils.findRequiredViewAsType(source, R.id.subject_deep_name, "field 'subjectDeepName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectDeepName = null;

    this.target = null;
  }
}
