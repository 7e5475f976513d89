/*
 * Binds the fragment's RecyclerView from the inflated layout by id and clears that field again on
 * unbind.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ProductContentFragment_ViewBinding<T extends ProductContentFragment> implements Unbinder {
  protected T target;

  public ProductContentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so the
    // layout must contain it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.product_content_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
