/*
 * ButterKnife binding that finds the RecyclerView, the SwipeRefreshLayout and the empty-state
 * layout by id and assigns them into the fragment; unbind sets them back to null.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class UserHistoryExamRecordFragment_ViewBinding<T extends UserHistoryExamRecordFragment> implements Unbinder {
  protected T target;

  public UserHistoryExamRecordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent or has another type, so the layout must
    // contain all three views.
    target.historMainRecy = Utils.findRequiredViewAsType(source, R.id.histor_main_recy, "field 'historMainRecy'", RecyclerView.class);
    target.historMainSrl = Utils.findRequiredViewAsType(source, R.id.histor_main_srl, "field 'historMainSrl'", SwipeRefreshLayout.class);
    target.historNullShow = Utils.findRequiredViewAsType(source, R.id.histor_null_show, "field 'historNullShow'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historMainRecy = null;
    target.historMainSrl = null;
    target.historNullShow = null;

    this.target = null;
  }
}
