/*
 * Binds the empty-state layout and the order ListView of ZhongChouListFragment by id, and throws
 * if either is missing from the layout. unbind clears both fields and the target, and a second
 * unbind throws IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ZhongChouListFragment_ViewBinding<T extends ZhongChouListFragment> implements Unbinder {
  protected T target;

  public ZhongChouListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zikaoallNullShow = Utils.findRequiredViewAsType(source, R.id.zikaoall_null_show, "field 'zikaoallNullShow'", RelativeLayout.class);
    target.lvZikaoall = Utils.findRequiredViewAsType(source, R.id.lv_zikaoall, "field 'lvZikaoall'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zikaoallNullShow = null;
    target.lvZikaoall = null;

    // With target null, later unbind calls fail fast.
    this.target = null;
  }
}
