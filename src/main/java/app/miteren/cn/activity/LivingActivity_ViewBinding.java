/*
 * Wires the views of LivingActivity to its fields by resource id and clears them again. The
 * constructor fills each field from the source view, and unbind sets them all back to null and
 * drops the target. A second unbind call throws because the target is already null.
 */
package app.miteren.cn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.VideoPlayer.basePlayer.CustomVideoView;
import app.miteren.cn.view.tabLayout.SlidingTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LivingActivity_ViewBinding<T extends LivingActivity> implements Unbinder {
  protected T target;

  public LivingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, naming
    // the field in the message.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.record_video_view, "field 'mVideoView'", CustomVideoView.class);
    // Looked up without a type check, so the field receives the view as found.
    target.living_detail_pager = Utils.findRequiredView(source, R.id.living_detail_pager, "field 'living_detail_pager'");
    target.num_lookLive = Utils.findRequiredViewAsType(source, R.id.num_lookLive, "field 'num_lookLive'", TextView.class);
    target.living_ad_iv = Utils.findRequiredViewAsType(source, R.id.living_ad_iv, "field 'living_ad_iv'", ImageView.class);
    target.living_weixin_image = Utils.findRequiredViewAsType(source, R.id.living_weixin_image, "field 'living_weixin_image'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.living_tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.signprotocol_viewpager = Utils.findRequiredViewAsType(source, R.id.living_viewpager, "field 'signprotocol_viewpager'", ViewPager.class);
    target.buy_taocan_tv = Utils.findRequiredViewAsType(source, R.id.buy_taocan_tv, "field 'buy_taocan_tv'", TextView.class);
    target.living_chat_ll_root = Utils.findRequiredViewAsType(source, R.id.living_chat_ll_root, "field 'living_chat_ll_root'", LinearLayout.class);
    target.linearNotice = Utils.findRequiredViewAsType(source, R.id.linearNotice_livingActivity, "field 'linearNotice'", LinearLayout.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName_livingActivity, "field 'tvCourseName'", TextView.class);
    target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tvNowPrice_livingActivity, "field 'tvNowPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the checks and the clearing below all use the same
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.living_detail_pager = null;
    target.num_lookLive = null;
    target.living_ad_iv = null;
    target.living_weixin_image = null;
    target.tabLayout = null;
    target.signprotocol_viewpager = null;
    target.buy_taocan_tv = null;
    target.living_chat_ll_root = null;
    target.linearNotice = null;
    target.tvCourseName = null;
    target.tvNowPrice = null;

    // Dropping the target is what makes any further unbind call fail.
    this.target = null;
  }
}
