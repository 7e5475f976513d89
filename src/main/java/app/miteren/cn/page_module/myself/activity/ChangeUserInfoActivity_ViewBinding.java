/*
 * Butter Knife binder for the user-info screen. The constructor finds every required view in
 * source, assigns thirty-five of them to fields of the activity, and attaches a debounced click
 * listener to sixteen views. All sixteen listeners call the one target method onViewClicked(View),
 * so the activity has to tell the rows apart by the id of the view it receives. Each clickable
 * view is also kept in a private field here so unbind can remove its listener. Four of them (the
 * sex, birthday, vocation and test-time rows) have no activity field at all.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ChangeUserInfoActivity_ViewBinding<T extends ChangeUserInfoActivity> implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * First of sixteen listener holders. Each keeps its clicked view reachable after the matching
   * target field, if there is one, has been nulled.
   */
  private View titleBackView;

  private View upHeaderView;

  private View changeNicketView;

  private View concernExamView;

  private View weixinView;

  private View passView;

  private View qualificationsView;

  private View accountView;

  private View workCompanyView;

  private View universityView;

  private View zoneView;

  private View facultyView;

  private View sexView;

  /**
   * The birthday row has no target field, so this reference is the binder's only handle for
   * detaching its listener.
   */
  private View birthdayView;

  private View vocationView;

  private View testTimeView;

  /**
   * Each required lookup throws as soon as its id is missing, so a layout lacking any one of these
   * views fails here and no later field is assigned.
   */
  public ChangeUserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and it is copied into its dedicated holder field
    // before the next lookup overwrites it.
    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // The description names both the field and the method, and Butter Knife puts it into the error
    // message when the id is missing.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    // The debounced listener ignores a tap that arrives in quick succession after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on, so onViewClicked must branch on v.getId(). A new
        // clickable row needs a case there as well as a binding here.
        target.onViewClicked(v);
      }
    });
    target.textviewTitleRight = Utils.findRequiredViewAsType(source, R.id.textview_title_right, "field 'textviewTitleRight'", TextView.class);
    target.imageViewTitleRight = Utils.findRequiredViewAsType(source, R.id.imageView_title_right, "field 'imageViewTitleRight'", ImageView.class);
    target.imageviewTitleRightLeft = Utils.findRequiredViewAsType(source, R.id.imageview_title_right_left, "field 'imageviewTitleRightLeft'", ImageView.class);
    target.tvTitleRightTop = Utils.findRequiredViewAsType(source, R.id.tv_title_right_top, "field 'tvTitleRightTop'", TextView.class);
    target.titlebarRootviewFl = Utils.findRequiredViewAsType(source, R.id.titlebar_rootview_fl, "field 'titlebarRootviewFl'", FrameLayout.class);
    // tvSexShow is display-only; taps on the sex row arrive through relativeSex further down.
    target.tvSexShow = Utils.findRequiredViewAsType(source, R.id.tvSexShow, "field 'tvSexShow'", TextView.class);
    // The header image itself gets no listener; taps are caught by the enclosing user_up_header
    // row bound next.
    target.userUploadHeader = Utils.findRequiredViewAsType(source, R.id.user_upload_header, "field 'userUploadHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.user_up_header, "field 'userUpHeader' and method 'onViewClicked'");
    target.userUpHeader = Utils.castView(view, R.id.user_up_header, "field 'userUpHeader'", RelativeLayout.class);
    upHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.usernameNiket = Utils.findRequiredViewAsType(source, R.id.username_niket, "field 'usernameNiket'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_nicket, "field 'changeNicket' and method 'onViewClicked'");
    target.changeNicket = Utils.castView(view, R.id.change_nicket, "field 'changeNicket'", RelativeLayout.class);
    changeNicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two radio buttons and their group are bound without any listener from this binder.
    target.sexChangeMan = Utils.findRequiredViewAsType(source, R.id.sex_change_man, "field 'sexChangeMan'", RadioButton.class);
    target.sexChangeFemale = Utils.findRequiredViewAsType(source, R.id.sex_change_female, "field 'sexChangeFemale'", RadioButton.class);
    target.sexChangeRg = Utils.findRequiredViewAsType(source, R.id.sex_change_rg, "field 'sexChangeRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.user_concern_exam, "field 'userConcernExam' and method 'onViewClicked'");
    target.userConcernExam = Utils.castView(view, R.id.user_concern_exam, "field 'userConcernExam'", TextView.class);
    concernExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like concernExam, the weixin, pass and account entries bind a TextView as both the field and
    // the click source, not a row layout.
    view = Utils.findRequiredView(source, R.id.change_user_weixin, "field 'changeUserWeixin' and method 'onViewClicked'");
    target.changeUserWeixin = Utils.castView(view, R.id.change_user_weixin, "field 'changeUserWeixin'", TextView.class);
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_user_pass, "field 'changeUserPass' and method 'onViewClicked'");
    target.changeUserPass = Utils.castView(view, R.id.change_user_pass, "field 'changeUserPass'", TextView.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The name label is bound read-only; the clickable area is user_qualifications_rll.
    target.userQualificationsName = Utils.findRequiredViewAsType(source, R.id.user_qualifications_name, "field 'userQualificationsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_qualifications_rll, "field 'userQualificationsRll' and method 'onViewClicked'");
    target.userQualificationsRll = Utils.castView(view, R.id.user_qualifications_rll, "field 'userQualificationsRll'", RelativeLayout.class);
    qualificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_user_account, "field 'changeUserAccount' and method 'onViewClicked'");
    target.changeUserAccount = Utils.castView(view, R.id.change_user_account, "field 'changeUserAccount'", TextView.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name workCompany differs from the id user_work_company_rl. The quoted string is
    // only used in error text; the id decides which view is found.
    view = Utils.findRequiredView(source, R.id.user_work_company_rl, "field 'workCompany' and method 'onViewClicked'");
    target.workCompany = Utils.castView(view, R.id.user_work_company_rl, "field 'workCompany'", RelativeLayout.class);
    workCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.workCompanyName = Utils.findRequiredViewAsType(source, R.id.user_work_company_name, "field 'workCompanyName'", TextView.class);
    // The vocation and test-time labels are bound here, while their clickable rows are bound at
    // the end with no field.
    target.tvVocation = Utils.findRequiredViewAsType(source, R.id.vocation_name, "field 'tvVocation'", TextView.class);
    target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tvTestTime, "field 'tvTestTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_university_rl, "field 'university' and method 'onViewClicked'");
    target.university = Utils.castView(view, R.id.user_university_rl, "field 'university'", RelativeLayout.class);
    universityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.universityName = Utils.findRequiredViewAsType(source, R.id.user_university_name, "field 'universityName'", TextView.class);
    // The field keeps the id's underscore name, so the activity must declare user_zone_rll with
    // exactly that name.
    view = Utils.findRequiredView(source, R.id.user_zone_rll, "field 'user_zone_rll' and method 'onViewClicked'");
    target.user_zone_rll = Utils.castView(view, R.id.user_zone_rll, "field 'user_zone_rll'", RelativeLayout.class);
    zoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.user_select_zone = Utils.findRequiredViewAsType(source, R.id.user_select_zone, "field 'user_select_zone'", TextView.class);
    target.tvBirthdayShow = Utils.findRequiredViewAsType(source, R.id.tvBirthdayShow, "field 'tvBirthdayShow'", TextView.class);
    // Ids carrying the _changeUserInfoActivity suffix still bind to short field names; only the id
    // has to match the layout.
    target.linearJiFenParent = Utils.findRequiredViewAsType(source, R.id.linearJiFenParent_changeUserInfoActivity, "field 'linearJiFenParent'", LinearLayout.class);
    target.tvJiFenContent = Utils.findRequiredViewAsType(source, R.id.tvJiFenContent_changeUserInfoActivity, "field 'tvJiFenContent'", TextView.class);
    // changUserWeCha is a separate label from the clickable changeUserWeixin text.
    target.changUserWeCha = Utils.findRequiredViewAsType(source, R.id.chang_user_we_cha, "field 'changUserWeCha'", TextView.class);
    target.user_faculty_name = Utils.findRequiredViewAsType(source, R.id.user_faculty_name, "field 'user_faculty_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_faculty_rl, "field 'userFacultyRl' and method 'onViewClicked'");
    target.userFacultyRl = Utils.castView(view, R.id.user_faculty_rl, "field 'userFacultyRl'", RelativeLayout.class);
    facultyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method because no target field receives this row. The same
    // holds for the three rows after it.
    view = Utils.findRequiredView(source, R.id.relativeSex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday_rl, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeVocation, "method 'onViewClicked'");
    vocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeTestTime, "method 'onViewClicked'");
    testTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor in two phases: target fields first, then the listeners on the held
   * views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind the activity must not touch these fields, or it gets a NullPointerException.
    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.textviewTitleRight = null;
    target.imageViewTitleRight = null;
    target.imageviewTitleRightLeft = null;
    target.tvTitleRightTop = null;
    target.titlebarRootviewFl = null;
    target.tvSexShow = null;
    target.userUploadHeader = null;
    target.userUpHeader = null;
    target.usernameNiket = null;
    target.changeNicket = null;
    target.sexChangeMan = null;
    target.sexChangeFemale = null;
    target.sexChangeRg = null;
    target.userConcernExam = null;
    target.changeUserWeixin = null;
    target.changeUserPass = null;
    target.userQualificationsName = null;
    target.userQualificationsRll = null;
    target.changeUserAccount = null;
    target.workCompany = null;
    target.workCompanyName = null;
    target.tvVocation = null;
    target.tvTestTime = null;
    target.university = null;
    target.universityName = null;
    target.user_zone_rll = null;
    target.user_select_zone = null;
    target.tvBirthdayShow = null;
    target.linearJiFenParent = null;
    target.tvJiFenContent = null;
    target.changUserWeCha = null;
    target.user_faculty_name = null;
    target.userFacultyRl = null;

    // Removing each listener drops the anonymous class, which holds a reference to target.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    upHeaderView.setOnClickListener(null);
    upHeaderView = null;
    changeNicketView.setOnClickListener(null);
    changeNicketView = null;
    concernExamView.setOnClickListener(null);
    concernExamView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    passView.setOnClickListener(null);
    passView = null;
    qualificationsView.setOnClickListener(null);
    qualificationsView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    workCompanyView.setOnClickListener(null);
    workCompanyView = null;
    universityView.setOnClickListener(null);
    universityView = null;
    zoneView.setOnClickListener(null);
    zoneView = null;
    facultyView.setOnClickListener(null);
    facultyView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    vocationView.setOnClickListener(null);
    vocationView = null;
    testTimeView.setOnClickListener(null);
    testTimeView = null;

    // Clearing target last is what makes the guard above throw on any later call.
    this.target = null;
  }
}
