/*
 * Connects the title row and the product list of the material layout to the fragment's two
 * RecyclerView fields by resource ID, and clears both on unbind. A second unbind throws because
 * the target is already null.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyMaterialFragment_ViewBinding<T extends MyMaterialFragment> implements Unbinder {
  protected T target;

  public MyMaterialFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.titleRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_material_fragment_title_recycler_view, "field 'titleRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_material_fragment_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleRecyclerView = null;
    target.recyclerView = null;

    this.target = null;
  }
}
