/*
 * Wires DataReportingBGActivity's view fields and clicks with ButterKnife. The constructor looks
 * up each required view by id in source and stores it, cast, in the target's field. For the back
 * icon, the video row and both tab labels, it installs a DebouncingOnClickListener that forwards
 * to onViewClicked. It keeps its own reference to each clickable view so that unbind can detach
 * those listeners after nulling the target's fields.
 */
package app.miteren.cn.page_module.examination.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DataReportingBGActivity_ViewBinding<T extends DataReportingBGActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately because unbind nulls the target's fields first and still needs these views to
   * remove their listeners.
   */
  private View imageviewTitleBackView;

  private View reportingVideoView;

  private View reportingText1View;

  private View reportingText2View;

  public DataReportingBGActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    imageviewTitleBackView = view;
    // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive in quick
    // succession, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportingNum = Utils.findRequiredViewAsType(source, R.id.reporting_num, "field 'reportingNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reporting_video, "field 'reportingVideo' and method 'onViewClicked'");
    target.reportingVideo = Utils.castView(view, R.id.reporting_video, "field 'reportingVideo'", RelativeLayout.class);
    reportingVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportingViewPager = Utils.findRequiredViewAsType(source, R.id.reporting_view_pager, "field 'reportingViewPager'", ViewPager.class);
    // No cast is needed because reportingView1 and reportingView2 are declared as plain View.
    target.reportingView1 = Utils.findRequiredView(source, R.id.reporting_view1, "field 'reportingView1'");
    view = Utils.findRequiredView(source, R.id.reporting_text1, "field 'reportingText1' and method 'onViewClicked'");
    target.reportingText1 = Utils.castView(view, R.id.reporting_text1, "field 'reportingText1'", TextView.class);
    reportingText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reportingView2 = Utils.findRequiredView(source, R.id.reporting_view2, "field 'reportingView2'");
    view = Utils.findRequiredView(source, R.id.reporting_text2, "field 'reportingText2' and method 'onViewClicked'");
    target.reportingText2 = Utils.castView(view, R.id.reporting_text2, "field 'reportingText2'", TextView.class);
    reportingText2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.reportingNum = null;
    target.reportingVideo = null;
    target.reportingViewPager = null;
    target.reportingView1 = null;
    target.reportingText1 = null;
    target.reportingView2 = null;
    target.reportingText2 = null;

    // The anonymous listeners capture target, so clearing them drops the views' references back to
    // the activity.
    imageviewTitleBackView.setOnClickListener(null);
    imageviewTitleBackView = null;
    reportingVideoView.setOnClickListener(null);
    reportingVideoView = null;
    reportingText1View.setOnClickListener(null);
    reportingText1View = null;
    reportingText2View.setOnClickListener(null);
    reportingText2View = null;

    // Nulling target marks the binding as cleared for the guard above.
    this.target = null;
  }
}
