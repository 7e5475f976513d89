/*
 * Binds BindingAccountActivity's fields to views in its layout and sends clicks on six of them to
 * the activity's onViewClicked, which switches on the view id. Nine fields are filled, each by
 * required lookup, so a layout missing any of these ids fails at bind time. The six clickable
 * views are remembered here so that unbind can remove their listeners after clearing the
 * activity's fields. unbind may run once; a second call throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class BindingAccountActivity_ViewBinding<T extends BindingAccountActivity> implements Unbinder {
  protected T target;

  /**
   * These six fields exist only to let unbind detach listeners; they mirror the views whose clicks
   * are forwarded.
   */
  private View viewImageviewTitleBack;

  private View viewBindingWeiRl;

  private View viewBindingPhone;

  private View viewBindingPassword;

  private View viewBindingLoginOut;

  private View viewBindingPhoneHeader;

  /**
   * The views are looked up under source in this order, and each click-bound view is cast to the
   * activity field's declared type.
   */
  public BindingAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    viewImageviewTitleBack = view;
    // Every listener passes the clicked view itself, so onViewClicked tells the views apart by
    // getId. A new clickable id also needs a case in that switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindingPhoneNum = Utils.findRequiredViewAsType(source, R.id.binding_phone_num, "field 'bindingPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_phone_header, "field 'bindingPhoneHeader' and method 'onViewClicked'");
    target.bindingPhoneHeader = Utils.castView(view, R.id.binding_phone_header, "field 'bindingPhoneHeader'", CircleImageView.class);
    viewBindingPhoneHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_password, "field 'bindingPassword' and method 'onViewClicked'");
    target.bindingPassword = Utils.castView(view, R.id.binding_password, "field 'bindingPassword'", TextView.class);
    viewBindingPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_phone, "field 'bindingPhone' and method 'onViewClicked'");
    target.bindingPhone = Utils.castView(view, R.id.binding_phone, "field 'bindingPhone'", TextView.class);
    viewBindingPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bindingWeiType = Utils.findRequiredViewAsType(source, R.id.binding_wei_type, "field 'bindingWeiType'", TextView.class);
    target.bindingInfoRl = Utils.findRequiredViewAsType(source, R.id.binding_info_rl, "field 'bindingInfoRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.binding_login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.binding_login_out, "field 'loginOut'", RelativeLayout.class);
    viewBindingLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // binding_wei_rl has no field in the activity. It is looked up only to attach the click that
    // starts WeChat linking or opens the unlink dialog.
    view = Utils.findRequiredView(source, R.id.binding_wei_rl, "method 'onViewClicked'");
    viewBindingWeiRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.bindingPhoneNum = null;
    target.bindingPhoneHeader = null;
    target.bindingPassword = null;
    target.bindingPhone = null;
    target.bindingWeiType = null;
    target.bindingInfoRl = null;
    target.loginOut = null;

    // Listeners are cleared through the stored views, because the activity's fields were nulled
    // just above.
    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;
    viewBindingPhoneHeader.setOnClickListener(null);
    viewBindingPhoneHeader = null;
    viewBindingPassword.setOnClickListener(null);
    viewBindingPassword = null;
    viewBindingPhone.setOnClickListener(null);
    viewBindingPhone = null;
    viewBindingLoginOut.setOnClickListener(null);
    viewBindingLoginOut = null;
    viewBindingWeiRl.setOnClickListener(null);
    viewBindingWeiRl = null;

    this.target = null;
  }
}
