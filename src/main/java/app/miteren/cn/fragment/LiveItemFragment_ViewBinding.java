/*
 * Assigns the live item fragment's layouts, lists and texts from the inflated layout by id. Taps
 * on the look-other and look-course views go to the fragment's onClick, where the view id picks
 * the action. Every lookup is required, so a layout missing one of these ids fails at binding
 * time. unbind nulls each field, removes both listeners and clears the target, so a second call
 * throws.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LiveItemFragment_ViewBinding<T extends LiveItemFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach its listener. The same view is also stored in the
   * new_live_lookother field.
   */
  private View lookOtherView;

  private View lookCourseView;

  public LiveItemFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.item_live_data_layout, "field 'dataLayout'", RelativeLayout.class);
    target.selectLayout = Utils.findRequiredViewAsType(source, R.id.live_select_layout, "field 'selectLayout'", LinearLayout.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_live_selected_recyclerview, "field 'recommendRecyclerView'", RecyclerView.class);
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_list_layout, "field 'liveLayout'", LinearLayout.class);
    target.liveRecyclerView = Utils.findRequiredViewAsType(source, R.id.new_live_recyclerview, "field 'liveRecyclerView'", RecyclerView.class);
    target.root_new_nodata = Utils.findRequiredViewAsType(source, R.id.root_new_nodata, "field 'root_new_nodata'", RelativeLayout.class);
    target.new_live_nodatatv = Utils.findRequiredViewAsType(source, R.id.new_live_nodatatv, "field 'new_live_nodatatv'", TextView.class);
    // This view is both stored in a field and given a click listener, so it is looked up once and
    // then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.new_live_lookother, "field 'new_live_lookother' and method 'onClick'");
    target.new_live_lookother = Utils.castView(view, R.id.new_live_lookother, "field 'new_live_lookother'", TextView.class);
    lookOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.identification_text_ll = Utils.findRequiredViewAsType(source, R.id.identification_text_ll, "field 'identification_text_ll'", LinearLayout.class);
    // No field is kept for this view; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.new_live_lookcourse, "method 'onClick'");
    lookCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dataLayout = null;
    target.selectLayout = null;
    target.recommendRecyclerView = null;
    target.liveLayout = null;
    target.liveRecyclerView = null;
    target.root_new_nodata = null;
    target.new_live_nodatatv = null;
    target.new_live_lookother = null;
    target.identification_text_ll = null;

    // Once its listener is removed, a tap after unbind no longer calls onClick on the fragment.
    lookOtherView.setOnClickListener(null);
    lookOtherView = null;
    lookCourseView.setOnClickListener(null);
    lookCourseView = null;

    this.target = null;
  }
}
