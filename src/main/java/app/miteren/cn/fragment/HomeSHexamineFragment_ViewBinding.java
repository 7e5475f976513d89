/*
 * Binds HomeSHexamineFragment's view fields and click handler to an inflated layout using
 * ButterKnife's internal helpers. The constructor finds each view by id and casts it to the
 * field's type. For five clickable views it also sets a DebouncingOnClickListener that forwards to
 * the fragment's single onClick. unbind sets every field to null and removes those listeners, and
 * a second unbind throws IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.MyViewPager;
import app.miteren.cn.view.SelectSubjectPubjectView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Generic over T so that a subclass of the fragment can use the same binding.
 */
public class HomeSHexamineFragment_ViewBinding<T extends HomeSHexamineFragment> implements Unbinder {
  /**
   * Held until unbind and null after it, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View viewContinueClick;

  private View viewFloatMemberClose;

  private View viewFloatMemberLayout;

  private View viewChangeExamLayout;

  private View viewDismissLastButton;

  /**
   * Each lookup uses the required variants, which fail with the quoted field description when an
   * id is missing or the view has the wrong type, so every layout from createView must have all
   * these ids.
   */
  public HomeSHexamineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.topImg = Utils.findRequiredViewAsType(source, R.id.home_fragment_top_img, "field 'topImg'", ImageView.class);
    target.topBarView = Utils.findRequiredView(source, R.id.top_bar_view, "field 'topBarView'");
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.fragment_title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.tvExamName = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_name_text, "field 'tvExamName'", TextView.class);
    target.changeExamIcon = Utils.findRequiredViewAsType(source, R.id.home_fragment_change_exam_icon, "field 'changeExamIcon'", ImageView.class);
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_count_down_text, "field 'tvCountDown'", TextView.class);
    target.tvCountDownLL = Utils.findRequiredViewAsType(source, R.id.home_fragment_exam_count_down_ll, "field 'tvCountDownLL'", LinearLayout.class);
    target.topTab = Utils.findRequiredViewAsType(source, R.id.home_fragment_top_tab, "field 'topTab'", SelectSubjectPubjectView.class);
    target.bottonLine = Utils.findRequiredView(source, R.id.tool_bar_bottom_line, "field 'bottonLine'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.home_fragment_toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.home_fragment_view_pager, "field 'mViewPager'", MyViewPager.class);
    target.main_continue_last_study = Utils.findRequiredViewAsType(source, R.id.main_continue_last_study, "field 'main_continue_last_study'", LinearLayout.class);
    target.main_last_textview = Utils.findRequiredViewAsType(source, R.id.main_last_textview, "field 'main_last_textview'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.main_last_continue_click, "field 'main_last_continue_click' and method 'onClick'");
    target.main_last_continue_click = Utils.castView(view, R.id.main_last_continue_click, "field 'main_last_continue_click'", TextView.class);
    viewContinueClick = view;
    // The debouncing listener drops a rapid repeat click before onClick is reached, and the
    // fragment adds its own fast-click checks on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    view = Utils.findRequiredView(source, R.id.home_fragment_get_member_float_layout, "field 'floatMemberLayout' and method 'onClick'");
    target.floatMemberLayout = Utils.castView(view, R.id.home_fragment_get_member_float_layout, "field 'floatMemberLayout'", RelativeLayout.class);
    viewFloatMemberLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    target.floatMemberImg = Utils.findRequiredViewAsType(source, R.id.home_fragment_get_member_img, "field 'floatMemberImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_fragment_get_member_close, "field 'floatMemberClose' and method 'onClick'");
    target.floatMemberClose = Utils.castView(view, R.id.home_fragment_get_member_close, "field 'floatMemberClose'", ImageView.class);
    viewFloatMemberClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The change-exam and dismiss views are click targets only, so they get listeners but no field
    // in the fragment.
    view = Utils.findRequiredView(source, R.id.home_fragment_change_exam_layout, "method 'onClick'");
    viewChangeExamLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.main_dismiss_last_button, "method 'onClick'");
    viewDismissLastButton = view;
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
    // target is cleared at the end of the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topImg = null;
    target.topBarView = null;
    target.titleLayout = null;
    target.tvExamName = null;
    target.changeExamIcon = null;
    target.tvCountDown = null;
    target.tvCountDownLL = null;
    target.topTab = null;
    target.bottonLine = null;
    target.mAppBarLayout = null;
    target.toolbarLayout = null;
    target.mViewPager = null;
    target.main_continue_last_study = null;
    target.main_last_textview = null;
    target.main_last_continue_click = null;
    target.bottomView = null;
    target.floatMemberLayout = null;
    target.floatMemberImg = null;
    target.floatMemberClose = null;

    // Removing the listeners means the views no longer reach the fragment through the anonymous
    // forwarding listeners.
    viewContinueClick.setOnClickListener(null);
    viewContinueClick = null;
    viewFloatMemberLayout.setOnClickListener(null);
    viewFloatMemberLayout = null;
    viewFloatMemberClose.setOnClickListener(null);
    viewFloatMemberClose = null;
    viewChangeExamLayout.setOnClickListener(null);
    viewChangeExamLayout = null;
    viewDismissLastButton.setOnClickListener(null);
    viewDismissLastButton = null;
    this.target = null;
  }
}
