/*
 * Binds ZhentiActivity's views by looking each id up under source and storing it in the matching
 * target field. Butter Knife's Utils.findRequiredView throws if an id is absent, and the quoted
 * field text becomes part of that error. The back and right icons also get click listeners that
 * both call target.onViewClicked. The binder keeps those two views so that unbind can detach their
 * listeners later. Call unbind at most once, after the views are no longer used, because it clears
 * every bound field.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Binder for ZhentiActivity: its @BindView fields, and clicks on the back and ranking icons to
 * onViewClicked.
 */
public class ZhentiActivity_ViewBinding<T extends ZhentiActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null to mark the bindings as cleared.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewImageviewTitleBack;

  /**
   * Kept only so that unbind can remove the click listener from this view.
   */
  private View viewImageViewTitleRight;

  public ZhentiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the handler, so a missing view reports every
    // binding that depends on it.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    viewImageviewTitleBack = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both icons call the same onViewClicked, so the activity must tell them apart by the id of
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.imageView_title_right, "field 'imageViewTitleRight' and method 'onViewClicked'");
    target.imageViewTitleRight = Utils.castView(view, R.id.imageView_title_right, "field 'imageViewTitleRight'", ImageView.class);
    viewImageViewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // No cast is done here, so this field receives a plain View of any type.
    target.viewLine_titleBar = Utils.findRequiredView(source, R.id.view_Line_titleBar, "field 'viewLine_titleBar'");
    target.titlebar_rootview_fl = Utils.findRequiredViewAsType(source, R.id.titlebar_rootview_fl, "field 'titlebar_rootview_fl'", FrameLayout.class);
    target.everySelectSubjectVp = Utils.findRequiredViewAsType(source, R.id.every_day_select_subject_vp, "field 'everySelectSubjectVp'", MyViewPager.class);
    target.everySelectSubject = Utils.findRequiredViewAsType(source, R.id.every_day_select_subject, "field 'everySelectSubject'", SelectSubjectPubjectView.class);
    target.select_subject_ll = Utils.findRequiredViewAsType(source, R.id.select_subject_ll, "field 'select_subject_ll'", LinearLayout.class);
    target.zheTiFragment = Utils.findRequiredViewAsType(source, R.id.zhe_ti_fragment, "field 'zheTiFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local so that the null check and the clearing below work on one
    // value.
    T target = this.target;
    // A second unbind finds target null and throws, so the fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewTitleBack = null;
    target.imageViewTitleRight = null;
    target.textviewTitleBar = null;
    target.viewLine_titleBar = null;
    target.titlebar_rootview_fl = null;
    target.everySelectSubjectVp = null;
    target.everySelectSubject = null;
    target.select_subject_ll = null;
    target.zheTiFragment = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable through them.
    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;
    viewImageViewTitleRight.setOnClickListener(null);
    viewImageViewTitleRight = null;

    // Setting this to null makes any later unbind call fail fast.
    this.target = null;
  }
}
