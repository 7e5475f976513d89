/*
 * Fills the activity's two package-visible view fields from source by ID; findRequiredViewAsType
 * fails when a view is missing or has another type. unbind clears both fields and throws if it is
 * called a second time.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class StudyTargetActivity_ViewBinding<T extends StudyTargetActivity> implements Unbinder {
  protected T target;

  public StudyTargetActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTudyTarget = Utils.findRequiredViewAsType(source, R.id.tv_tudy_target, "field 'tvTudyTarget'", TextView.class);
    target.lvTudyTarget = Utils.findRequiredViewAsType(source, R.id.lv_tudy_target, "field 'lvTudyTarget'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTudyTarget = null;
    target.lvTudyTarget = null;

    this.target = null;
  }
}
