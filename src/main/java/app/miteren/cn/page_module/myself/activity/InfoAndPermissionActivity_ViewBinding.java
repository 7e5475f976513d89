/*
 * Binds the permission screen's views for `InfoAndPermissionActivity`. The constructor copies five
 * status text views and the recycler view into the activity's fields. It also attaches a debounced
 * click listener to each of five permission rows, and each listener forwards to the activity's
 * `onClick`. `unbind` undoes this: it nulls the fields, detaches the listeners and drops the
 * target. A second `unbind` call throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class InfoAndPermissionActivity_ViewBinding<T extends InfoAndPermissionActivity> implements Unbinder {
  protected T target;

  private View per1View;

  private View per2View;

  private View per3View;

  private View per4View;

  private View per5View;

  public InfoAndPermissionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the id is absent or the view has another type. The quoted
    // text names the field in the resulting error message.
    target.tvStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_status1, "field 'tvStatus1'", TextView.class);
    target.tvStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_status2, "field 'tvStatus2'", TextView.class);
    target.tvStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_status3, "field 'tvStatus3'", TextView.class);
    target.tvStatus4 = Utils.findRequiredViewAsType(source, R.id.tv_status4, "field 'tvStatus4'", TextView.class);
    target.tvStatus5 = Utils.findRequiredViewAsType(source, R.id.tv_status5, "field 'tvStatus5'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The row view is kept in a field so that `unbind` can remove its listener later. The activity
    // has no field for it.
    per1View = Utils.findRequiredView(source, R.id.aiap_per1, "method 'onClick'");
    // The debouncing listener swallows repeat clicks that arrive while an earlier click is still
    // being dispatched. This keeps a double tap from opening the settings screen twice.
    per1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    per2View = Utils.findRequiredView(source, R.id.aiap_per2, "method 'onClick'");
    per2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    per3View = Utils.findRequiredView(source, R.id.aiap_per3, "method 'onClick'");
    per3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    per4View = Utils.findRequiredView(source, R.id.aiap_per4, "method 'onClick'");
    per4View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    per5View = Utils.findRequiredView(source, R.id.aiap_per5, "method 'onClick'");
    per5View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means `unbind` already ran, so a repeated call fails fast instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
    target.tvStatus4 = null;
    target.tvStatus5 = null;
    target.mRecyclerView = null;

    // Removing each listener drops its reference to the activity, which the anonymous listener
    // class captured.
    per1View.setOnClickListener(null);
    per1View = null;
    per2View.setOnClickListener(null);
    per2View = null;
    per3View.setOnClickListener(null);
    per3View = null;
    per4View.setOnClickListener(null);
    per4View = null;
    per5View.setOnClickListener(null);
    per5View = null;

    this.target = null;
  }
}
