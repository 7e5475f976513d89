/*
 * Wires the result fragment's layout to its fields and click handling through ButterKnife helpers.
 * Five text views, two buttons and the score chart are looked up by ID and cast to their field
 * types. The two buttons and the sign-up view also get a DebouncingOnClickListener that forwards
 * to the fragment's onClick. References to those three clickable views are kept so that unbind can
 * remove their listeners. unbind then clears every field, so the fragment no longer holds the
 * views.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.miteren.cn.view.ScorePointView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MineMatchFragment_ViewBinding<T extends MineMatchFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listener set on each clickable view.
   */
  private View dataReportView;

  private View pointAninyView;

  private View joinCourseView;

  public MineMatchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvMockPeople = Utils.findRequiredViewAsType(source, R.id.mock_people_MineMatchFragment, "field 'tvMockPeople'", TextView.class);
    target.tvMockName = Utils.findRequiredViewAsType(source, R.id.mock_name_MineMatchFragment, "field 'tvMockName'", TextView.class);
    target.tvMineScore = Utils.findRequiredViewAsType(source, R.id.mine_score_MineMatchFragment, "field 'tvMineScore'", TextView.class);
    target.tvDefeat = Utils.findRequiredViewAsType(source, R.id.defeat_MineMatchFragment, "field 'tvDefeat'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.subject_name_MineMatchFragment, "field 'tvSubjectName'", TextView.class);
    // The button is looked up once and reused both for the field cast and as the click source.
    view = Utils.findRequiredView(source, R.id.data_report_MineMatchFragment, "field 'btnDataReport' and method 'onClick'");
    target.btnDataReport = Utils.castView(view, R.id.data_report_MineMatchFragment, "field 'btnDataReport'", Button.class);
    dataReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_aniay_MineMatchFragment, "field 'btnPointAniny' and method 'onClick'");
    target.btnPointAniny = Utils.castView(view, R.id.point_aniay_MineMatchFragment, "field 'btnPointAniny'", Button.class);
    pointAninyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cusScorePoint = Utils.findRequiredViewAsType(source, R.id.score_point_MineMatchFragment, "field 'cusScorePoint'", ScorePointView.class);
    // The sign-up view has no field in the fragment; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.join_course_MineMatchFragment, "method 'onClick'");
    joinCourseView = view;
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
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMockPeople = null;
    target.tvMockName = null;
    target.tvMineScore = null;
    target.tvDefeat = null;
    target.tvSubjectName = null;
    target.btnDataReport = null;
    target.btnPointAniny = null;
    target.cusScorePoint = null;

    // Detaching the listeners stops clicks from reaching the fragment after unbind.
    dataReportView.setOnClickListener(null);
    dataReportView = null;
    pointAninyView.setOnClickListener(null);
    pointAninyView = null;
    joinCourseView.setOnClickListener(null);
    joinCourseView = null;

    this.target = null;
  }
}
