/*
 * Binds CodeAddressActivity's view fields and click handlers to the inflated layout for
 * ButterKnife, and undoes the binding in unbind. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. The back, area and OK views also
 * get click listeners that forward to target.onViewClicked, which switches on the view id. Those
 * three clickable views are kept in fields so unbind can detach their listeners.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CodeAddressActivity_ViewBinding<T extends CodeAddressActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  private View shouhuoView;

  private View okView;

  public CodeAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is missing
    // from the layout, so a renamed id fails at bind time.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, which keeps a
    // fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.codeaddre_shouhuo, "field 'codeaddreShouhuo' and method 'onViewClicked'");
    target.codeaddreShouhuo = Utils.castView(view, R.id.codeaddre_shouhuo, "field 'codeaddreShouhuo'", TextView.class);
    shouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeaddreDizhi = Utils.findRequiredViewAsType(source, R.id.codeaddre_dizhi, "field 'codeaddreDizhi'", EditText.class);
    target.codeaddreName = Utils.findRequiredViewAsType(source, R.id.codeaddre_name, "field 'codeaddreName'", EditText.class);
    target.codeaddrePhone = Utils.findRequiredViewAsType(source, R.id.codeaddre_phone, "field 'codeaddrePhone'", EditText.class);
    target.codeaddreYoubian = Utils.findRequiredViewAsType(source, R.id.codeaddre_youbian, "field 'codeaddreYoubian'", EditText.class);
    view = Utils.findRequiredView(source, R.id.codeaddre_ok, "field 'codeaddreOk' and method 'onViewClicked'");
    target.codeaddreOk = Utils.castView(view, R.id.codeaddre_ok, "field 'codeaddreOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeaddreRecycle = Utils.findRequiredViewAsType(source, R.id.codeaddre_recycle, "field 'codeaddreRecycle'", RecyclerView.class);
    target.llcodeaddreRecycle = Utils.findRequiredViewAsType(source, R.id.llcodeaddre_recycle, "field 'llcodeaddreRecycle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewTitleBack = null;
    target.codeaddreShouhuo = null;
    target.codeaddreDizhi = null;
    target.codeaddreName = null;
    target.codeaddrePhone = null;
    target.codeaddreYoubian = null;
    target.codeaddreOk = null;
    target.codeaddreRecycle = null;
    target.llcodeaddreRecycle = null;

    // Detaching the listeners drops their references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    shouhuoView.setOnClickListener(null);
    shouhuoView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
