/*
 * Assigns the activity's five view fields by id from the given source view and clears them again
 * in unbind. ButterKnife's findRequiredViewAsType throws if an id is missing or has the wrong view
 * type, and names the field in the message.
 */
package app.miteren.cn.page_module.live.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LiveActivity_ViewBinding<T extends LiveActivity> implements Unbinder {
  protected T target;

  public LiveActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.zhiWeerTime = Utils.findRequiredViewAsType(source, R.id.zhi_weer_time, "field 'zhiWeerTime'", RecyclerView.class);
    target.zhiWeerRecycler = Utils.findRequiredViewAsType(source, R.id.zhi_weer_recycler, "field 'zhiWeerRecycler'", RecyclerView.class);

    target.zLiveList = Utils.findRequiredViewAsType(source, R.id.z_live_list, "field 'zLiveList'", LinearLayout.class);
    // The empty-state container and its text are looked up by the rl_empty_data and empty_data
    // ids.
    target.zLiveNoData = Utils.findRequiredViewAsType(source, R.id.rl_empty_data, "field 'zLiveNoData'", RelativeLayout.class);
    target.noDataTV = Utils.findRequiredViewAsType(source, R.id.empty_data, "field 'noDataTV'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhiWeerTime = null;
    target.zhiWeerRecycler = null;

    target.zLiveList = null;
    target.zLiveNoData = null;
    target.noDataTV = null;

    this.target = null;
  }
}
