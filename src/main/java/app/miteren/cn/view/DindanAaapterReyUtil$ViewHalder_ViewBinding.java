/*
 * Fills the view fields of a DindanAaapterReyUtil.ViewHalder from an inflated order-item row, and
 * clears them again through Butterknife's Unbinder contract. The constructor looks up each view by
 * id in the source view once and stores it on the holder; unbind sets the same fields back to null
 * and drops the holder reference. The expected order is one construction, then at most one unbind,
 * because a second unbind finds no target and throws.
 */
package app.miteren.cn.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DindanAaapterReyUtil$ViewHalder_ViewBinding<T extends DindanAaapterReyUtil.ViewHalder> implements Unbinder {
  /**
   * Holder whose fields are written here; it is set to null by unbind, and that null is what marks
   * the bindings as cleared.
   */
  protected T target;

  public DindanAaapterReyUtil$ViewHalder_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup is a required one, so a layout that lacks one of these ids fails here at bind
    // time instead of leaving a holder field null for later code to trip on.
    target.currency_iv = Utils.findRequiredViewAsType(source, R.id.currency_iv, "field 'currency_iv'", ImageView.class);
    target.currency_title = Utils.findRequiredViewAsType(source, R.id.currency_title, "field 'currency_title'", TextView.class);
    target.currency_jiage = Utils.findRequiredViewAsType(source, R.id.currency_jiage, "field 'currency_jiage'", TextView.class);
    target.currency_num = Utils.findRequiredViewAsType(source, R.id.currency_num, "field 'currency_num'", TextView.class);
    target.currency_youxiao = Utils.findRequiredViewAsType(source, R.id.currency_youxiao, "field 'currency_youxiao'", TextView.class);
    // view_currency is fetched without a type argument because the holder declares it as a plain
    // View.
    target.view_currency = Utils.findRequiredView(source, R.id.view_currency, "field 'view_currency'");
    target.tvguoqi_time = Utils.findRequiredViewAsType(source, R.id.tvguoqi_time, "field 'tvguoqi_time'", TextView.class);
    target.currency_xufei = Utils.findRequiredViewAsType(source, R.id.currency_xufei, "field 'currency_xufei'", TextView.class);
    target.currency_gopinjia = Utils.findRequiredViewAsType(source, R.id.currency_gopinjia, "field 'currency_gopinjia'", TextView.class);
    target.currency_banci = Utils.findRequiredViewAsType(source, R.id.currency_banci, "field 'currency_banci'", TextView.class);
    target.currency_gostudey = Utils.findRequiredViewAsType(source, R.id.currency_gostudey, "field 'currency_gostudey'", TextView.class);
    target.currency_godati = Utils.findRequiredViewAsType(source, R.id.currency_godati, "field 'currency_godati'", TextView.class);
    target.ll_currency_shopoperation = Utils.findRequiredViewAsType(source, R.id.ll_currency_shopoperation, "field 'll_currency_shopoperation'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, so calling again throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.currency_iv = null;
    target.currency_title = null;
    target.currency_jiage = null;
    target.currency_num = null;
    target.currency_youxiao = null;
    target.view_currency = null;
    target.tvguoqi_time = null;
    target.currency_xufei = null;
    target.currency_gopinjia = null;
    target.currency_banci = null;
    target.currency_gostudey = null;
    target.currency_godati = null;
    target.ll_currency_shopoperation = null;

    // Dropping the reference lets the holder be collected independently of this binding and arms
    // the guard above.
    this.target = null;
  }
}
