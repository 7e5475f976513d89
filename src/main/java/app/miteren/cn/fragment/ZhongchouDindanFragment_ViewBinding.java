/*
 * Binds the TabLayout and ViewPager of ZhongchouDindanFragment by id, and throws if the layout
 * lacks either. unbind nulls both fields and the target so the fragment releases them, and calling
 * it a second time throws IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ZhongchouDindanFragment_ViewBinding<T extends ZhongchouDindanFragment> implements Unbinder {
  protected T target;

  public ZhongchouDindanFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.zhongdinTablayout = Utils.findRequiredViewAsType(source, R.id.zhongdin_tablayout, "field 'zhongdinTablayout'", TabLayout.class);
    target.zhongdinViewpager = Utils.findRequiredViewAsType(source, R.id.zhongdin_viewpager, "field 'zhongdinViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhongdinTablayout = null;
    target.zhongdinViewpager = null;

    this.target = null;
  }
}
