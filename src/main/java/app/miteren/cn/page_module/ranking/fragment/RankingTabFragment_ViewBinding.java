/*
 * Wires a RankingTabFragment to its inflated layout with Butter Knife: the constructor looks up
 * each view by id, casts it into the fragment's matching field, and routes clicks from six views
 * to the fragment's single onClick(View). It keeps its own references to those six clickable views
 * so that unbind can detach their listeners. unbind nulls every field the constructor set and
 * works once; a second call throws.
 */
package app.miteren.cn.page_module.ranking.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by RankingTabFragment so subclasses bind with the same code; the fragment's fields
 * are written directly from this class, so they cannot be private.
 */
public class RankingTabFragment_ViewBinding<T extends RankingTabFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View inviteBtnView;
  private View completeInfoBtnView;
  private View bottomBtnView;
  private View remindBtnView;
  private View ruleBtnView;
  private View moreView;

  /**
   * Each findRequired and castView call throws IllegalStateException naming the field if the id is
   * missing from source or the view has another type, so dropping or renaming one of these ids
   * fails here at bind time.
   */
  public RankingTabFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.frt_smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.frt_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.topParentLayout = Utils.findRequiredViewAsType(source, R.id.frt_top_parent_layout, "field 'topParentLayout'", RelativeLayout.class);
    target.groupTopLayout = Utils.findRequiredViewAsType(source, R.id.frt_group_top_layout, "field 'groupTopLayout'", LinearLayout.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.frt_group_top_title_text, "field 'groupTitle'", TextView.class);
    target.headerRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_header_recycler_view, "field 'headerRecyclerView'", RecyclerView.class);
    // Lookup and cast are split for clickable views so the raw View can be stored for listener
    // removal; the description names both the field and the method for error messages.
    view = Utils.findRequiredView(source, R.id.frt_header_invite_btn, "field 'inviteBtn' and method 'onClick'");
    target.inviteBtn = Utils.castView(view, R.id.frt_header_invite_btn, "field 'inviteBtn'", TextView.class);
    inviteBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a fast double tap calls onClick once; all six listeners forward to the same
    // onClick, which gets v to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.unitTopLayout = Utils.findRequiredViewAsType(source, R.id.frt_unit_top_layout, "field 'unitTopLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frt_unit_complete_info, "field 'completeInfoBtn' and method 'onClick'");
    target.completeInfoBtn = Utils.castView(view, R.id.frt_unit_complete_info, "field 'completeInfoBtn'", TextView.class);
    completeInfoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.frt_img_title, "field 'imgTitle'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.frt_text_hint, "field 'tvHint'", TextView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.frt_notice_text, "field 'tvNotice'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.frt_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.frt_bottom_btn, "field 'bottomBtn' and method 'onClick'");
    target.bottomBtn = Utils.castView(view, R.id.frt_bottom_btn, "field 'bottomBtn'", TextView.class);
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.remindLayout = Utils.findRequiredViewAsType(source, R.id.frt_header_remind_layout, "field 'remindLayout'", RelativeLayout.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.frt_header_remind_text, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frt_header_remind_btn, "field 'remindBtn' and method 'onClick'");
    target.remindBtn = Utils.castView(view, R.id.frt_header_remind_btn, "field 'remindBtn'", TextView.class);
    remindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.medalLayout = Utils.findRequiredViewAsType(source, R.id.frt_header_medal_layout, "field 'medalLayout'", LinearLayout.class);
    target.medalRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_header_medal_recycler_view, "field 'medalRecyclerView'", RecyclerView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.frt_more_layout, "field 'moreLayout'", RelativeLayout.class);
    target.moreRecyclerView = Utils.findRequiredViewAsType(source, R.id.frt_more_recycler_view, "field 'moreRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.frt_rule_detail_btn, "field 'ruleBtn' and method 'onClick'");
    target.ruleBtn = Utils.castView(view, R.id.frt_rule_detail_btn, "field 'ruleBtn'", TextView.class);
    ruleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view has no field on the fragment; it is looked up only to attach the click handler, so
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.frt_more_view, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these lets the fragment drop its references to the old views.
    target.refreshLayout = null;
    target.mScrollView = null;
    target.topParentLayout = null;
    target.groupTopLayout = null;
    target.groupTitle = null;
    target.headerRecyclerView = null;
    target.inviteBtn = null;
    target.unitTopLayout = null;
    target.completeInfoBtn = null;
    target.imgTitle = null;
    target.tvHint = null;
    target.tvNotice = null;
    target.bottomLayout = null;
    target.bottomBtn = null;
    target.mRecyclerView = null;
    target.remindLayout = null;
    target.tvRemind = null;
    target.remindBtn = null;
    target.medalLayout = null;
    target.medalRecyclerView = null;
    target.moreLayout = null;
    target.moreRecyclerView = null;
    target.ruleBtn = null;

    // Each anonymous listener captures target, so leaving it attached would keep the fragment
    // reachable from the views.
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
    completeInfoBtnView.setOnClickListener(null);
    completeInfoBtnView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    remindBtnView.setOnClickListener(null);
    remindBtnView = null;
    ruleBtnView.setOnClickListener(null);
    ruleBtnView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    // Cleared last, so any later unbind fails the check above.
    this.target = null;
  }
}
