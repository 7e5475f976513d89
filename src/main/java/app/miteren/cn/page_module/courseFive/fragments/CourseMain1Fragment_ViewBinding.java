/*
 * Looks up the views of a CourseMain1Fragment layout by resource id and assigns them to the
 * fragment's fields with Butter Knife's helpers. Those helpers throw if a required id is absent or
 * has the wrong type, and the error message names the field. The three tab rows also get debounced
 * click listeners that forward to the fragment's onViewClicked. unbind reverses the constructor:
 * it nulls each field, detaches the three listeners and clears target, so it can succeed only
 * once.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.CustomTipsView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CourseMain1Fragment_ViewBinding<T extends CourseMain1Fragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Tab row views are kept only so unbind can remove the click listeners that the constructor
   * attaches.
   */
  private View clickOneView;

  private View clickTwoView;

  private View clickThreeView;

  /**
   * source is the root view searched for every id; target is captured as final because the
   * anonymous listeners below call it.
   */
  public CourseMain1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titleBar'", TextView.class);
    target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.course_ad_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
    // findRequiredView is used instead of findRequiredViewAsType because the same untyped view is
    // needed twice: cast for the field, and kept for the listener.
    View viewSource = Utils.findRequiredView(source, R.id.item_title_one, "field 'titleOne' and method 'onViewClicked'");
    target.titleOne = Utils.castView(viewSource, R.id.item_title_one, "field 'titleOne'", RelativeLayout.class);
    clickOneView = viewSource;
    // The debouncing listener drops rapid repeated clicks; all three rows call the same
    // onViewClicked, which has to tell them apart by the clicked view's id.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View viewSource1 = Utils.findRequiredView(source, R.id.item_title_two, "field 'titleTwo' and method 'onViewClicked'");
    target.titleTwo = Utils.castView(viewSource1, R.id.item_title_two, "field 'titleTwo'", RelativeLayout.class);
    clickTwoView = viewSource1;
    viewSource1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View viewSource2 = Utils.findRequiredView(source, R.id.item_title_three, "field 'titleThree' and method 'onViewClicked'");
    target.titleThree = Utils.castView(viewSource2, R.id.item_title_three, "field 'titleThree'", RelativeLayout.class);
    clickThreeView = viewSource2;
    viewSource2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // From here on, views are bound to fields only, with no listeners.
    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.course_title_text1, "field 'titleTxt1'", TextView.class);
    target.titleTxt2 = Utils.findRequiredViewAsType(source, R.id.course_title_text2, "field 'titleTxt2'", TextView.class);
    target.titleTxt3 = Utils.findRequiredViewAsType(source, R.id.course_title_text3, "field 'titleTxt3'", TextView.class);
    // The underline views are bound as plain View, so no type check is made on them.
    target.titleView1 = Utils.findRequiredView(source, R.id.course_title_view1, "field 'titleView1'");
    target.titleView2 = Utils.findRequiredView(source, R.id.course_title_view2, "field 'titleView2'");
    target.titleView3 = Utils.findRequiredView(source, R.id.course_title_view3, "field 'titleView3'");
    target.titleBarRoot = Utils.findRequiredViewAsType(source, R.id.title_bar_root, "field 'titleBarRoot'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.m_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.fragmentStudyShowzhangjie = Utils.findRequiredViewAsType(source, R.id.fragment_study_showzhangjie, "field 'fragmentStudyShowzhangjie'", CoordinatorLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.barTxtDaiti = Utils.findRequiredViewAsType(source, R.id.title_bar_txt_daiti, "field 'barTxtDaiti'", LinearLayout.class);
    target.tipsOrderView = Utils.findRequiredViewAsType(source, R.id.course_5_tip, "field 'tipsOrderView'", CustomTipsView.class);
    target.refreshLayoutCourse = Utils.findRequiredViewAsType(source, R.id.refreshLayout_course, "field 'refreshLayoutCourse'", SwipeRefreshLayout.class);
    target.recyclerCourse = Utils.findRequiredViewAsType(source, R.id.recycler_course, "field 'recyclerCourse'", RecyclerView.class);
    target.courseOneText = Utils.findRequiredViewAsType(source, R.id.course_one_text, "field 'courseOneText'", TextView.class);
    target.loadingNoData = Utils.findRequiredViewAsType(source, R.id.loading_no_data, "field 'loadingNoData'", TextView.class);
    target.itemTitleView = Utils.findRequiredView(source, R.id.item_title_view, "field 'itemTitleView'");
    target.itemTitleLll = Utils.findRequiredViewAsType(source, R.id.item_title_ll, "field 'itemTitleLll'", LinearLayout.class);
    target.floatActionButton = Utils.findRequiredViewAsType(source, R.id.course_fragment_floating_btn, "field 'floatActionButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of this method, so a second call to unbind throws here instead
    // of running on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so the fragment's bound fields no
    // longer refer to views.
    target.titleBar = null;
    target.adLunBoPictureView = null;
    target.titleOne = null;
    target.titleTwo = null;
    target.titleThree = null;
    target.titleTxt1 = null;
    target.titleTxt2 = null;
    target.titleTxt3 = null;
    target.titleView1 = null;
    target.titleView2 = null;
    target.titleView3 = null;
    target.titleBarRoot = null;
    target.appBarLayout = null;
    target.fragmentStudyShowzhangjie = null;
    target.collapsingToolbarLayout = null;
    target.barTxtDaiti = null;
    target.tipsOrderView = null;
    target.refreshLayoutCourse = null;
    target.recyclerCourse = null;
    target.courseOneText = null;
    target.loadingNoData = null;
    target.itemTitleView = null;
    target.itemTitleLll = null;
    target.floatActionButton = null;

    // Listeners are removed so the tab row views no longer hold the anonymous listeners that
    // reference the fragment.
    clickOneView.setOnClickListener(null);
    clickOneView = null;
    clickTwoView.setOnClickListener(null);
    clickTwoView = null;
    clickThreeView.setOnClickListener(null);
    clickThreeView = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
