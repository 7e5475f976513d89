/*
 * Butter Knife binding that fills the fragment's three view fields from the inflated layout and
 * routes clicks on the guide image to onViewClicked. unbind clears the fields again.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.miteren.cn.PullToRefresh.PullToRefreshListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ConCernCourseFragment_ViewBinding<T extends ConCernCourseFragment> implements Unbinder {
  protected T target;

  private View concernDefaultView;

  public ConCernCourseFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.concernCourseLv = Utils.findRequiredViewAsType(source, R.id.concern_course_lv, "field 'concernCourseLv'", PullToRefreshListView.class);
    View view;
    // The guide image is both a field and a click source, so its view is also kept in
    // concernDefaultView for unbind.
    view = Utils.findRequiredView(source, R.id.concern_default_image, "field 'concernDefaultImage' and method 'onViewClicked'");
    target.concernDefaultImage = Utils.castView(view, R.id.concern_default_image, "field 'concernDefaultImage'", ImageView.class);
    concernDefaultView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.concernCourseRll = Utils.findRequiredViewAsType(source, R.id.concern_course_rll, "field 'concernCourseRll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so unbind must run only once per binding.
    if (target == null)  {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.concernCourseLv = null;
    target.concernDefaultImage = null;
    target.concernCourseRll = null;

    // Removing the listener stops the view from holding the fragment through the anonymous class.
    concernDefaultView.setOnClickListener(null);
    concernDefaultView = null;

    this.target = null;
  }
}
