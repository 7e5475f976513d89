/*
 * Binds the register screen's views to fields of a UserRegisterActivity target and sends clicks on
 * six views to the target's one onClick(View) method. The constructor looks up each view by id in
 * the source view and casts it to its field's type. For each clickable view it also keeps a
 * private reference so that unbind can later detach the listener. unbind is meant to run once
 * after construction: it nulls the target's view fields, removes every listener and clears the
 * target, and a second call throws IllegalStateException.
 */
package app.miteren.cn.page_module.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * Implementing Unbinder lets the owner release all bindings through a single unbind call, and T
 * lets this binding also serve a subclass of UserRegisterActivity.
 */
public class UserRegisterActivity_ViewBinding<T extends UserRegisterActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value marks the bindings as
   * already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove its click listener; these six fields hold exactly the views
   * that get listeners, and three of them are also stored in target fields.
   */
  private View getCodeView;

  private View turnToLoginView;

  private View bindUserAccountView;

  private View titleBackView;

  private View titleBack1View;

  private View registerButtonView;

  public UserRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or, for the typed form, if the view has
    // another type; the quoted text names the field in that error.
    target.registerEtPhonenum = Utils.findRequiredViewAsType(source, R.id.dynamic_et_phonenum, "field 'registerEtPhonenum'", EditText.class);
    target.registerPictureVerifycode = Utils.findRequiredViewAsType(source, R.id.dynamic_picture_verifycode, "field 'registerPictureVerifycode'", ClearEditText.class);
    target.registerPictureImageview = Utils.findRequiredViewAsType(source, R.id.dynamic_picture_imageview, "field 'registerPictureImageview'", ImageView.class);
    target.registerPictureValidateLl = Utils.findRequiredViewAsType(source, R.id.dynamic_picture_validate_ll, "field 'registerPictureValidateLl'", LinearLayout.class);
    target.registerEtVerifycode = Utils.findRequiredViewAsType(source, R.id.dynamic_et_verifycode, "field 'registerEtVerifycode'", ClearEditText.class);
    // This view both fills tv_getcode and gets a click listener, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.dynamic_tv_getcode, "field 'tv_getcode' and method 'onClick'");
    target.tv_getcode = Utils.castView(view, R.id.dynamic_tv_getcode, "field 'tv_getcode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a click that arrives right after another one; every listener
    // here passes the clicked view to target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerEtPassword = Utils.findRequiredViewAsType(source, R.id.dynamic_et_password, "field 'registerEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.turnto_login, "field 'turntoLogin' and method 'onClick'");
    target.turntoLogin = Utils.castView(view, R.id.turnto_login, "field 'turntoLogin'", TextView.class);
    turnToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_user_account, "field 'bindUserAccount' and method 'onClick'");
    target.bindUserAccount = Utils.castView(view, R.id.bind_user_account, "field 'bindUserAccount'", TextView.class);
    bindUserAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.register_protocol = Utils.findRequiredViewAsType(source, R.id.register_protocol, "field 'register_protocol'", WebView.class);
    target.pictureLineView = Utils.findRequiredView(source, R.id.dynamic_picture_line, "field 'pictureLineView'");
    target.verifyLineView = Utils.findRequiredView(source, R.id.dynamic_verify_line, "field 'verifyLineView'");
    // The two title-back views and the register button have no target field; they are bound only
    // for their click listener.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_title_back1, "method 'onClick'");
    titleBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_reg, "method 'onClick'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.registerEtPhonenum = null;
    target.registerPictureVerifycode = null;
    target.registerPictureImageview = null;
    target.registerPictureValidateLl = null;
    target.registerEtVerifycode = null;
    target.tv_getcode = null;
    target.registerEtPassword = null;
    target.turntoLogin = null;
    target.bindUserAccount = null;
    target.register_protocol = null;
    target.pictureLineView = null;
    target.verifyLineView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that capture target.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    turnToLoginView.setOnClickListener(null);
    turnToLoginView = null;
    bindUserAccountView.setOnClickListener(null);
    bindUserAccountView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleBack1View.setOnClickListener(null);
    titleBack1View = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;

    this.target = null;
  }
}
