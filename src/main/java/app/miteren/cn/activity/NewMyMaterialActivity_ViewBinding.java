/*
 * Fills the four layout fields of NewMyMaterialActivity from the source view at construction,
 * using required, type-checked lookups that fail if an id is missing or has the wrong class, and
 * attaches no click listeners. unbind nulls those fields and clears the target, so calling it a
 * second time throws.
 */
package app.miteren.cn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewMyMaterialActivity_ViewBinding<T extends NewMyMaterialActivity> implements Unbinder {
  protected T target;

  public NewMyMaterialActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.new_my_material_data_layout, "field 'dataLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.new_my_material_no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.new_my_material_sliding_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.new_my_material_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataLayout = null;
    target.noDataLayout = null;
    target.tabLayout = null;
    target.mViewPager = null;

    this.target = null;
  }
}
