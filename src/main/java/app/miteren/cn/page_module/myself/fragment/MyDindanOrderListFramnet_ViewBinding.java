/*
 * Binds the fragment's empty-state layout and pull-to-refresh list from the inflated view into its
 * fields, and clears them again on unbind.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import app.miteren.cn.PullToRefresh.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanOrderListFramnet_ViewBinding<T extends MyDindanOrderListFramnet> implements Unbinder {
    protected T target;

    public MyDindanOrderListFramnet_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another view type.
        target.zikaoallNullShow = Utils.findRequiredViewAsType(source, R.id.zikaoall_null_show, "field 'zikaoallNullShow'", RelativeLayout.class);
        target.lvZikaoall = Utils.findRequiredViewAsType(source, R.id.lv_zikaoall, "field 'lvZikaoall'", PullToRefreshListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.zikaoallNullShow = null;
        target.lvZikaoall = null;

        this.target = null;
    }
}
