/*
 * Binds SettingZoneActivity's view fields from its layout with ButterKnife and routes three clicks
 * to onViewClicked. The constructor looks up each view by id, assigns it to the activity, and
 * wraps the back icon, the "no zone" row and the location row in DebouncingOnClickListener. unbind
 * nulls every field, removes those listeners and clears the target, so a second call throws.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SettingZoneActivity_ViewBinding<T extends SettingZoneActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View titleBackView;

  private View locationZoneView;

  private View noZoneView;

  public SettingZoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // A single lookup serves both the field and the click handler. The description string is used
    // only in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.zoneProvince = Utils.findRequiredViewAsType(source, R.id.zone_province, "field 'zoneProvince'", ListView.class);
    target.zoneCity = Utils.findRequiredViewAsType(source, R.id.zone_city, "field 'zoneCity'", ListView.class);
    view = Utils.findRequiredView(source, R.id.chang_need_no_zone, "field 'changNeedNoZone' and method 'onViewClicked'");
    target.changNeedNoZone = Utils.castView(view, R.id.chang_need_no_zone, "field 'changNeedNoZone'", TextView.class);
    noZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changNeedNearestLocation = Utils.findRequiredViewAsType(source, R.id.chang_need_nearest_location, "field 'changNeedNearestLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chang_need_location_zone, "field 'changNeedLocationZone' and method 'onViewClicked'");
    target.changNeedLocationZone = Utils.castView(view, R.id.chang_need_location_zone, "field 'changNeedLocationZone'", TextView.class);
    locationZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.changNeedZoneLl = Utils.findRequiredViewAsType(source, R.id.chang_need_zone_ll, "field 'changNeedZoneLl'", LinearLayout.class);
    target.changNeedZoneRecyc = Utils.findRequiredViewAsType(source, R.id.chang_need_zone_recyc, "field 'changNeedZoneRecyc'", RecyclerView.class);
    // Bound as a plain View, so no cast is needed.
    target.viewLine_titleBar = Utils.findRequiredView(source, R.id.viewLine_titleBar, "field 'viewLine_titleBar'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Makes a second unbind fail loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.zoneProvince = null;
    target.zoneCity = null;
    target.changNeedNoZone = null;
    target.changNeedNearestLocation = null;
    target.changNeedLocationZone = null;
    target.changNeedZoneLl = null;
    target.changNeedZoneRecyc = null;
    target.viewLine_titleBar = null;

    // Removing the listeners drops their reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    noZoneView.setOnClickListener(null);
    noZoneView = null;
    locationZoneView.setOnClickListener(null);
    locationZoneView = null;

    this.target = null;
  }
}
