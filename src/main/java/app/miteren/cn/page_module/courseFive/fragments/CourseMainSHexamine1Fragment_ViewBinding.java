/*
 * Wires the views of a course page layout into a CourseMainSHexamine1Fragment. The constructor
 * looks up each required view by id under the given root, casts it, stores it in a field of the
 * target, and hooks the three title rows to the target's onViewClicked. unbind reverses this,
 * clearing every field and click listener so that none of them still points at the views once they
 * are torn down. The constructor runs once, before unbind, and unbind may run only once.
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

public class CourseMainSHexamine1Fragment_ViewBinding<T extends CourseMainSHexamine1Fragment> implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can take the click listener off the first title row; the two fields below
   * do the same for the other rows.
   */
  private View titleOneView;

  private View titleTwoView;

  private View titleThreeView;

  /**
   * Every lookup here is required. If an id is absent from source, or a view has the wrong class,
   * the Utils call throws and the quoted field name appears in the message, so the layout and this
   * list must change together.
   */
  public CourseMainSHexamine1Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar_txt, "field 'titleBar'", TextView.class);
    target.adLunBoPictureView = Utils.findRequiredViewAsType(source, R.id.course_ad_picture_view, "field 'adLunBoPictureView'", AdLunBoPictureView.class);
    // Reused for each clickable row: it is first found as a plain View, then cast for the field,
    // kept for unbind, and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.item_title_one, "field 'titleOne' and method 'onViewClicked'");
    target.titleOne = Utils.castView(view, R.id.item_title_one, "field 'titleOne'", RelativeLayout.class);
    titleOneView = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once. All three rows share the one handler, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_title_two, "field 'titleTwo' and method 'onViewClicked'");
    target.titleTwo = Utils.castView(view, R.id.item_title_two, "field 'titleTwo'", RelativeLayout.class);
    titleTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_title_three, "field 'titleThree' and method 'onViewClicked'");
    target.titleThree = Utils.castView(view, R.id.item_title_three, "field 'titleThree'", RelativeLayout.class);
    titleThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    target.titleTxt1 = Utils.findRequiredViewAsType(source, R.id.course_title_text1, "field 'titleTxt1'", TextView.class);
    target.titleTxt2 = Utils.findRequiredViewAsType(source, R.id.course_title_text2, "field 'titleTxt2'", TextView.class);
    target.titleTxt3 = Utils.findRequiredViewAsType(source, R.id.course_title_text3, "field 'titleTxt3'", TextView.class);
    // These three are stored as plain View, so no cast or type check happens.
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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


    // Listeners are removed as well as fields cleared, because each row's listener captures the
    // target and would keep the fragment reachable from the view.
    this.titleOneView.setOnClickListener(null);
    this.titleOneView = null;
    this.titleTwoView.setOnClickListener(null);
    this.titleTwoView = null;
    this.titleThreeView.setOnClickListener(null);
    this.titleThreeView = null;
    this.target = null;
  }
}
