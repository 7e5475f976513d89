/*
 * Connects the fragment's layout to its view fields and click handling. The constructor looks up
 * each view by resource id inside the inflated root, assigns it to a field on the fragment, and
 * attaches click listeners that all forward to the fragment's single onClick method. Every
 * clickable view is also kept in a private field here so that unbind can detach its listener
 * later. The intended order is one construction after the layout exists, and then one unbind call
 * when the views go away.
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

/**
 * Binds one fragment instance to one view tree. The type parameter lets a subclass of the fragment
 * reuse this binding while the target field keeps the subclass type.
 */
public class HomeInnerExamineFragmentHuaWei_ViewBinding<T extends HomeInnerExamineFragmentHuaWei> implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null. A null value here means the bindings
   * have already been cleared.
   */
  protected T target;

  /**
   * Each private View field below stores a view that has a click listener, so unbind can remove
   * that listener even for views the fragment itself keeps no field for.
   */
  private View upgradeConfirmView;

  private View homeSjView;

  private View homePanView;

  private View homeEveView;

  private View homePan1View;

  private View homeEve1View;

  private View firstTitleClickView;

  private View secondTitleClickView;

  private View thirdTitleClickView;

  private View scrollPictureCancelView;

  private View forecastScoreLayoutView;

  private View exerciseLayoutView;

  private View chapterLayoutView;

  /**
   * Every lookup is required. If the source tree lacks an id, or holds a view of an incompatible
   * class, ButterKnife's Utils throws an IllegalStateException naming the quoted field or method,
   * and construction stops partway through.
   */
  public HomeInnerExamineFragmentHuaWei_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType combines the lookup and the cast. The quoted string is used only to
    // describe the field in the error message when the lookup fails.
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
    // For a view that is both a field and a click target, the plain View is found first, then cast
    // for the field. The uncast reference is kept for listener removal, and the error text names
    // both uses.
    View view = Utils.findRequiredView(source, R.id.study_upgrade_confirm, "field 'tvUpgrade' and method 'onClick'");
    target.tvUpgrade = Utils.castView(view, R.id.study_upgrade_confirm, "field 'tvUpgrade'", TextView.class);
    // Kept so unbind can clear this listener. The shared local variable is reassigned for each
    // later clickable view.
    upgradeConfirmView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous one
    // has been let through again. This stops a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        // All thirteen listeners call the same onClick. The fragment must therefore tell the
        // source apart, for example by v.getId(); a new clickable id needs a matching case there.
        target.onClick(v);
      }
    });
    target.upgradeLayout2 = Utils.findRequiredViewAsType(source, R.id.study_upgrade_ll2, "field 'upgradeLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_sj, "field 'homeSj' and method 'onClick'");
    target.homeSj = Utils.castView(view, R.id.home_sj, "field 'homeSj'", ImageView.class);
    homeSjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pan, "field 'home_pan' and method 'onClick'");
    target.home_pan = Utils.castView(view, R.id.home_pan, "field 'home_pan'", ImageView.class);
    homePanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_eve, "field 'home_eve' and method 'onClick'");
    target.home_eve = Utils.castView(view, R.id.home_eve, "field 'home_eve'", ImageView.class);
    homeEveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_pan1, "field 'home_pan1' and method 'onClick'");
    target.home_pan1 = Utils.castView(view, R.id.home_pan1, "field 'home_pan1'", ImageView.class);
    homePan1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_eve1, "field 'home_eve1' and method 'onClick'");
    target.home_eve1 = Utils.castView(view, R.id.home_eve1, "field 'home_eve1'", ImageView.class);
    homeEve1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound as fields only, with no listener, so unbind needs only to null them on
    // the fragment.
    target.scrollPictureRelativeView = Utils.findRequiredViewAsType(source, R.id.item_scroll_picture_relative_view, "field 'scrollPictureRelativeView'", RelativeLayout.class);
    target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.study_ad_scroll_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
    target.waistRecyclerView = Utils.findRequiredViewAsType(source, R.id.waist_ad_recycler, "field 'waistRecyclerView'", RecyclerView.class);
    target.waistLayout = Utils.findRequiredViewAsType(source, R.id.waist_ad_ll, "field 'waistLayout'", LinearLayout.class);
    target.hotLiveLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_hot_live_layout, "field 'hotLiveLayout'", LinearLayout.class);
    target.hotLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_fragment_inner_recyclerView, "field 'hotLiveRecyclerView'", RecyclerView.class);
    target.zjkLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_zjk_layout, "field 'zjkLayout'", LinearLayout.class);
    target.tabParentLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_tab_layout, "field 'tabParentLayout'", RelativeLayout.class);
    // The three tab title texts are clickable. Their indicator views, bound further down, are
    // plain fields.
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle' and method 'onClick'");
    target.tvFirstTitle = Utils.castView(view, R.id.home_inner_fragment_first_text, "field 'tvFirstTitle'", TextView.class);
    firstTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle' and method 'onClick'");
    target.tvSecondTitle = Utils.castView(view, R.id.home_inner_fragment_second_text, "field 'tvSecondTitle'", TextView.class);
    secondTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle' and method 'onClick'");
    target.tvThirdTitle = Utils.castView(view, R.id.home_inner_fragment_third_text, "field 'tvThirdTitle'", TextView.class);
    thirdTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView without a type check returns a bare View. The fragment fields for these
    // indicators accept any view class.
    target.tvFirstTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_first_text_view, "field 'tvFirstTitleView'");
    target.tvSecondTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_second_text_view, "field 'tvSecondTitleView'");
    target.tvThirdTitleView = Utils.findRequiredView(source, R.id.home_inner_fragment_third_text_view, "field 'tvThirdTitleView'");
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.home_inner_fragment_container_layout, "field 'containerLayout'", FrameLayout.class);
    // From here on, views are bound for clicks only. The fragment gets no field for them, so the
    // private fields in this class are the only references kept.
    view = Utils.findRequiredView(source, R.id.item_scroll_picture_cancel, "method 'onClick'");
    scrollPictureCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_fragment_inner_forecast_score_layout, "method 'onClick'");
    forecastScoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_exercise_layout, "method 'onClick'");
    exerciseLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_inner_fragment_chapter_layout, "method 'onClick'");
    chapterLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
        public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor. It nulls every fragment field and detaches every listener, so
   * neither the fragment nor this binding keeps the old view tree reachable.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of silently doing nothing. Callers must therefore
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields means fragment code that touches a view after unbind will get a
    // NullPointerException. Any access to views must check that the binding is still live.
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

    // Removing each listener breaks the link from the view back to the anonymous listener, and
    // through it to this binding and the fragment. The private reference is then dropped as well.
    upgradeConfirmView.setOnClickListener(null);
    upgradeConfirmView = null;
    homeSjView.setOnClickListener(null);
    homeSjView = null;
    homePanView.setOnClickListener(null);
    homePanView = null;
    homeEveView.setOnClickListener(null);
    homeEveView = null;
    homePan1View.setOnClickListener(null);
    homePan1View = null;
    homeEve1View.setOnClickListener(null);
    homeEve1View = null;
    firstTitleClickView.setOnClickListener(null);
    firstTitleClickView = null;
    secondTitleClickView.setOnClickListener(null);
    secondTitleClickView = null;
    thirdTitleClickView.setOnClickListener(null);
    thirdTitleClickView = null;
    // These four views have no fragment field, so clearing their listeners and references here is
    // the only cleanup they receive.
    scrollPictureCancelView.setOnClickListener(null);
    scrollPictureCancelView = null;
    forecastScoreLayoutView.setOnClickListener(null);
    forecastScoreLayoutView = null;
    exerciseLayoutView.setOnClickListener(null);
    exerciseLayoutView = null;
    chapterLayoutView.setOnClickListener(null);
    chapterLayoutView = null;

    // Done last, after all fields are cleared. This is what makes a later unbind call hit the
    // IllegalStateException check above.
    this.target = null;
  }
}
