/*
 * Wires a HomeInnerSHexamineFragment to its inflated layout. The constructor looks up each
 * required view by resource id inside the source view, casts it where a type is given, and stores
 * it in the matching fragment field. Thirteen clickable views also get a debouncing listener that
 * forwards to the fragment's single onClick, and each of them is kept in a private field of this
 * class. unbind may run once after construction: it nulls every fragment field, detaches those
 * listeners and then drops the fragment reference.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomScrollView;
import app.miteren.cn.view.MainStudyModuleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class HomeInnerSHexamineFragment_ViewBinding<T extends HomeInnerSHexamineFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and a second unbind call detects
   * that and throws.
   */
  protected T target;

  /**
   * Each private View field holds a view that received a click listener, so unbind can detach it
   * later. The last four (picture cancel, forecast score, exercise, chapter) have no fragment
   * field, so these are the only references to them.
   */
  private View viewUpgradeConfirm;

  private View viewHomeSj;

  private View viewHomePan;

  private View viewHomeEve;

  private View viewHomePan1;

  private View viewHomeEve1;

  private View viewFirstText;

  private View viewSecondText;

  private View viewThirdText;

  private View viewPictureCancel;

  private View viewForecastScore;

  private View viewExercise;

  private View viewChapter;

  /**
   * Every lookup runs eagerly, in this order. The quoted description passed with each id is what a
   * required-view failure reports, so a layout that lacks any of these ids fails here, not at the
   * first use of the field.
   */
  public HomeInnerSHexamineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds and casts in one step. A layout element of a different class
    // fails at bind time instead of when the fragment first touches the field.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_scroll_view, "field 'mScrollView'", CustomScrollView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_score_text, "field 'tvScore'", TextView.class);
    target.tvTestPoint = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_test_point_count, "field 'tvTestPoint'", TextView.class);
    target.tvChapterTime = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_chapter_time, "field 'tvChapterTime'", TextView.class);
    target.moduleView = Utils.findRequiredViewAsType(source, R.id.home_fragment_module_view, "field 'moduleView'", MainStudyModuleView.class);
    target.moduleRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_module_recycler_view, "field 'moduleRecyclerView'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_top_layout, "field 'topLayout'", LinearLayout.class);
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll, "field 'upgradeLayout'", LinearLayout.class);
    target.tvUpgradeTitle = Utils.findRequiredViewAsType(source, R.id.study_upgrad_title, "field 'tvUpgradeTitle'", TextView.class);
    target.upgradeProgressBar = Utils.findRequiredViewAsType(source, R.id.study_upgrade_progress, "field 'upgradeProgressBar'", ProgressBar.class);
    // Scratch variable reused for each view that needs both a field and a listener, or only a
    // listener.
    View view;
    // Found and cast in two steps because the same object must also be stored in
    // viewUpgradeConfirm and given a listener. The description names both the field and the
    // method, so a missing id is reported for both uses.
    view = Utils.findRequiredView(source, R.id.study_upgrade_confirm, "field 'tvUpgrade' and method 'onClick'");
    target.tvUpgrade = Utils.castView(view, R.id.study_upgrade_confirm, "field 'tvUpgrade'", TextView.class);
    viewUpgradeConfirm = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        // All listeners in this class funnel into the one target.onClick(v). The fragment tells
        // the sources apart by v.getId().
        target.onClick(v);
      }
    });
    target.upgradeLayout2 = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll2, "field 'upgradeLayout2'", LinearLayout.class);
    // The same find, cast, keep and listen pattern repeats for the five ImageViews and the three
    // tab titles below.
    view = Utils.findRequiredView(source, R.id.home_sj, "field 'homeSj' and method 'onClick'");
    target.homeSj = Utils.castView(view, R.id.home_sj, "field 'homeSj'", ImageView.class);
    viewHomeSj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pan, "field 'home_pan' and method 'onClick'");
    target.home_pan = Utils.castView(view, R.id.home_pan, "field 'home_pan'", ImageView.class);
    viewHomePan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_eve, "field 'home_eve' and method 'onClick'");
    target.home_eve = Utils.castView(view, R.id.home_eve, "field 'home_eve'", ImageView.class);
    viewHomeEve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pan1, "field 'home_pan1' and method 'onClick'");
    target.home_pan1 = Utils.castView(view, R.id.home_pan1, "field 'home_pan1'", ImageView.class);
    viewHomePan1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_eve1, "field 'home_eve1' and method 'onClick'");
    target.home_eve1 = Utils.castView(view, R.id.home_eve1, "field 'home_eve1'", ImageView.class);
    viewHomeEve1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // Display-only views. They get a field but no listener, so they need no private reference
    // here.
    target.scrollPictureRelativeView = Utils.findRequiredViewAsType(source, R.id.item_scroll_picture_relative_view, "field 'scrollPictureRelativeView'", RelativeLayout.class);
    target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.study_ad_scroll_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
    target.waistRecyclerView = Utils.findRequiredViewAsType(source, R.id.waist_ad_recycler, "field 'waistRecyclerView'", RecyclerView.class);
    target.waistLayout = Utils.findRequiredViewAsType(source, R.id.waist_ad_ll, "field 'waistLayout'", LinearLayout.class);
    target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
    target.hotLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_recyclerView, "field 'hotLiveRecyclerView'", RecyclerView.class);
    target.zjkLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_zjk_layout, "field 'zjkLayout'", LinearLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_tab_layout, "field 'tabParentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle' and method 'onClick'");
    target.tvFirstTitle = Utils.castView(view, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle'", TextView.class);
    viewFirstText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle' and method 'onClick'");
    target.tvSecondTitle = Utils.castView(view, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle'", TextView.class);
    viewSecondText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle' and method 'onClick'");
    target.tvThirdTitle = Utils.castView(view, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle'", TextView.class);
    viewThirdText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // These three are fetched with findRequiredView and no type, so the fragment receives them as
    // plain View objects with no cast.
    target.tvFirstTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text_view, "field 'tvFirstTitleView'");
    target.tvSecondTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text_view, "field 'tvSecondTitleView'");
    target.tvThirdTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text_view, "field 'tvThirdTitleView'");
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_container_layout, "field 'containerLayout'", FrameLayout.class);
    // Bound only to the click method: the fragment gets no field for this view, and only
    // viewPictureCancel refers to it.
    view = Utils.findRequiredView(source, R.id.item_scroll_picture_cancel, "method 'onClick'");
    viewPictureCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_inner_forecast_score_layout, "method 'onClick'");
    viewForecastScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_exercise_layout, "method 'onClick'");
    viewExercise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_chapter_layout, "method 'onClick'");
    viewChapter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the bindings. A second call finds target already null and throws
   * IllegalStateException instead of failing later on the nulled view fields.
   */
  @Override
  public void unbind() {
    // Local copy, because this.target is cleared only at the end, after every field has been
    // reset.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fragment's view fields lets the old view hierarchy be collected if the fragment
    // outlives its views.
    target.mScrollView = null;
    target.tvScore = null;
    target.tvTestPoint = null;
    target.tvChapterTime = null;
    target.moduleView = null;
    target.moduleRecyclerView = null;
    target.topLayout = null;
    target.upgradeLayout = null;
    target.tvUpgradeTitle = null;
    target.upgradeProgressBar = null;
    target.tvUpgrade = null;
    target.upgradeLayout2 = null;
    target.homeSj = null;
    target.home_pan = null;
    target.home_eve = null;
    target.home_pan1 = null;
    target.home_eve1 = null;
    target.scrollPictureRelativeView = null;
    target.adLunBoPictureView = null;
    target.waistRecyclerView = null;
    target.waistLayout = null;
    target.hotLiveLayout = null;
    target.hotLiveRecyclerView = null;
    target.zjkLayout = null;
    target.tabParentLayout = null;
    target.tvFirstTitle = null;
    target.tvSecondTitle = null;
    target.tvThirdTitle = null;
    target.tvFirstTitleView = null;
    target.tvSecondTitleView = null;
    target.tvThirdTitleView = null;
    target.containerLayout = null;

    // Each anonymous listener captures target. Removing them stops the retained views from keeping
    // the fragment reachable through their listeners.
    viewUpgradeConfirm.setOnClickListener(null);
    viewUpgradeConfirm = null;
    viewHomeSj.setOnClickListener(null);
    viewHomeSj = null;
    viewHomePan.setOnClickListener(null);
    viewHomePan = null;
    viewHomeEve.setOnClickListener(null);
    viewHomeEve = null;
    viewHomePan1.setOnClickListener(null);
    viewHomePan1 = null;
    viewHomeEve1.setOnClickListener(null);
    viewHomeEve1 = null;
    viewFirstText.setOnClickListener(null);
    viewFirstText = null;
    viewSecondText.setOnClickListener(null);
    viewSecondText = null;
    viewThirdText.setOnClickListener(null);
    viewThirdText = null;
    viewPictureCancel.setOnClickListener(null);
    viewPictureCancel = null;
    viewForecastScore.setOnClickListener(null);
    viewForecastScore = null;
    viewExercise.setOnClickListener(null);
    viewExercise = null;
    viewChapter.setOnClickListener(null);
    viewChapter = null;

    // Done last. It marks the bindings as cleared for the guard at the top of this method.
    this.target = null;
  }
}
