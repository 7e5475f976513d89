/*
 * Connects the three views of the material list layout to the fragment's fields by resource ID.
 * ButterKnife's findRequiredViewAsType looks up each view and casts it to the field's type.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.view.AdLunBoPictureView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MaterialProductListFragment_ViewBinding<T extends MaterialProductListFragment> implements Unbinder {
  protected T target;

  public MaterialProductListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.matrial_fragment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.matrial_fragment_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.imgView = Utils.findRequiredViewAsType(source, R.id.material_fragment_img_view, "field 'imgView'", AdLunBoPictureView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears the fields and forgets the target, so a second call finds target null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.noDataLayout = null;
    target.imgView = null;

    this.target = null;
  }
}
