/*
 * Binds MyCareAndFansActivity's view fields to the layout's views by ID and clears them again on
 * unbind, using the Butter Knife Unbinder interface and its Utils helper.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T so the same binding serves subclasses of the activity.
 */
public class MyCareAndFansActivity_ViewBinding<T extends MyCareAndFansActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType fails if the ID is absent or the view has
   * another type, and the quoted field name is used in that error message.
   */
  public MyCareAndFansActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerMayBeKnow = Utils.findRequiredViewAsType(source, R.id.recyclerMayBeKnow_myCareOrFansActivity, "field 'recyclerMayBeKnow'", RecyclerView.class);
    target.linearMayKnowParent = Utils.findRequiredViewAsType(source, R.id.linearMayKnowParent_myCareOrFansActivity, "field 'linearMayKnowParent'", LinearLayout.class);
    target.recyclerCareOrFans = Utils.findRequiredViewAsType(source, R.id.recyclerCareOrFans_myCareOrFansActivity, "field 'recyclerCareOrFans'", RecyclerView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linearMore_myCareOrFansActivity, "field 'linearMore'", LinearLayout.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tvListTitle_myCareOrFansActivity, "field 'tvListTitle'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_myCareOrFansActivity, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linearEmpty_myCareOrFansActivity, "field 'linearEmpty'", LinearLayout.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tvEmptyContent_myCareOrFansActivity, "field 'tvEmptyContent'", TextView.class);
    target.tvShowMoreContent = Utils.findRequiredViewAsType(source, R.id.tvShowMoreContent_myCareOrFansActivity, "field 'tvShowMoreContent'", TextView.class);
    target.ivShowMoreImg = Utils.findRequiredViewAsType(source, R.id.ivShowMoreImg_myCareOrFansActivity, "field 'ivShowMoreImg'", ImageView.class);
  }

  /**
   * Sets every bound field to null and drops the target; a second unbind throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerMayBeKnow = null;
    target.linearMayKnowParent = null;
    target.recyclerCareOrFans = null;
    target.linearMore = null;
    target.tvListTitle = null;
    target.refreshLayout = null;
    target.linearEmpty = null;
    target.tvEmptyContent = null;
    target.tvShowMoreContent = null;
    target.ivShowMoreImg = null;

    this.target = null;
  }
}
