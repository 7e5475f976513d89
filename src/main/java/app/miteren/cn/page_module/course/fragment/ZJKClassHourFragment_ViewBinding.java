/*
 * Looks up each required child of the source view by resource id, casts it to its declared widget
 * type and stores it in the target fragment's fields. Three of those views, the download icon, the
 * download text and the new-course text, also get debounced click listeners that forward to the
 * target's onViewClicked. Those three views are kept in this object so their listeners can still
 * be removed after the target's fields are cleared. unbind must follow construction exactly once:
 * it nulls every bound field, detaches the listeners and drops the target, and a second call
 * throws.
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

public class ZJKClassHourFragment_ViewBinding<T extends ZJKClassHourFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that it has already run.
   */
  protected T target;

  /**
   * Held separately from the target's field so unbind can still reach this view to remove its
   * click listener after the field has been nulled.
   */
  private View viewZhangjiekeDownload;

  private View viewZhangjiekeDownloadTv;

  private View viewFragmentStudyNewCourseText;

  /**
   * Each findRequired call throws if the id is missing from source or the view has the wrong type;
   * the quoted description names the field, and the method where there is one, for that error
   * message.
   */
  public ZJKClassHourFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.study_fragment_circle = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle, "field 'study_fragment_circle'", NewProgressCircleView.class);
    target.study_fragment_circle1 = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle1, "field 'study_fragment_circle1'", ArcProgress.class);
    target.fragment_study_subjectname = Utils.findRequiredViewAsType(source, R.id.fragment_study_subjectname, "field 'fragment_study_subjectname'", TextView.class);
    // Lookup and cast are split here because the same View is needed both for the typed field and
    // for attaching the click listener.
    view = Utils.findRequiredView(source, R.id.zhangjieke_download, "field 'zhangjieke_download' and method 'onViewClicked'");
    target.zhangjieke_download = Utils.castView(view, R.id.zhangjieke_download, "field 'zhangjieke_download'", ImageView.class);
    viewZhangjiekeDownload = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangjieke_download_tv, "field 'zhangjieke_download_tv' and method 'onViewClicked'");
    target.zhangjieke_download_tv = Utils.castView(view, R.id.zhangjieke_download_tv, "field 'zhangjieke_download_tv'", TextView.class);
    viewZhangjiekeDownloadTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.study_fragment_circle_text = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle_text, "field 'study_fragment_circle_text'", TextView.class);
    target.fragment_study_rg = Utils.findRequiredViewAsType(source, R.id.fragment_study_rg, "field 'fragment_study_rg'", RadioGroup.class);
    target.fragment_study_newcourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_newcourse, "field 'fragment_study_newcourse'", RadioButton.class);
    target.fragment_study_precourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_precourse, "field 'fragment_study_precourse'", RadioButton.class);
    target.pager_study_already = Utils.findRequiredViewAsType(source, R.id.pager_study_already, "field 'pager_study_already'", TextView.class);
    target.study_fragment_totalname = Utils.findRequiredViewAsType(source, R.id.study_fragment_totalname, "field 'study_fragment_totalname'", TextView.class);
    target.pager_study_total = Utils.findRequiredViewAsType(source, R.id.pager_study_total, "field 'pager_study_total'", TextView.class);
    // The field name differs from the layout id: recyclerView is bound to fragment_zjk_recycler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_zjk_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewCourseText' and method 'onViewClicked'");
    target.fragmentStudyNewCourseText = Utils.castView(view, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewCourseText'", TextView.class);
    viewFragmentStudyNewCourseText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    // Guards against a second unbind, which would otherwise null fields of a fragment that may
    // already have new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

    // Listeners are removed through the views stored here, because the matching target fields were
    // set to null just above.
    viewZhangjiekeDownload.setOnClickListener(null);
    viewZhangjiekeDownload = null;
    viewZhangjiekeDownloadTv.setOnClickListener(null);
    viewZhangjiekeDownloadTv = null;
    viewFragmentStudyNewCourseText.setOnClickListener(null);
    viewFragmentStudyNewCourseText = null;

    // Cleared last so that any later unbind call fails the check at the top.
    this.target = null;
  }
}
