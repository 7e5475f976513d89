/*
 * Binds the coupon screen's views for `MYouNewJuAnActivity`. The constructor fills the tab layout
 * and pager fields and routes debounced taps on the back image to `onViewClicked`. `unbind` clears
 * the fields, detaches the listener and drops the target. Calling it twice throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MYouNewJuAnActivity_ViewBinding<T extends MYouNewJuAnActivity> implements Unbinder {
  protected T target;

  private View backView;

  public MYouNewJuAnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.youTabLayout = Utils.findRequiredViewAsType(source, R.id.you_tab_layout, "field 'youTabLayout'", TabLayout.class);
    target.youViewPager = Utils.findRequiredViewAsType(source, R.id.you_view_pager, "field 'youViewPager'", ViewPager.class);
    // The back image is a required view, so a layout without it fails at bind time. Only the click
    // handler uses it; the activity has no field for it.
    backView = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youTabLayout = null;
    target.youViewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
