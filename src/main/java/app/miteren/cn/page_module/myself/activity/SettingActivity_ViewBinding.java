/*
 * Connects SettingActivity's view fields to views in its layout and sends their clicks to
 * onViewClicked. The constructor looks up each view by id in source, casts it into the matching
 * target field and, for clickable views, keeps a private reference and attaches a debouncing
 * listener. unbind undoes this: it sets the target's fields to null, removes the listeners through
 * the private references and drops target, so any later call to unbind throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings were already cleared.
   */
  protected T target;

  /**
   * These private references let unbind remove each click listener after the target's fields are
   * set to null. flowDownloadView and privacySettingView have no matching field on the target.
   */
  private View titleBackView;

  private View myBindingView;

  private View settingZoneView;

  private View userQualificationsView;

  private View modeNightView;

  private View clearCacheView;

  private View downloadManagerView;

  private View downloadView;

  private View myselfAppView;

  private View changeUrl1View;

  private View changeUrl2View;

  private View changeUrl3View;

  private View changeLoginView;

  private View exitLoginView;

  private View flowDownloadView;

  private View privacySettingView;

  /**
   * Each findRequiredView call fails with its description string when the id is missing from
   * source, so every bound id must exist in the layout.
   */
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The title text is bound as a field only and gets no click listener.
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    // The debouncing listener drops rapid repeat clicks before passing the view on, so
    // onViewClicked can read the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_binding, "field 'myBinding' and method 'onViewClicked'");
    target.myBinding = Utils.castView(view, R.id.my_binding, "field 'myBinding'", TextView.class);
    myBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Zone and education labels are fields only; onActivityResult and showUserZone write to them.
    target.settingSelectZone = Utils.findRequiredViewAsType(source, R.id.setting_select_zone, "field 'settingSelectZone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_zone, "field 'settingZone' and method 'onViewClicked'");
    target.settingZone = Utils.castView(view, R.id.setting_zone, "field 'settingZone'", RelativeLayout.class);
    settingZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound without a listener; the clickable row is userQualificationsRll, bound next.
    target.settingEducationName = Utils.findRequiredViewAsType(source, R.id.setting_education_name, "field 'settingEducationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_qualifications_rll, "field 'userQualificationsRll' and method 'onViewClicked'");
    target.userQualificationsRll = Utils.castView(view, R.id.user_qualifications_rll, "field 'userQualificationsRll'", RelativeLayout.class);
    userQualificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_mode_night, "field 'myselfModeNight' and method 'onViewClicked'");
    target.myselfModeNight = Utils.castView(view, R.id.myself_mode_night, "field 'myselfModeNight'", TextView.class);
    modeNightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clearCache, "field 'setting_clearCache' and method 'onViewClicked'");
    target.setting_clearCache = Utils.castView(view, R.id.setting_clearCache, "field 'setting_clearCache'", TextView.class);
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_download_manager, "field 'myselfDownloadManager' and method 'onViewClicked'");
    target.myselfDownloadManager = Utils.castView(view, R.id.myself_download_manager, "field 'myselfDownloadManager'", TextView.class);
    downloadManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_download, "field 'settingDownload' and method 'onViewClicked'");
    target.settingDownload = Utils.castView(view, R.id.setting_download, "field 'settingDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_app, "field 'myselfApp' and method 'onViewClicked'");
    target.myselfApp = Utils.castView(view, R.id.myself_app, "field 'myselfApp'", TextView.class);
    myselfAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The container gets no listener; only its three child labels below do.
    target.changeUrLL = Utils.findRequiredViewAsType(source, R.id.change_url, "field 'changeUrLL'", LinearLayout.class);
    // All three address labels share onViewClicked, which tells them apart by their ids
    // change_url1, change_url2 and change_url3.
    view = Utils.findRequiredView(source, R.id.change_url1, "field 'changeUrl' and method 'onViewClicked'");
    target.changeUrl = Utils.castView(view, R.id.change_url1, "field 'changeUrl'", TextView.class);
    changeUrl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_url2, "field 'changeUr2' and method 'onViewClicked'");
    target.changeUr2 = Utils.castView(view, R.id.change_url2, "field 'changeUr2'", TextView.class);
    changeUrl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_url3, "field 'changeUr3' and method 'onViewClicked'");
    target.changeUr3 = Utils.castView(view, R.id.change_url3, "field 'changeUr3'", TextView.class);
    changeUrl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_change_login, "field 'myselfChangeLogin' and method 'onViewClicked'");
    target.myselfChangeLogin = Utils.castView(view, R.id.myself_change_login, "field 'myselfChangeLogin'", TextView.class);
    changeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.myself_exit_login, "field 'myselfExitLogin' and method 'onViewClicked'");
    target.myselfExitLogin = Utils.castView(view, R.id.myself_exit_login, "field 'myselfExitLogin'", TextView.class);
    exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view and the privacy row are bound for clicks only and are never stored in an activity
    // field.
    view = Utils.findRequiredView(source, R.id.setting_flowDownloadAndPlay, "method 'onViewClicked'");
    flowDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_privacy_setting, "method 'onViewClicked'");
    privacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Must be called at most once per binding; the guard below makes a second call throw.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after unbinding, so onViewClicked
    // paths must not run after this point.
    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.myBinding = null;
    target.settingSelectZone = null;
    target.settingZone = null;
    target.settingEducationName = null;
    target.userQualificationsRll = null;
    target.myselfModeNight = null;
    target.setting_clearCache = null;
    target.myselfDownloadManager = null;
    target.settingDownload = null;
    target.myselfApp = null;
    target.changeUrLL = null;
    target.changeUrl = null;
    target.changeUr2 = null;
    target.changeUr3 = null;
    target.myselfChangeLogin = null;
    target.myselfExitLogin = null;

    // The private references set in the constructor are used to detach each listener, because the
    // target fields are already null.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    myBindingView.setOnClickListener(null);
    myBindingView = null;
    settingZoneView.setOnClickListener(null);
    settingZoneView = null;
    userQualificationsView.setOnClickListener(null);
    userQualificationsView = null;
    modeNightView.setOnClickListener(null);
    modeNightView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    downloadManagerView.setOnClickListener(null);
    downloadManagerView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    myselfAppView.setOnClickListener(null);
    myselfAppView = null;
    changeUrl1View.setOnClickListener(null);
    changeUrl1View = null;
    changeUrl2View.setOnClickListener(null);
    changeUrl2View = null;
    changeUrl3View.setOnClickListener(null);
    changeUrl3View = null;
    changeLoginView.setOnClickListener(null);
    changeLoginView = null;
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    flowDownloadView.setOnClickListener(null);
    flowDownloadView = null;
    privacySettingView.setOnClickListener(null);
    privacySettingView = null;

    // Clearing target arms the guard at the top of this method against a second call.
    this.target = null;
  }
}
