/*
 * Connects the four views of the live-list layout to a LivingListFragment's fields, looking each
 * up by id and checking its type. A missing or mistyped view fails in the constructor with the
 * quoted field name. unbind clears those fields and the target, and calling it a second time
 * throws IllegalStateException.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LivingListFragment_ViewBinding<T extends LivingListFragment> implements Unbinder {
  protected T target;

  public LivingListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.course_5_living_list, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.course_5_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodataRoot = Utils.findRequiredViewAsType(source, R.id.new_live_nodatatv_root, "field 'nodataRoot'", NestedScrollView.class);
    target.noDatatv = Utils.findRequiredViewAsType(source, R.id.new_live_nodatatv, "field 'noDatatv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.nodataRoot = null;
    target.noDatatv = null;
    this.target = null;
  }
}
