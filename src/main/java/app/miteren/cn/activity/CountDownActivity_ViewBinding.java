/*
 * Binds CountDownActivity's time label and back button for ButterKnife. The constructor stores the
 * label on the target and routes debounced back clicks to target.onClick. unbind clears the label,
 * detaches the listener and throws if called a second time.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CountDownActivity_ViewBinding<T extends CountDownActivity> implements Unbinder {
  protected T target;

  private View titleBackView;

  public CountDownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.show_time_CountDownActivity = Utils.findRequiredViewAsType(source, R.id.show_time_CountDownActivity, "field 'show_time_CountDownActivity'", TextView.class);
    View view;
    // Only the click is bound here; the back view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    titleBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.show_time_CountDownActivity = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;

    this.target = null;
  }
}
