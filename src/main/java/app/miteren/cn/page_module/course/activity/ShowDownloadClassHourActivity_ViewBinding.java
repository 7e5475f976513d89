/*
 * Binds the activity's recycler view from the inflated layout and clears that reference again on
 * unbind.
 */
package app.miteren.cn.page_module.course.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ShowDownloadClassHourActivity_ViewBinding<T extends ShowDownloadClassHourActivity> implements Unbinder {
  protected T target;

  public ShowDownloadClassHourActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_show_download_hour_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
