/*
 * Binds the cancellation screen's views for `LoginOutActivity`. The constructor fills the phone,
 * name, button and notes fields and routes debounced button clicks to the activity's `onClick`.
 * `unbind` clears those fields, detaches the listener and drops the target. A second call throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class LoginOutActivity_ViewBinding<T extends LoginOutActivity> implements Unbinder {
  protected T target;

  private View loginOutBtnView;

  public LoginOutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.login_out_telephone = Utils.findRequiredViewAsType(source, R.id.login_out_telephone, "field 'login_out_telephone'", TextView.class);
    target.login_out_name = Utils.findRequiredViewAsType(source, R.id.login_out_name, "field 'login_out_name'", TextView.class);
    // A single lookup serves two purposes: the view becomes the `login_out_btn` field and is also
    // the click source. The description string covers both uses for the error message.
    loginOutBtnView = Utils.findRequiredView(source, R.id.login_out_btn, "field 'login_out_btn' and method 'onClick'");
    // `castView` checks the already-found view against `TextView` instead of searching the layout
    // again.
    target.login_out_btn = Utils.castView(loginOutBtnView, R.id.login_out_btn, "field 'login_out_btn'", TextView.class);
    loginOutBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginOutNotes = Utils.findRequiredViewAsType(source, R.id.login_out_notes, "field 'loginOutNotes'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.login_out_telephone = null;
    target.login_out_name = null;
    target.login_out_btn = null;
    target.loginOutNotes = null;

    loginOutBtnView.setOnClickListener(null);
    loginOutBtnView = null;

    this.target = null;
  }
}
