/*
 * Binds three views from the layout to the activity's fields when constructed and sets them back
 * to null on unbind, so unbind follows construction and may run only once.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MaterialDetailListActivity_ViewBinding<T extends MaterialDetailListActivity> implements Unbinder {
  protected T target;

  public MaterialDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is of
    // another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.amdl_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.material_detail_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.bottomText = Utils.findRequiredViewAsType(source, R.id.amdl_bottom_text, "field 'bottomText'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.bottomText = null;

    // Clearing target arms the check above.
    this.target = null;
  }
}
