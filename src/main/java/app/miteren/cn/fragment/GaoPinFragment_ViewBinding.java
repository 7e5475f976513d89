/*
 * ButterKnife binding that looks up the recycler, carousel and scroll views by id in the source
 * view and assigns them to the fragment's fields. findRequiredViewAsType fails if a view is
 * missing or of the wrong type. unbind clears the fields.
 */
package app.miteren.cn.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.miteren.cn.view.AdLunBoPictureView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class GaoPinFragment_ViewBinding<T extends GaoPinFragment> implements Unbinder {
  protected T target;

  public GaoPinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerGao = Utils.findRequiredViewAsType(source, R.id.recycler_gao, "field 'recyclerGao'", RecyclerView.class);
    target.gaoLunBo = Utils.findRequiredViewAsType(source, R.id.gao_lun_bo, "field 'gaoLunBo'", AdLunBoPictureView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerGao = null;
    target.gaoLunBo = null;
    target.nestedScrollview = null;

    this.target = null;
  }
}
