/*
 * Binds StudyCourseFragment's RecyclerView and SwipeRefreshLayout: the constructor looks each one
 * up by ID in the source view and writes it into the target's fields. unbind sets those fields and
 * the stored target to null. A second call to unbind throws IllegalStateException.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class StudyCourseFragment_ViewBinding<T extends StudyCourseFragment> implements Unbinder {
  protected T target;

  public StudyCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.studyCourseRcv = Utils.findRequiredViewAsType(source, R.id.study_course_rcv, "field 'studyCourseRcv'", RecyclerView.class);
    target.studyCourseSrl = Utils.findRequiredViewAsType(source, R.id.study_course_srl, "field 'studyCourseSrl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.studyCourseRcv = null;
    target.studyCourseSrl = null;

    this.target = null;
  }
}
