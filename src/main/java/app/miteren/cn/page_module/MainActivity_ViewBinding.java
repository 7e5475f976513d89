/*
 * Connects a MainActivity's view fields to the views of an already inflated layout and later
 * releases them, through the butterknife Unbinder contract. The constructor looks up each id under
 * the given root view and casts the result to the field's type. unbind nulls the same ten fields
 * and then drops the target, so each binding serves one target and can be released once.
 */
package app.miteren.cn.page_module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.view.MainRadioButton;
import app.miteren.cn.view.NoScrollViewpager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * Every lookup here is required, so construction fails if the layout lacks any of these ids or
   * holds one of them as a different view type. The quoted text names the field in that failure.
   */
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.main_viewpager_viewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager_viewpager, "field 'main_viewpager_viewpager'", NoScrollViewpager.class);
    target.main_guide = Utils.findRequiredViewAsType(source, R.id.main_guide, "field 'main_guide'", ImageView.class);
    target.main_total_ll = Utils.findRequiredViewAsType(source, R.id.main_total_ll, "field 'main_total_ll'", LinearLayout.class);
    target.main_error_ll = Utils.findRequiredViewAsType(source, R.id.main_error_ll, "field 'main_error_ll'", TextView.class);
    target.main_radiogroup = Utils.findRequiredViewAsType(source, R.id.main_radiogroup, "field 'main_radiogroup'", RadioGroup.class);
    target.main_study = Utils.findRequiredViewAsType(source, R.id.main_study, "field 'main_study'", MainRadioButton.class);
    target.main_course = Utils.findRequiredViewAsType(source, R.id.main_course, "field 'main_course'", MainRadioButton.class);
    target.main_teacher_live = Utils.findRequiredViewAsType(source, R.id.main_teacher_live, "field 'main_teacher_live'", MainRadioButton.class);
    target.main_myself = Utils.findRequiredViewAsType(source, R.id.main_myself, "field 'main_myself'", MainRadioButton.class);
    target.main_student_find = Utils.findRequiredViewAsType(source, R.id.main_student_find, "field 'main_student_find'", MainRadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind ends here, because the first call cleared the target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.main_viewpager_viewpager = null;
    target.main_guide = null;
    target.main_total_ll = null;
    target.main_error_ll = null;
    target.main_radiogroup = null;
    target.main_study = null;
    target.main_course = null;
    target.main_teacher_live = null;
    target.main_myself = null;
    target.main_student_find = null;

    this.target = null;
  }
}
