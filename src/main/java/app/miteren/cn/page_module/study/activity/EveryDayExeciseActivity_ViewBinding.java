/*
 * Butter Knife binding that looks up the pager and subject selector by id in the inflated layout
 * and stores them in the activity's fields; a missing id or wrong view type throws during
 * construction. unbind nulls both fields and then the target.
 */
package app.miteren.cn.page_module.study.activity;

import android.view.View;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 *  每日一练
 *  butterknife
 */
public class EveryDayExeciseActivity_ViewBinding<T extends EveryDayExeciseActivity> implements Unbinder {
  protected T target;

  public EveryDayExeciseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.everySelectSubjectVp = Utils.findRequiredViewAsType(source, R.id.every_select_subject_vp, "field 'everySelectSubjectVp'", MyViewPager.class);
    target.everySelectSubject = Utils.findRequiredViewAsType(source, R.id.every_select_subject, "field 'everySelectSubject'", SelectSubjectPubjectView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.everySelectSubjectVp = null;
    target.everySelectSubject = null;

    this.target = null;
  }
}
