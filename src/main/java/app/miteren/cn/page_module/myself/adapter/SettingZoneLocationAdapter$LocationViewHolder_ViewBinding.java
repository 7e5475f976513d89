/*
 * ButterKnife binding that fills the location holder's image and text fields when the holder is
 * constructed and nulls both in unbind; ButterKnife.bind in the holder finds this class by name.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

public class SettingZoneLocationAdapter$LocationViewHolder_ViewBinding<T extends SettingZoneLocationAdapter.LocationViewHolder> implements Unbinder {
  protected T target;

  public SettingZoneLocationAdapter$LocationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has the wrong type.
    target.zoneTextImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zone_text_img, "field 'zoneTextImg'", ImageView.class);
    target.zoneText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zone_text, "field 'zoneText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.zoneTextImg = null;
    target.zoneText = null;

    this.target = null;
  }
}
