/*
 * Binds the crowdfunding order fragment's empty-state layout and pull-to-refresh list from the
 * inflated layout, failing on a missing id. unbind nulls both and then the target, so a repeated
 * unbind throws. lvZikaoall stays null until this runs, which the fragment checks before reloading
 * on a visibility change.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.PullToRefresh.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ZhongChouListRcyFragment_ViewBinding<T extends ZhongChouListRcyFragment> implements Unbinder {
  protected T target;

  public ZhongChouListRcyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zikaoallNullShow = Utils.findRequiredViewAsType(source, R.id.zikaoall_null_show, "field 'zikaoallNullShow'", RelativeLayout.class);
    target.lvZikaoall = Utils.findRequiredViewAsType(source, R.id.lv_zikaoall, "field 'lvZikaoall'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zikaoallNullShow = null;
    target.lvZikaoall = null;

    this.target = null;
  }
}
