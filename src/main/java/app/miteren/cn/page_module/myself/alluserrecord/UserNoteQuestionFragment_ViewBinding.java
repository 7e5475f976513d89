/*
 * ButterKnife binding that assigns the notes radio group and its latest and classify buttons into
 * the fragment by id; unbind clears them again.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserNoteQuestionFragment_ViewBinding<T extends UserNoteQuestionFragment> implements Unbinder {
  protected T target;

  public UserNoteQuestionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Only these three views are bound, and the approve button is matched solely by the radio
    // group's checked id.
    target.user_notes_radiogroup = Utils.findRequiredViewAsType(source, R.id.user_notes_radiogroup, "field 'user_notes_radiogroup'", RadioGroup.class);
    target.user_notes_latest = Utils.findRequiredViewAsType(source, R.id.user_notes_latest, "field 'user_notes_latest'", RadioButton.class);
    target.user_notes_classfi = Utils.findRequiredViewAsType(source, R.id.user_notes_classfi, "field 'user_notes_classfi'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.user_notes_radiogroup = null;
    target.user_notes_latest = null;
    target.user_notes_classfi = null;

    this.target = null;
  }
}
