/*
 * Connects LatestCollectFragment's RecyclerView and its no-data label to their ids in the layout,
 * and unbind clears both fields. Calling unbind a second time throws IllegalStateException.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LatestCollectFragment_ViewBinding<T extends LatestCollectFragment> implements Unbinder {
  protected T target;

  public LatestCollectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils
            .findRequiredViewAsType(source, R.id.fragment_latest_recycleview, "field 'recyclerView'", RecyclerView.class);
    target.latest_collect_nodata = Utils
            .findRequiredViewAsType(source, R.id.latest_collect_nodata, "field 'latest_collect_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.latest_collect_nodata = null;

    this.target = null;
  }
}
