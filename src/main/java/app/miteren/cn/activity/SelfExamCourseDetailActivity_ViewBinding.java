/*
 * Connects SelfExamCourseDetailActivity's view fields and click handling to the inflated layout.
 * The constructor looks up each view under source by resource id. It stores most of them in target
 * fields, and gives eight views a debouncing listener that forwards each click to target.onClick,
 * which tells them apart by the clicked view. It also caches those eight views here. unbind
 * reverses this: it clears the target's fields, detaches the eight listeners and drops the target,
 * so it can succeed only once per binding.
 */
package app.miteren.cn.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.miteren.cn.view.CartImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * The type parameter lets a subclass of the activity reuse this binding; target stays set from
 * construction until unbind, and a null target is how unbind detects that it already ran.
 */
public class SelfExamCourseDetailActivity_ViewBinding<T extends SelfExamCourseDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these eight View fields keeps a view whose click listener this binding installed, so
   * unbind can detach it even for views the activity holds no field for.
   */
  private View viewFreeStudy;

  private View viewContinueOrStart;

  private View viewContinueTv;

  private View viewReadEstimate;

  private View viewBack;

  private View viewCart;

  private View viewKefu;

  private View viewShareDetail;

  public SelfExamCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view is not of the given class, so a layout change shows up at
    // bind time rather than as a later NullPointerException.
    target.pagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.self_exam_pager_tabstrip, "field 'pagerSlidingTabStrip'", TabLayout.class);
    target.self_exam_pager_viewpager = Utils.findRequiredViewAsType(source, R.id.self_exam_pager_viewpager, "field 'self_exam_pager_viewpager'", ViewPager.class);
    target.self_exam_imageview_intro = Utils.findRequiredViewAsType(source, R.id.self_exam_imageview_intro, "field 'self_exam_imageview_intro'", CartImageView.class);
    target.self_exam_title = Utils.findRequiredViewAsType(source, R.id.self_exam_title, "field 'self_exam_title'", TextView.class);
    target.self_exam_current_price = Utils.findRequiredViewAsType(source, R.id.self_exam_current_price, "field 'self_exam_current_price'", TextView.class);
    target.self_exam_pre_price = Utils.findRequiredViewAsType(source, R.id.self_exam_pre_price, "field 'self_exam_pre_price'", TextView.class);
    target.self_exam_discount = Utils.findRequiredViewAsType(source, R.id.self_exam_discount, "field 'self_exam_discount'", TextView.class);
    target.self_exam_progress_text = Utils.findRequiredViewAsType(source, R.id.self_exam_progress_text, "field 'self_exam_progress_text'", TextView.class);
    target.self_exam_progress_pb = Utils.findRequiredViewAsType(source, R.id.self_exam_progress_pb, "field 'self_exam_progress_pb'", ProgressBar.class);
    target.self_exam_pbuy = Utils.findRequiredViewAsType(source, R.id.self_exam_pbuy, "field 'self_exam_pbuy'", TextView.class);
    // The freestudy view is both a field and a click source, so it is found once, cast separately
    // into the field, and the same instance is cached for listener removal.
    view = Utils.findRequiredView(source, R.id.self_exam_freestudy, "field 'self_exam_freestudy' and method 'onClick'");
    target.self_exam_freestudy = Utils.castView(view, R.id.self_exam_freestudy, "field 'self_exam_freestudy'", TextView.class);
    viewFreeStudy = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending
    // on the main thread, then calls doClick, here passing the clicked view so the activity's
    // single onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.self_exam_studytotal = Utils.findRequiredViewAsType(source, R.id.self_exam_studytotal, "field 'self_exam_studytotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.self_exam_continueorstart, "field 'self_exam_continueorstart' and method 'onClick'");
    target.self_exam_continueorstart = Utils.castView(view, R.id.self_exam_continueorstart, "field 'self_exam_continueorstart'", TextView.class);
    viewContinueOrStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_exam_continue_tv, "field 'self_exam_continue_tv' and method 'onClick'");
    target.self_exam_continue_tv = Utils.castView(view, R.id.self_exam_continue_tv, "field 'self_exam_continue_tv'", TextView.class);
    viewContinueTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_exam_read_eatimate, "field 'self_exam_read_eatimate' and method 'onClick'");
    target.self_exam_read_eatimate = Utils.castView(view, R.id.self_exam_read_eatimate, "field 'self_exam_read_eatimate'", TextView.class);
    viewReadEstimate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.self_exam_appbar = Utils.findRequiredViewAsType(source, R.id.self_exam_appbar, "field 'self_exam_appbar'", AppBarLayout.class);
    target.self_course_toolbar = Utils.findRequiredViewAsType(source, R.id.self_course_toolbar, "field 'self_course_toolbar'", Toolbar.class);
    target.self_course_title = Utils.findRequiredViewAsType(source, R.id.self_course_title, "field 'self_course_title'", TextView.class);
    target.tv_title_right_top = Utils.findRequiredViewAsType(source, R.id.tv_title_right_top, "field 'tv_title_right_top'", TextView.class);
    target.imageView_title_right = Utils.findRequiredViewAsType(source, R.id.imageView_title_right, "field 'imageView_title_right'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.self_course_backview, "field 'self_course_backview' and method 'onClick'");
    target.self_course_backview = Utils.castView(view, R.id.self_course_backview, "field 'self_course_backview'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cart, kefu and share views are found only to attach listeners; the target gets no field
    // for them, so the cached View is the only reference kept.
    view = Utils.findRequiredView(source, R.id.self_course_cart, "method 'onClick'");
    viewCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.self_exam_kefu_tv, "method 'onClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selfexam_shareddetail, "method 'onClick'");
    viewShareDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Meant to be called at most once, when the activity is done with its views; a second call finds
   * target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity code that touches any of these fields after unbind sees null.
    target.pagerSlidingTabStrip = null;
    target.self_exam_pager_viewpager = null;
    target.self_exam_imageview_intro = null;
    target.self_exam_title = null;
    target.self_exam_current_price = null;
    target.self_exam_pre_price = null;
    target.self_exam_discount = null;
    target.self_exam_progress_text = null;
    target.self_exam_progress_pb = null;
    target.self_exam_pbuy = null;
    target.self_exam_freestudy = null;
    target.self_exam_studytotal = null;
    target.self_exam_continueorstart = null;
    target.self_exam_continue_tv = null;
    target.self_exam_read_eatimate = null;
    target.self_exam_appbar = null;
    target.self_course_toolbar = null;
    target.self_course_title = null;
    target.tv_title_right_top = null;
    target.imageView_title_right = null;
    target.self_course_backview = null;

    // Each listener is removed before its cached view is dropped, because the anonymous listener
    // holds target and would otherwise keep the activity reachable from the view.
    viewFreeStudy.setOnClickListener(null);
    viewFreeStudy = null;
    viewContinueOrStart.setOnClickListener(null);
    viewContinueOrStart = null;
    viewContinueTv.setOnClickListener(null);
    viewContinueTv = null;
    viewReadEstimate.setOnClickListener(null);
    viewReadEstimate = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCart.setOnClickListener(null);
    viewCart = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewShareDetail.setOnClickListener(null);
    viewShareDetail = null;

    // Cleared last so that the guard at the top fires on any later call.
    this.target = null;
  }
}
