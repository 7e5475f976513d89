/*
 * Binds the views of the fragment's layout to the fragment's fields and sends clicks from sixteen
 * of them to the fragment's single onViewClicked handler. The constructor finds each view by
 * resource id under the source root and casts it where the field needs a narrower type. For each
 * clickable view it attaches a debouncing listener and keeps its own reference to the view. unbind
 * clears the fragment's fields, detaches every listener it attached and drops the target, so it
 * can run once per binding; a second call throws.
 */
package app.miteren.cn.page_module.myself.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Links one fragment instance to the views of one inflated layout, from construction until unbind.
 */
public class MySelfFiveExamineFragmentHuaWei_ViewBinding<T extends MySelfFiveExamineFragmentHuaWei> implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, and that null is what makes a repeated unbind fail.
   */
  protected T target;

  /**
   * Each view field below holds a clicked view so unbind can remove its listener; for scan,
   * ranking and answers this is the only reference, since the fragment has no field for them.
   */
  private View viewMyselfTeach;

  private View viewMyselfMycourse;

  private View viewMyselfOffine;

  private View viewMyselfDindan;

  private View viewMyselfAllrecord;

  private View viewMyselfEvalution;

  private View viewRlMyselfNotice;

  private View viewMyselfSettingTop;

  private View viewCustomerMsg;

  private View viewVipTopLayout;

  private View viewVipIconImg;

  private View viewNoVipLayout;

  private View viewVipCardLayout;

  private View viewMyselfScan;

  private View viewMyselfRanking;

  private View viewMyselfAnswers;

  /**
   * The source is the root view to search; a missing id or a view of the wrong class throws at
   * once, with the quoted description in the message, rather than leaving a null field for later.
   */
  public MySelfFiveExamineFragmentHuaWei_ViewBinding(final T target, View source) {
    this.target = target;

    // Kept as a plain View, so no cast and no type check are made.
    target.topBarView = Utils.findRequiredView(source, R.id.hua_myself_top_bar_view, "field 'topBarView'");
    target.myselfUserDefault = Utils.findRequiredViewAsType(source, R.id.myself_user_default, "field 'myselfUserDefault'", CircleImageView.class);
    target.myselfUserSex = Utils.findRequiredViewAsType(source, R.id.myself_user_sex, "field 'myselfUserSex'", ImageView.class);
    target.myselefUsername = Utils.findRequiredViewAsType(source, R.id.myselef_username, "field 'myselefUsername'", TextView.class);
    target.myselefUserId = Utils.findRequiredViewAsType(source, R.id.myselef_userid, "field 'myselefUserId'", TextView.class);
    // Reused for each clickable view: it is looked up once, then assigned to the fragment field,
    // the binding field and the listener.
    View view;
    // The description names both the field and the method, because a missing id breaks both
    // bindings.
    view = Utils.findRequiredView(source, R.id.myself_teach, "field 'myselfTeach' and method 'onViewClicked'");
    // Throws if the view under this id is not a RelativeLayout.
    target.myselfTeach = Utils.castView(view, R.id.myself_teach, "field 'myselfTeach'", RelativeLayout.class);
    viewMyselfTeach = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method and passes the clicked view, so
        // the fragment has to tell the views apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_mycourse, "field 'myselfMycourse' and method 'onViewClicked'");
    target.myselfMycourse = Utils.castView(view, R.id.myself_mycourse, "field 'myselfMycourse'", RelativeLayout.class);
    viewMyselfMycourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_offine, "field 'myselfOffine' and method 'onViewClicked'");
    target.myselfOffine = Utils.castView(view, R.id.myself_offine, "field 'myselfOffine'", RelativeLayout.class);
    viewMyselfOffine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_dindan, "field 'myselfDindan' and method 'onViewClicked'");
    target.myselfDindan = Utils.castView(view, R.id.myself_dindan, "field 'myselfDindan'", RelativeLayout.class);
    viewMyselfDindan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The badge and count views for this entry are bound as fields only and get no click listener.
    target.myselfDindanRot = Utils.findRequiredViewAsType(source, R.id.myself_dindan_rot, "field 'myselfDindanRot'", ImageView.class);
    target.myselfDindanNumber = Utils.findRequiredViewAsType(source, R.id.myself_dindan_number, "field 'myselfDindanNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myself_allrecord, "field 'myselfAllrecord' and method 'onViewClicked'");
    target.myselfAllrecord = Utils.castView(view, R.id.myself_allrecord, "field 'myselfAllrecord'", RelativeLayout.class);
    viewMyselfAllrecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_evalution, "field 'myselfEvalution' and method 'onViewClicked'");
    target.myselfEvalution = Utils.castView(view, R.id.myself_evalution, "field 'myselfEvalution'", RelativeLayout.class);
    viewMyselfEvalution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_myself_notice, "field 'rlMyselfNotice' and method 'onViewClicked'");
    target.rlMyselfNotice = Utils.castView(view, R.id.rl_myself_notice, "field 'rlMyselfNotice'", RelativeLayout.class);
    viewRlMyselfNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, unlike the TextView under the next id.
    target.ivMyselfNoticeRot = Utils.findRequiredView(source, R.id.iv_myself_notice_rot, "field 'ivMyselfNoticeRot'");
    target.myselfNoticeRot = Utils.findRequiredViewAsType(source, R.id.myself_notice_rot, "field 'myselfNoticeRot'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myself_setting_top, "field 'myselfSettingTop' and method 'onViewClicked'");
    target.myselfSettingTop = Utils.castView(view, R.id.myself_setting_top, "field 'myselfSettingTop'", ImageView.class);
    viewMyselfSettingTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field and its cast follow what this id is, not its name: the view under my_self_five_img
    // must be a RelativeLayout or the cast throws.
    view = Utils.findRequiredView(source, R.id.my_self_five_img, "field 'customerMsg' and method 'onViewClicked'");
    target.customerMsg = Utils.castView(view, R.id.my_self_five_img, "field 'customerMsg'", RelativeLayout.class);
    viewCustomerMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only bound here; its adapter and layout manager are left to the fragment.
    target.moreService = Utils.findRequiredViewAsType(source, R.id.my_self_more_service, "field 'moreService'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.myself_vip_top_layout, "field 'vipTopLayout' and method 'onViewClicked'");
    target.vipTopLayout = Utils.castView(view, R.id.myself_vip_top_layout, "field 'vipTopLayout'", LinearLayout.class);
    viewVipTopLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_vip_icon, "field 'vipIconImg' and method 'onViewClicked'");
    target.vipIconImg = Utils.castView(view, R.id.myself_vip_icon, "field 'vipIconImg'", ImageView.class);
    viewVipIconImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This entry and the next are bound in the same way; which one is shown, if either, is left to
    // the fragment.
    view = Utils.findRequiredView(source, R.id.fmsf_vip_select_layout, "field 'noVipLayout' and method 'onViewClicked'");
    target.noVipLayout = Utils.castView(view, R.id.fmsf_vip_select_layout, "field 'noVipLayout'", RelativeLayout.class);
    viewNoVipLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout' and method 'onViewClicked'");
    target.vipCardLayout = Utils.castView(view, R.id.fmsf_vip_card_select_layout, "field 'vipCardLayout'", RelativeLayout.class);
    viewVipCardLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvVipNumber = Utils.findRequiredViewAsType(source, R.id.fmsf_vip_card_number_text, "field 'tvVipNumber'", TextView.class);
    target.myselfAnswersRot = Utils.findRequiredViewAsType(source, R.id.myself_answers_rot, "field 'myselfAnswersRot'", ImageView.class);
    // The description names only the method, because this view is clickable but has no fragment
    // field; the same holds for ranking and answers below.
    view = Utils.findRequiredView(source, R.id.myself_scan, "method 'onViewClicked'");
    viewMyselfScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_ranking, "method 'onViewClicked'");
    viewMyselfRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_answers_Rl, "method 'onViewClicked'");
    viewMyselfAnswers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Call when the fragment's views are going away; after this the binding holds no views and
   * cannot be used again.
   */
  @Override
  public void unbind() {
    // A local copy lets the null check and the field clearing work on one value.
    final T target = this.target;

    // A second call finds target already null and fails here, before any view field, now null,
    // would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the fragment from holding on to the old view tree after its
    // layout is gone.
    target.topBarView = null;
    target.myselfUserDefault = null;
    target.myselfUserSex = null;
    target.myselefUsername = null;
    target.myselefUserId = null;
    target.myselfTeach = null;
    target.myselfMycourse = null;
    target.myselfOffine = null;
    target.myselfDindan = null;
    target.myselfDindanRot = null;
    target.myselfDindanNumber = null;
    target.myselfAllrecord = null;
    target.myselfEvalution = null;
    target.rlMyselfNotice = null;
    target.ivMyselfNoticeRot = null;
    target.myselfNoticeRot = null;
    target.myselfSettingTop = null;
    target.customerMsg = null;
    target.moreService = null;
    target.vipTopLayout = null;
    target.vipIconImg = null;
    target.noVipLayout = null;
    target.vipCardLayout = null;
    target.tvVipNumber = null;
    target.myselfAnswersRot = null;

    // Each anonymous listener captures the target, so a listener left on a view would keep the
    // fragment reachable from that view; each one is removed before its reference is dropped.
    viewMyselfTeach.setOnClickListener(null);
    viewMyselfTeach = null;
    viewMyselfMycourse.setOnClickListener(null);
    viewMyselfMycourse = null;
    viewMyselfOffine.setOnClickListener(null);
    viewMyselfOffine = null;
    viewMyselfDindan.setOnClickListener(null);
    viewMyselfDindan = null;
    viewMyselfAllrecord.setOnClickListener(null);
    viewMyselfAllrecord = null;
    viewMyselfEvalution.setOnClickListener(null);
    viewMyselfEvalution = null;
    viewRlMyselfNotice.setOnClickListener(null);
    viewRlMyselfNotice = null;
    viewMyselfSettingTop.setOnClickListener(null);
    viewMyselfSettingTop = null;
    viewCustomerMsg.setOnClickListener(null);
    viewCustomerMsg = null;
    viewVipTopLayout.setOnClickListener(null);
    viewVipTopLayout = null;
    viewVipIconImg.setOnClickListener(null);
    viewVipIconImg = null;
    viewNoVipLayout.setOnClickListener(null);
    viewNoVipLayout = null;
    viewVipCardLayout.setOnClickListener(null);
    viewVipCardLayout = null;
    // These three views exist only in binding fields, so this is the only place their listeners
    // can be removed.
    viewMyselfScan.setOnClickListener(null);
    viewMyselfScan = null;
    viewMyselfRanking.setOnClickListener(null);
    viewMyselfRanking = null;
    viewMyselfAnswers.setOnClickListener(null);
    viewMyselfAnswers = null;

    // Done last, after all the clearing above, so the guard at the top rejects any later call.
    this.target = null;
  }
}
