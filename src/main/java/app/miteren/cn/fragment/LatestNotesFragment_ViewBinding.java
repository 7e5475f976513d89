/*
 * Assigns the notes fragment's list and no-data text views from the inflated layout by id. unbind
 * sets both back to null and clears the target, so a second unbind throws.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LatestNotesFragment_ViewBinding<T extends LatestNotesFragment> implements Unbinder {
  protected T target;

  public LatestNotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.latest_notes_recycleview = Utils.findRequiredViewAsType(source, R.id.latest_notes_recycleview, "field 'latest_notes_recycleview'", RecyclerView.class);
    target.latest_notes_nodata = Utils.findRequiredViewAsType(source, R.id.latest_notes_nodata, "field 'latest_notes_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.latest_notes_recycleview = null;
    target.latest_notes_nodata = null;

    this.target = null;
  }
}
