/*
 * Connects MYouNewJuAnFragment's view fields to the inflated layout and sends clicks on the
 * receive text to onViewClicked. The constructor looks up each view by id, checks its type, and
 * assigns it. unbind reverses this: it clears the fields and the click listener, and can run only
 * once.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MYouNewJuAnFragment_ViewBinding<T extends MYouNewJuAnFragment> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can remove the listener it was given.
   */
  private View goReceiveView;

  public MYouNewJuAnFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.youRecycler = Utils.findRequiredViewAsType(source, R.id.you_recycler, "field 'youRecycler'", RecyclerView.class);
    target.fragmentNullShow = Utils.findRequiredViewAsType(source, R.id.fragment_null_show, "field 'fragmentNullShow'", RelativeLayout.class);
    View view;
    // A single lookup fills both the field and the click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_you_go_receive, "field 'tvYouGoReceive' and method 'onViewClicked'");
    target.tvYouGoReceive = Utils.castView(view, R.id.tv_you_go_receive, "field 'tvYouGoReceive'", TextView.class);
    goReceiveView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvYouNoData = Utils.findRequiredViewAsType(source, R.id.tv_you_no_data, "field 'tvYouNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.youRecycler = null;
    target.fragmentNullShow = null;
    target.tvYouGoReceive = null;
    target.tvYouNoData = null;

    goReceiveView.setOnClickListener(null);
    goReceiveView = null;

    this.target = null;
  }
}
