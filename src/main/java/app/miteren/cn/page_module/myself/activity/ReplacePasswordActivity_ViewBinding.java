/*
 * Connects ReplacePasswordActivity to its layout. It assigns the title, the back arrow and the two
 * password fields. The back arrow and the OK button both call onViewClicked(v) and pass the
 * clicked view, so the activity's switch can tell them apart by id. Both listeners are debouncing,
 * so rapid repeated taps are collapsed. unbind nulls the fields, removes both listeners and clears
 * the target, and throws on a second call.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ReplacePasswordActivity_ViewBinding<T extends ReplacePasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View titleBackView;

  private View replaceOkView;

  public ReplacePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view is not an EditText.
    target.replacePassword1 = Utils.findRequiredViewAsType(source, R.id.replace_password1, "field 'replacePassword1'", EditText.class);
    target.replacePassword2 = Utils.findRequiredViewAsType(source, R.id.replace_password2, "field 'replacePassword2'", EditText.class);
    // The OK button has no field in the activity; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.replace_ok, "method 'onViewClicked'");
    replaceOkView = view;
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
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.replacePassword1 = null;
    target.replacePassword2 = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    replaceOkView.setOnClickListener(null);
    replaceOkView = null;

    this.target = null;
  }
}
