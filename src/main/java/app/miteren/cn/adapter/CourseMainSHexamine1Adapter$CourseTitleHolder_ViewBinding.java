/*
 * Binds the section-title holder's tab view and tab label to their ids and clears both on unbind;
 * the adapter only ever writes title text into the label.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMainSHexamine1Adapter$CourseTitleHolder_ViewBinding<T extends CourseMainSHexamine1Adapter.CourseTitleHolder> implements Unbinder {
  protected T target;

  public CourseMainSHexamine1Adapter$CourseTitleHolder_ViewBinding(T target, View source) {
    this.target = target;

    // courseTabView is fetched without a type check since the holder declares it as a plain View.
    target.courseTabView = Utils.findRequiredView(source, R.id.course_tab_view, "field 'courseTabView'");
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.course_tab, "field 'courseTab'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseTabView = null;
    target.courseTab = null;

    this.target = null;
  }
}
