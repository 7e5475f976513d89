/*
 * Looks up the title-bar, fragment host, carousel, pager and subject-selector views in a given
 * root view and stores them into fields of the target activity, then undoes that on unbind. Three
 * of the views (the right image, the back image and the right text) also get click listeners that
 * all forward to the target's single onViewClicked(View), passing the clicked view so the activity
 * can tell them apart. The constructor needs the inflated layout as source, and unbind clears the
 * target fields, detaches the listeners and can succeed only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TestPointActivity_ViewBinding<T extends TestPointActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * The three clickable views are kept here, apart from the target's fields, so unbind can still
   * remove their listeners after those fields are cleared.
   */
  private View viewImageViewTitleRight;

  private View viewImageviewTitleBack;

  private View viewTextviewTitleRight;

  public TestPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // Each required lookup fails with an exception naming the field when the id is missing from
    // the layout, so a layout edit that drops one of these ids breaks binding at once rather than
    // later.
    view = Utils.findRequiredView(source, R.id.imageView_title_right, "field 'imageViewTitleRight' and method 'onViewClicked'");
    target.imageViewTitleRight = Utils.castView(view, R.id.imageView_title_right, "field 'imageViewTitleRight'", ImageView.class);
    viewImageViewTitleRight = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    viewImageviewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_title_right, "field 'textviewTitleRight' and method 'onViewClicked'");
    target.textviewTitleRight = Utils.castView(view, R.id.textview_title_right, "field 'textviewTitleRight'", TextView.class);
    viewTextviewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.test_point_title = Utils.findRequiredView(source, R.id.test_point_title, "field 'test_point_title'");
    target.testPointFragment = Utils.findRequiredViewAsType(source, R.id.test_point_fragment, "field 'testPointFragment'", FrameLayout.class);
    target.viewLine_titleBar = Utils.findRequiredView(source, R.id.viewLine_titleBar, "field 'viewLine_titleBar'");
    target.gaoLunBo = Utils.findRequiredViewAsType(source, R.id.gao_lun_bo, "field 'gaoLunBo'", AdLunBoPictureView.class);
    target.titlebar_rootview_fl = Utils.findRequiredViewAsType(source, R.id.titlebar_rootview_fl, "field 'titlebar_rootview_fl'", FrameLayout.class);
    target.everySelectSubjectVp = Utils.findRequiredViewAsType(source, R.id.every_select_subject_vp, "field 'everySelectSubjectVp'", MyViewPager.class);
    target.everySelectSubject = Utils.findRequiredViewAsType(source, R.id.every_select_subject, "field 'everySelectSubject'", SelectSubjectPubjectView.class);
    target.select_subject_ll = Utils.findRequiredViewAsType(source, R.id.select_subject_ll, "field 'select_subject_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageViewTitleRight = null;
    target.imageviewTitleBack = null;
    target.textviewTitleRight = null;
    target.test_point_title = null;
    target.testPointFragment = null;
    target.viewLine_titleBar = null;
    target.gaoLunBo = null;
    target.titlebar_rootview_fl = null;
    target.everySelectSubjectVp = null;
    target.everySelectSubject = null;
    target.select_subject_ll = null;

    // Removing the listeners from the saved views stops them from keeping a reference to the
    // target activity.
    viewImageViewTitleRight.setOnClickListener(null);
    viewImageViewTitleRight = null;
    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;
    viewTextviewTitleRight.setOnClickListener(null);
    viewTextviewTitleRight = null;

    this.target = null;
  }
}
