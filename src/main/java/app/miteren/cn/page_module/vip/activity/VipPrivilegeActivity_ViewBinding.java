/*
 * Finds the six views of the privilege page under the given root, checks their classes and stores
 * them in the activity's fields. These views get no click listeners here, because the activity
 * attaches its own handlers in setupViews. unbind nulls the fields and then the target, so a
 * second call throws.
 */
package app.miteren.cn.page_module.vip.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class VipPrivilegeActivity_ViewBinding<T extends VipPrivilegeActivity> implements Unbinder {
  protected T target;

  public VipPrivilegeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.privilege_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.privilege_back_img, "field 'backImg'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.privilege_right_text, "field 'tvRight'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.privilege_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    // The same page_parent id is also bound in the other VIP layout, and each binding finds it
    // under its own root.
    target.pageParent = Utils.findRequiredViewAsType(source, R.id.page_parent, "field 'pageParent'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.privilege_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails if the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.titleLayout = null;
    target.backImg = null;
    target.tvRight = null;
    target.mTabLayout = null;
    target.pageParent = null;
    target.mViewPager = null;

    this.target = null;
  }
}
