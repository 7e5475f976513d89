/*
 * Binds four views of a NewMyMaterialFragment from its inflated layout into the fragment's fields,
 * and clears them again later. The constructor finds each view by resource id through Butter
 * Knife's Utils, which throws if a view is missing or has another type. unbind nulls the same
 * fields and the stored target.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewMyMaterialFragment_ViewBinding<T extends NewMyMaterialFragment> implements Unbinder {
  protected T target;

  public NewMyMaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted "field '...'" text only labels the error message raised when a lookup fails.
    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_my_material_fragment_title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.new_my_material_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.new_my_material_fragment_data_layout, "field 'dataLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.new_my_material_fragment_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind leaves this.target null, so a second call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRecyclerView = null;
    target.recyclerView = null;
    target.dataLayout = null;
    target.noDataLayout = null;

    this.target = null;
  }
}
