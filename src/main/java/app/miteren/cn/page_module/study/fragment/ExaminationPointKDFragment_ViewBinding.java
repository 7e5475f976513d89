/*
 * Binds the views of an inflated exam-point fragment layout to the fields of an
 * ExaminationPointKDFragment and later releases them. The constructor looks up each view by
 * resource id, assigns it to the matching target field and wires the buy button's click to the
 * fragment's onViewClicked. unbind must be called once, after which every bound field is null and
 * the button listener is detached; a second call throws.
 */
package app.miteren.cn.page_module.study.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ArcProgress;
import app.miteren.cn.view.NewProgressCircleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Typed on T so the same binder also serves subclasses of the fragment, with every field
 * assignment going straight into the target instance.
 */
public class ExaminationPointKDFragment_ViewBinding<T extends ExaminationPointKDFragment> implements Unbinder {
  /**
   * Non-null only while bound; unbind uses a null value here as its "already cleared" marker.
   */
  protected T target;

  /**
   * Held separately so unbind can still reach the button to remove its listener after
   * target.btnBuyZiYou has been nulled.
   */
  private View buyZiYouButton;

  /**
   * source must be the root of the fragment's inflated layout; each required lookup throws with
   * the quoted field description if the id is absent or the view has the wrong type, so layout
   * changes fail here rather than later.
   */
  public ExaminationPointKDFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvBuyZiYou = Utils.findRequiredViewAsType(source, R.id.tv_buy_zi_you, "field 'tvBuyZiYou'", TextView.class);
    // Fetched as a plain View first because the same instance feeds both the typed field and the
    // click listener, which is why the description names both.
    View view = Utils.findRequiredView(source, R.id.btn_buy_zi_you, "field 'btnBuyZiYou' and method 'onViewClicked'");
    target.btnBuyZiYou = Utils.castView(view, R.id.btn_buy_zi_you, "field 'btnBuyZiYou'", ImageView.class);
    buyZiYouButton = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so rapid taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // Lookups after the button are independent of each other, so their order carries no meaning.
    target.buyZiyou = Utils.findRequiredViewAsType(source, R.id.buy_ziyou, "field 'buyZiyou'", RelativeLayout.class);
    target.testPointBuyWeb = Utils.findRequiredViewAsType(source, R.id.test_point_buy_web, "field 'testPointBuyWeb'", WebView.class);
    target.studyFragmentCircle = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle, "field 'studyFragmentCircle'", NewProgressCircleView.class);
    target.fragmentStudySubjectname = Utils.findRequiredViewAsType(source, R.id.fragment_study_subjectname, "field 'fragmentStudySubjectname'", TextView.class);
    target.zhangjiekeDownload = Utils.findRequiredViewAsType(source, R.id.zhangjieke_download, "field 'zhangjiekeDownload'", ImageView.class);
    target.fragmentStudyNewcourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_newcourse, "field 'fragmentStudyNewcourse'", RadioButton.class);
    target.fragmentStudyPrecourse = Utils.findRequiredViewAsType(source, R.id.fragment_study_precourse, "field 'fragmentStudyPrecourse'", RadioButton.class);
    target.fragmentStudyRg = Utils.findRequiredViewAsType(source, R.id.fragment_study_rg, "field 'fragmentStudyRg'", RadioGroup.class);
    target.studyFragmentAlreadyname = Utils.findRequiredViewAsType(source, R.id.study_fragment_alreadyname, "field 'studyFragmentAlreadyname'", TextView.class);
    target.pagerStudyAlready = Utils.findRequiredViewAsType(source, R.id.pager_study_already, "field 'pagerStudyAlready'", TextView.class);
    target.studyFragmentTotalname = Utils.findRequiredViewAsType(source, R.id.study_fragment_totalname, "field 'studyFragmentTotalname'", TextView.class);
    target.pagerStudyTotal = Utils.findRequiredViewAsType(source, R.id.pager_study_total, "field 'pagerStudyTotal'", TextView.class);
    target.mainPointInfo = Utils.findRequiredViewAsType(source, R.id.main_point_info, "field 'mainPointInfo'", LinearLayout.class);
    target.pointElv = Utils.findRequiredViewAsType(source, R.id.point_elv, "field 'pointElv'", RecyclerView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.fragmentStudyNewcourseText = Utils.findRequiredViewAsType(source, R.id.fragment_study_newcourse_text, "field 'fragmentStudyNewcourseText'", TextView.class);
    target.identificationTextLl = Utils.findRequiredViewAsType(source, R.id.identification_text_ll, "field 'identificationTextLl'", LinearLayout.class);
    target.studyDataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_study_data_layout, "field 'studyDataLayout'", LinearLayout.class);
    target.study_fragment_circle1 = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle1, "field 'study_fragment_circle1'", ArcProgress.class);
    target.zhangjieke_download_tv = Utils.findRequiredViewAsType(source, R.id.zhangjieke_download_tv, "field 'zhangjieke_download_tv'", TextView.class);
    target.study_fragment_circle_text = Utils.findRequiredViewAsType(source, R.id.study_fragment_circle_text, "field 'study_fragment_circle_text'", TextView.class);
    target.main_point_kd_ll = Utils.findRequiredViewAsType(source, R.id.main_point_kd_ll, "field 'main_point_kd_ll'", LinearLayout.class);
    // Any view added to the binding needs a matching null assignment in unbind, or the fragment
    // keeps a reference to a view from a destroyed layout.
    target.gaoLunBo = Utils.findRequiredViewAsType(source, R.id.gao_lun_bo, "field 'gaoLunBo'", AdLunBoPictureView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against double unbinding: the first call nulls this.target at its end, so a repeat
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each bound field is reset so the fragment holds no views once its layout is gone.
    target.tvBuyZiYou = null;
    target.btnBuyZiYou = null;
    target.buyZiyou = null;
    target.testPointBuyWeb = null;
    target.studyFragmentCircle = null;
    target.fragmentStudySubjectname = null;
    target.zhangjiekeDownload = null;
    target.fragmentStudyNewcourse = null;
    target.fragmentStudyPrecourse = null;
    target.fragmentStudyRg = null;
    target.studyFragmentAlreadyname = null;
    target.pagerStudyAlready = null;
    target.studyFragmentTotalname = null;
    target.pagerStudyTotal = null;
    target.mainPointInfo = null;
    target.pointElv = null;
    target.nestedScrollview = null;
    target.fragmentStudyNewcourseText = null;
    target.identificationTextLl = null;
    target.studyDataLayout = null;
    target.study_fragment_circle1 = null;
    target.zhangjieke_download_tv = null;
    target.study_fragment_circle_text = null;
    target.main_point_kd_ll = null;
    target.gaoLunBo = null;

    // Uses the stored view because the fragment's own button field was already cleared above.
    buyZiYouButton.setOnClickListener(null);
    buyZiYouButton = null;

    // Cleared last, marking the binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
