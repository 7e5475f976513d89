/*
 * Assigns the detail activity's refresh layout and recycler view from a source view when
 * constructed, using required lookups that fail at bind time for a missing id or wrong type, and
 * sets both back to null in unbind.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyNoticeDetailListActivity_ViewBinding<T extends MyNoticeDetailListActivity> implements Unbinder {
  protected T target;

  public MyNoticeDetailListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.amndl_smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.amndl_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}
