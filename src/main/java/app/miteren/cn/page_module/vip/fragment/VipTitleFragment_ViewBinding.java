/*
 * Binds the fragment's view fields to views in the inflated layout and clears them again. The
 * constructor looks up each of the thirteen ids under source and assigns the view to the matching
 * field, so those fields must be reachable from this package. unbind sets the same fields, and its
 * own target reference, to null.
 */
package app.miteren.cn.page_module.vip.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class VipTitleFragment_ViewBinding<T extends VipTitleFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws an exception naming the quoted field when an id is missing or
   * the view has a different type, so the layout must contain every id listed here.
   */
  public VipTitleFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backLayout = Utils.findRequiredViewAsType(source, R.id.fvt_vip_title_back_layout, "field 'backLayout'", RelativeLayout.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.fvt_right_image_view, "field 'rightImage'", ImageView.class);
    target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_title_tag_recycler_view, "field 'tagRecyclerView'", RecyclerView.class);
    target.btmTagLayout = Utils.findRequiredViewAsType(source, R.id.fvt_btm_tag_layout, "field 'btmTagLayout'", RelativeLayout.class);
    target.btmTagRightLayout = Utils.findRequiredViewAsType(source, R.id.fvt_btm_tag_right_layout, "field 'btmTagRightLayout'", LinearLayout.class);
    target.tvNumberHint = Utils.findRequiredViewAsType(source, R.id.fvt_number_hint_text, "field 'tvNumberHint'", TextView.class);
    target.numberHintImg = Utils.findRequiredViewAsType(source, R.id.fvt_number_hint_img, "field 'numberHintImg'", ImageView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.fvt_project_name_text, "field 'tvProjectName'", TextView.class);
    target.coverLayout = Utils.findRequiredViewAsType(source, R.id.fvt_cover_project_layout, "field 'coverLayout'", LinearLayout.class);
    target.tvVipHint = Utils.findRequiredViewAsType(source, R.id.fvt_vip_hint_text, "field 'tvVipHint'", TextView.class);
    target.converText = Utils.findRequiredViewAsType(source, R.id.fvt_cover_project_text, "field 'converText'", TextView.class);
    target.coverImg = Utils.findRequiredViewAsType(source, R.id.fvt_cover_project_img, "field 'coverImg'", ImageView.class);
    target.tvVipStateTag = Utils.findRequiredViewAsType(source, R.id.fvt_buy_state_tag_text, "field 'tvVipStateTag'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLayout = null;
    target.rightImage = null;
    target.tagRecyclerView = null;
    target.btmTagLayout = null;
    target.btmTagRightLayout = null;
    target.tvNumberHint = null;
    target.numberHintImg = null;
    target.tvProjectName = null;
    target.coverLayout = null;
    target.tvVipHint = null;
    target.converText = null;
    target.coverImg = null;
    target.tvVipStateTag = null;
    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
