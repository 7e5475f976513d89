/*
 * Binds MyYSGXPrivacySetting's description text and checkbox by id, failing when either is
 * missing. unbind nulls both fields and can run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyYSGXPrivacySetting_ViewBinding<T extends MyYSGXPrivacySetting> implements Unbinder {
  protected T target;

  public MyYSGXPrivacySetting_ViewBinding(T target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'tvContent'", TextView.class);
    target.privacyGxCheck1 = Utils.findRequiredViewAsType(source, R.id.privacy_gx_check1, "field 'privacyGxCheck1'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvContent = null;
    target.privacyGxCheck1 = null;

    this.target = null;
  }
}
