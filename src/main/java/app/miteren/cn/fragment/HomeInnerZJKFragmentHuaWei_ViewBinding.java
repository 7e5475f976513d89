/*
 * Binds the two tab titles of HomeInnerZJKFragmentHuaWei with debounced click listeners that
 * forward to its onClick. It also fills the tab bar, container, layout and scroll view fields.
 * unbind may run once: it nulls those fields, detaches both listeners and drops the fragment.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CustomScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class HomeInnerZJKFragmentHuaWei_ViewBinding<T extends HomeInnerZJKFragmentHuaWei> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View viewFirstText;

  private View viewSecondText;

  /**
   * Every lookup runs eagerly. A layout missing any of these ids fails at construction, with the
   * quoted description naming the field or method.
   */
  public HomeInnerZJKFragmentHuaWei_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle' and method 'onClick'");
    target.tvFirstTitle = Utils.castView(view, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle'", TextView.class);
    viewFirstText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // Passes the clicked view, whose id selects tab 0 or 1 in the fragment.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle' and method 'onClick'");
    target.tvSecondTitle = Utils.castView(view, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle'", TextView.class);
    viewSecondText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_tab_layout, "field 'tabParentLayout'", RelativeLayout.class);
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_container_layout, "field 'containerLayout'", FrameLayout.class);
    target.zjkLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_zjk_layout, "field 'zjkLayout'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_scroll_view, "field 'mScrollView'", CustomScrollView.class);
  }

  /**
   * A second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvFirstTitle = null;
    target.tvSecondTitle = null;
    target.tabParentLayout = null;
    target.containerLayout = null;
    target.zjkLayout = null;
    target.mScrollView = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // fragment reachable.
    viewFirstText.setOnClickListener(null);
    viewFirstText = null;
    viewSecondText.setOnClickListener(null);
    viewSecondText = null;

    this.target = null;
  }
}
