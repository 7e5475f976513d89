/*
 * Looks up the views of the VIP page layout under the given root and stores them in the target
 * activity's fields. It also attaches click listeners to eight views, and each listener forwards
 * the tapped view to the activity's single onClick method. References to those eight views are
 * kept in this object so that unbind can detach their listeners later. The constructor has to run
 * before the activity reads any bound field. unbind nulls every field, clears the listeners and
 * then the target, so it can run only once per binding.
 */
package app.miteren.cn.page_module.vip.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyVipActivity_ViewBinding<T extends MyVipActivity> implements Unbinder {
  /**
   * Held from construction until unbind, where null marks the binding as cleared and makes a
   * second unbind throw.
   */
  protected T target;

  /**
   * Same view that is stored in target.singleTabLayout, kept here so unbind can remove its click
   * listener even after the target's field has been nulled.
   */
  private View singleTabView;

  private View fatTabView;

  private View vipMoreView;

  private View buyView;

  private View floatView;

  /**
   * This view and the two fields below have no matching field on the activity, so these references
   * are the only way unbind can reach them to remove their listeners.
   */
  private View rightTextView;

  private View coverSelectView;

  private View backView;

  /**
   * Each required lookup fails with an exception if the id is not under source or the view has the
   * wrong class, so a layout that lacks any of these ids cannot be bound at all.
   */
  public MyVipActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description is used only in the error message that names the field when the
    // lookup or type check fails.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.amv_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.amv_main_layout, "field 'mainLayout'", RelativeLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.my_vip_title_layout, "field 'titleLayout'", LinearLayout.class);
    target.contentBackLayout = Utils.findRequiredViewAsType(source, R.id.amv_content_layout, "field 'contentBackLayout'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.my_vip_top_layout, "field 'topLayout'", RelativeLayout.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.amv_user_head_photo, "field 'headImg'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.amv_user_name_text, "field 'tvUserName'", TextView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.amv_vip_level_img, "field 'levelImg'", ImageView.class);
    target.tvVipStateDesc = Utils.findRequiredViewAsType(source, R.id.amv_vip_state_desc_text, "field 'tvVipStateDesc'", TextView.class);
    target.pageParent = Utils.findRequiredViewAsType(source, R.id.page_parent, "field 'pageParent'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.my_vip_view_pager, "field 'mViewPager'", ViewPager.class);
    target.indicatorRecycler = Utils.findRequiredViewAsType(source, R.id.amv_indicator_recycler_view, "field 'indicatorRecycler'", RecyclerView.class);
    target.contentParentLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_parent_layout, "field 'contentParentLayout'", LinearLayout.class);
    target.vipContentTitleLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_vip_content_title_layout, "field 'vipContentTitleLayout'", LinearLayout.class);
    target.tvSvipContentTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_svip_content_title_text, "field 'tvSvipContentTitle'", TextView.class);
    target.plusvipContentTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_plusvip_content_title_layout, "field 'plusvipContentTitle'", LinearLayout.class);
    target.plusvipTypeTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_plusvip_content_title_text, "field 'plusvipTypeTitle'", TextView.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_top_title, "field 'topTitle'", TextView.class);
    // Looked up as a plain View first because the same view is both stored in a field and used as
    // a click target, and the description names both uses so a failure message mentions each.
    View view = Utils.findRequiredView(source, R.id.mvcl_single_project_tab_layout, "field 'singleTabLayout' and method 'onClick'");
    // castView checks that the view found above is a RelativeLayout before it is stored.
    target.singleTabLayout = Utils.castView(view, R.id.mvcl_single_project_tab_layout, "field 'singleTabLayout'", RelativeLayout.class);
    // Kept so unbind can clear this listener.
    singleTabView = view;
    // The debouncing listener ignores further clicks, including clicks on other debounced views,
    // until a re-enable step posted after the first click has run on the main thread, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click goes to the same onClick, so the activity tells the sources apart by
        // the view it receives.
        target.onClick(v);
      }
    });
    target.tvSingleTab = Utils.findRequiredViewAsType(source, R.id.mvcl_single_project_tab_text, "field 'tvSingleTab'", TextView.class);
    // Bound as a plain View with no class check, because only View methods are needed on it.
    target.singleTabLine = Utils.findRequiredView(source, R.id.mvcl_single_project_tab_view, "field 'singleTabLine'");
    // The local variable is reused for each view that gets a click listener, and each one is
    // copied into its own field before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.mvcl_fat_project_tab_layout, "field 'fatTabLayout' and method 'onClick'");
    target.fatTabLayout = Utils.castView(view, R.id.mvcl_fat_project_tab_layout, "field 'fatTabLayout'", RelativeLayout.class);
    fatTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFatTab = Utils.findRequiredViewAsType(source, R.id.mvcl_fat_project_tab_text, "field 'tvFatTab'", TextView.class);
    target.fatTabLine = Utils.findRequiredView(source, R.id.mvcl_fat_project_tab_view, "field 'fatTabLine'");
    target.multipleChoiceText = Utils.findRequiredViewAsType(source, R.id.mvcl_right_hint_text, "field 'multipleChoiceText'", TextView.class);
    target.titleLine = Utils.findRequiredView(source, R.id.mvcl_title_bottom_line, "field 'titleLine'");
    target.vipProjectListLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_vip_project_list_layout, "field 'vipProjectListLayout'", RelativeLayout.class);
    target.singleRecyclerView = Utils.findRequiredViewAsType(source, R.id.mvcl_vip_project_single_recycler_view, "field 'singleRecyclerView'", RecyclerView.class);
    target.fatRecyclerView = Utils.findRequiredViewAsType(source, R.id.mvcl_vip_project_fat_recycler_view, "field 'fatRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mvcl_vip_more_project_list_layout, "field 'vipSelectMoreLayout' and method 'onClick'");
    target.vipSelectMoreLayout = Utils.castView(view, R.id.mvcl_vip_more_project_list_layout, "field 'vipSelectMoreLayout'", LinearLayout.class);
    vipMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.coverHintLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_cover_project_layout, "field 'coverHintLayout'", LinearLayout.class);
    target.tvCoverDesc = Utils.findRequiredViewAsType(source, R.id.mvcl_cover_top_desc, "field 'tvCoverDesc'", TextView.class);
    target.tvCoverSelect = Utils.findRequiredViewAsType(source, R.id.mvcl_cover_select_text, "field 'tvCoverSelect'", TextView.class);
    target.coverSelectImg = Utils.findRequiredViewAsType(source, R.id.mvcl_cover_select_image, "field 'coverSelectImg'", ImageView.class);
    target.periodsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mvcl_periods_recycler_view, "field 'periodsRecyclerView'", RecyclerView.class);
    target.privilegeTitleLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_title_layout, "field 'privilegeTitleLayout'", LinearLayout.class);
    target.plusPrivilegeTitleLayout = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_plus_title_layout, "field 'plusPrivilegeTitleLayout'", LinearLayout.class);
    target.tvPrivilegeTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_title_text, "field 'tvPrivilegeTitle'", TextView.class);
    target.tvPrivilegePlusTitle = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_plus_title_text, "field 'tvPrivilegePlusTitle'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.mvcl_card_view, "field 'cardView'", CardView.class);
    target.privilegeLayout = Utils.findRequiredViewAsType(source, R.id.privilege_layout, "field 'privilegeLayout'", LinearLayout.class);
    target.privilegeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_recycler_view, "field 'privilegeRecyclerView'", RecyclerView.class);
    target.privilegeLeftImg = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_btm_left_img, "field 'privilegeLeftImg'", ImageView.class);
    target.tvPrivilegeHint = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_btm_hint_text, "field 'tvPrivilegeHint'", TextView.class);
    target.privilegeRightImg = Utils.findRequiredViewAsType(source, R.id.mvcl_privilege_btm_right_img, "field 'privilegeRightImg'", ImageView.class);
    target.btmBtnLayout = Utils.findRequiredViewAsType(source, R.id.amv_btm_btn_layout, "field 'btmBtnLayout'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.amv_btm_price_text, "field 'tvPrice'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.amv_btn_origin_price_text, "field 'tvOriginPrice'", TextView.class);
    target.tvSelectedHint = Utils.findRequiredViewAsType(source, R.id.amv_btm_selected_hint_text, "field 'tvSelectedHint'", TextView.class);
    // The buy button is checked to be a TextView, so any view class that extends TextView also
    // passes here.
    view = Utils.findRequiredView(source, R.id.amv_btm_buy_btn, "field 'buyBtn' and method 'onClick'");
    target.buyBtn = Utils.castView(view, R.id.amv_btm_buy_btn, "field 'buyBtn'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.amv_float_button, "field 'floatBtn' and method 'onClick'");
    target.floatBtn = Utils.castView(view, R.id.amv_float_button, "field 'floatBtn'", ImageView.class);
    floatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only for its click, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.my_vip_right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is also bound only for its click and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.mvcl_cover_project_select_layout, "method 'onClick'");
    coverSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back image is the last view that gets a listener, and it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.amv_back_img, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is read once, so the null check and the field clearing below act on the same
    // object.
    T target = this.target;
    // Calling unbind a second time fails here, because the target was set to null at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once the fields are null, the activity no longer holds these views, and any of its code that
    // touches them after unbind will meet null.
    target.mScrollView = null;
    target.mainLayout = null;
    target.titleLayout = null;
    target.contentBackLayout = null;
    target.topLayout = null;
    target.headImg = null;
    target.tvUserName = null;
    target.levelImg = null;
    target.tvVipStateDesc = null;
    target.pageParent = null;
    target.mViewPager = null;
    target.indicatorRecycler = null;
    target.contentParentLayout = null;
    target.vipContentTitleLayout = null;
    target.tvSvipContentTitle = null;
    target.plusvipContentTitle = null;
    target.plusvipTypeTitle = null;
    target.topTitle = null;
    target.singleTabLayout = null;
    target.tvSingleTab = null;
    target.singleTabLine = null;
    target.fatTabLayout = null;
    target.tvFatTab = null;
    target.fatTabLine = null;
    target.multipleChoiceText = null;
    target.titleLine = null;
    target.vipProjectListLayout = null;
    target.singleRecyclerView = null;
    target.fatRecyclerView = null;
    target.vipSelectMoreLayout = null;
    target.coverHintLayout = null;
    target.tvCoverDesc = null;
    target.tvCoverSelect = null;
    target.coverSelectImg = null;
    target.periodsRecyclerView = null;
    target.privilegeTitleLayout = null;
    target.plusPrivilegeTitleLayout = null;
    target.tvPrivilegeTitle = null;
    target.tvPrivilegePlusTitle = null;
    target.cardView = null;
    target.privilegeLayout = null;
    target.privilegeRecyclerView = null;
    target.privilegeLeftImg = null;
    target.tvPrivilegeHint = null;
    target.privilegeRightImg = null;
    target.btmBtnLayout = null;
    target.tvPrice = null;
    target.tvOriginPrice = null;
    target.tvSelectedHint = null;
    target.buyBtn = null;
    target.floatBtn = null;

    // Each listener captures the target, so removing it stops the views from keeping the activity
    // reachable; this must come before the reference is nulled.
    singleTabView.setOnClickListener(null);
    singleTabView = null;
    fatTabView.setOnClickListener(null);
    fatTabView = null;
    vipMoreView.setOnClickListener(null);
    vipMoreView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    floatView.setOnClickListener(null);
    floatView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    coverSelectView.setOnClickListener(null);
    coverSelectView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
