/*
 * Connects RegistrationAgreementActivity to its layout. The constructor finds the title text and
 * the back arrow in the source view and stores them in the activity's fields. It also attaches a
 * debouncing click listener that calls onViewClicked, so quick repeated taps do not fire twice.
 * unbind reverses this: it clears the fields, removes the listener and drops the target, and
 * calling it a second time throws.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RegistrationAgreementActivity_ViewBinding<T extends RegistrationAgreementActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  public RegistrationAgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text is used in that
    // error.
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    // The arrow view is kept so unbind can detach its listener later.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
