/*
 * Binds MyMaterialActivity's four layout fields from the source view when constructed, and
 * Butterknife throws if a view is missing or has the wrong type. unbind sets the same fields back
 * to null.
 */
package app.miteren.cn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyMaterialActivity_ViewBinding<T extends MyMaterialActivity> implements Unbinder {

    protected T target;
    public MyMaterialActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.my_material_data_layout, "field 'dataLayout'", LinearLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.my_material_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.my_material_sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_material_viewpager, "field 'mViewPager'", ViewPager.class);
    }
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws instead of doing nothing, because target is cleared
        // at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.dataLayout = null;
        target.noDataLayout = null;
        target.tabLayout = null;
        target.mViewPager = null;
        // Clearing target marks this binding as released.
        this.target = null;
    }
}
