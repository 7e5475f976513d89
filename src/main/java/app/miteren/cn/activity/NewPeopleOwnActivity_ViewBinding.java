/*
 * Binds the eight view fields of NewPeopleOwnActivity from the source view and routes clicks on
 * four of them (back, captcha image, get-code and submit) to the activity's onViewClicked, which
 * tells them apart by id. All lookups are required and type-checked at construction. unbind nulls
 * the fields, removes the four listeners and clears the target, so it can run only once.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewPeopleOwnActivity_ViewBinding<T extends NewPeopleOwnActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept separately so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View viewIvBackAcNewPeople;

  private View viewTvGetCodeAcNewPeople;

  private View viewTvPicCodeAcNewPeople;

  private View viewTvGetAcNewPeople;

  public NewPeopleOwnActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_acNewPeople, "field 'ivBackAcNewPeople' and method 'onViewClicked'");
    target.ivBackAcNewPeople = Utils.castView(view, R.id.iv_back_acNewPeople, "field 'ivBackAcNewPeople'", ImageView.class);
    viewIvBackAcNewPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhoneAcNewPeople = Utils.findRequiredViewAsType(source, R.id.et_phone_acNewPeople, "field 'etPhoneAcNewPeople'", EditText.class);
    target.etPicCodeAcNewPeople = Utils.findRequiredViewAsType(source, R.id.et_pic_code_acNewPeople, "field 'etPicCodeAcNewPeople'", EditText.class);
    // The tv_picCode id is bound to the ImageView field, so the view at that id in the layout must
    // be an ImageView or the cast fails here.
    view = Utils.findRequiredView(source, R.id.tv_picCode_acNewPeople, "field 'ivPicCodeAcNewPeople' and method 'onViewClicked'");
    target.ivPicCodeAcNewPeople = Utils.castView(view, R.id.tv_picCode_acNewPeople, "field 'ivPicCodeAcNewPeople'", ImageView.class);
    viewTvPicCodeAcNewPeople = view;
    // Clicks on the captcha image reach the tv_picCode case in onViewClicked, which reloads the
    // picture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCodeAcNewPeople = Utils.findRequiredViewAsType(source, R.id.et_code_acNewPeople, "field 'etCodeAcNewPeople'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode_acNewPeople, "field 'tvGetCodeAcNewPeople' and method 'onViewClicked'");
    target.tvGetCodeAcNewPeople = Utils.castView(view, R.id.tv_getCode_acNewPeople, "field 'tvGetCodeAcNewPeople'", TextView.class);
    viewTvGetCodeAcNewPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_acNewPeople, "field 'tvGetAcNewPeople' and method 'onViewClicked'");
    target.tvGetAcNewPeople = Utils.castView(view, R.id.tv_get_acNewPeople, "field 'tvGetAcNewPeople'", TextView.class);
    viewTvGetAcNewPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The captcha container is not clickable; showTips and showVerify only toggle its visibility.
    target.rlvPicCode = Utils.findRequiredViewAsType(source, R.id.rlv_picCode_acNewPeople, "field 'rlvPicCode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackAcNewPeople = null;
    target.etPhoneAcNewPeople = null;
    target.etPicCodeAcNewPeople = null;
    target.ivPicCodeAcNewPeople = null;
    target.etCodeAcNewPeople = null;
    target.tvGetCodeAcNewPeople = null;
    target.tvGetAcNewPeople = null;
    target.rlvPicCode = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewIvBackAcNewPeople.setOnClickListener(null);
    viewIvBackAcNewPeople = null;
    viewTvPicCodeAcNewPeople.setOnClickListener(null);
    viewTvPicCodeAcNewPeople = null;
    viewTvGetCodeAcNewPeople.setOnClickListener(null);
    viewTvGetCodeAcNewPeople = null;
    viewTvGetAcNewPeople.setOnClickListener(null);
    viewTvGetAcNewPeople = null;

    // Cleared last so that the guard above detects any repeated call.
    this.target = null;
  }
}
