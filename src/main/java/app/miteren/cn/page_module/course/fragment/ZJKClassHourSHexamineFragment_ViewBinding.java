/*
 * Butter Knife view binding for the fragment: the constructor finds each required view in the
 * inflated layout, stores it in the target's field, and routes clicks on three views to the
 * target's onViewClicked. Those three views are also kept in this object so that unbind can detach
 * their listeners. Call unbind once, after the view is no longer needed. It nulls every bound
 * field on the target, and a second call throws IllegalStateException.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.miteren.cn.view.ArcProgress;
import app.miteren.cn.view.NewProgressCircleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ZJKClassHourSHexamineFragment_ViewBinding<T extends ZJKClassHourSHexamineFragment> implements Unbinder {
  /**
   * The bound fragment. It is set to null by unbind, and that null marks the binding as cleared.
   */
  protected T target;

  /**
   * Held only so that unbind can remove the click listener from the download icon.
   */
  private View downloadView;

  private View downloadTextView;

  private View newCourseTextView;

  /**
   * source must be the root of the already-inflated layout. Each Utils lookup throws if an id is
   * absent or the view has a different type, and the quoted description is used in that error
   * message.
   */
  public ZJKClassHourSHexamineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.study_fragment_circle = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle, "field 'study_fragment_circle'", NewProgressCircleView.class);
    target.study_fragment_circle1 = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle1, "field 'study_fragment_circle1'", ArcProgress.class);
    target.fragment_study_subjectname = Utils.findRequiredViewAsType(source, R.id.fragment_study_subjectname, "field 'fragment_study_subjectname'", TextView.class);
    View view;
    // The view is looked up untyped first because it is needed both as a typed field and as a
    // click target.
    view = Utils.findRequiredView(source, R.id.zhangjieke_download, "field 'zhangjieke_download' and method 'onViewClicked'");
    target.zhangjieke_download = Utils.castView(view, R.id.zhangjieke_download, "field 'zhangjieke_download'", ImageView.class);
    downloadView = view;
    // Butter Knife's debouncing listener drops further clicks until the current one has been
    // handled, so rapid double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The download label has the same handler as the download icon. The clicked view is passed
    // through, so onViewClicked receives whichever of the two was tapped.
    view = Utils.findRequiredView(source, R.id.zhangjieke_download_tv, "field 'zhangjieke_download_tv' and method 'onViewClicked'");
    target.zhangjieke_download_tv = Utils.castView(view, R.id.zhangjieke_download_tv, "field 'zhangjieke_download_tv'", TextView.class);
    downloadTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.study_fragment_circle_text = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle_text, "field 'study_fragment_circle_text'", TextView.class);
    target.fragment_study_rg = Utils.findRequiredViewAsType(source, R.id.fragment_study_rg, "field 'fragment_study_rg'", RadioGroup.class);
    target.fragment_study_newcourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_newcourse, "field 'fragment_study_newcourse'", RadioButton.class);
    target.fragment_study_precourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_precourse, "field 'fragment_study_precourse'", RadioButton.class);
    target.pager_study_already = Utils.findRequiredViewAsType(source, R.id.pager_study_already, "field 'pager_study_already'", TextView.class);
    target.study_fragment_totalname = Utils.findRequiredViewAsType(source, R.id.study_fragment_totalname, "field 'study_fragment_totalname'", TextView.class);
    target.pager_study_total = Utils.findRequiredViewAsType(source, R.id.pager_study_total, "field 'pager_study_total'", TextView.class);
    // The field name differs from the layout id here, so renaming the id in XML means changing
    // this line as well.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_zjk_recycler, "field 'recyclerView'", RecyclerView.class);
    // This is the third clickable view, handled the same way as the two download views.
    view = Utils.findRequiredView(source, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewCourseText' and method 'onViewClicked'");
    target.fragmentStudyNewCourseText = Utils.castView(view, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewCourseText'", TextView.class);
    newCourseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.noStudyDataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_no_data_layout, "field 'noStudyDataLayout'", LinearLayout.class);
    target.tvNoStudyData = Utils.findRequiredViewAsType(source, R.id.fragment_study_no_data_text, "field 'tvNoStudyData'", TextView.class);
    target.studyDataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_data_layout, "field 'studyDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, which would otherwise fail below on the already-null
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the fragment outlive its view hierarchy without keeping
    // destroyed views alive.
    target.study_fragment_circle = null;
    target.study_fragment_circle1 = null;
    target.fragment_study_subjectname = null;
    target.zhangjieke_download = null;
    target.zhangjieke_download_tv = null;
    target.study_fragment_circle_text = null;
    target.fragment_study_rg = null;
    target.fragment_study_newcourse = null;
    target.fragment_study_precourse = null;
    target.pager_study_already = null;
    target.study_fragment_totalname = null;
    target.pager_study_total = null;
    target.recyclerView = null;
    target.fragmentStudyNewCourseText = null;
    target.nestedScrollView = null;
    target.noStudyDataLayout = null;
    target.tvNoStudyData = null;
    target.studyDataLayout = null;

    // The listeners capture target, so they are removed before the view references are dropped.
    downloadView.setOnClickListener(null);
    downloadView = null;
    downloadTextView.setOnClickListener(null);
    downloadTextView = null;
    newCourseTextView.setOnClickListener(null);
    newCourseTextView = null;
    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
