/*
 * Binds MockResultActivity's three title-bar fields with ButterKnife from a source view and nulls
 * them again in unbind. No click listeners are installed here. Calling unbind a second time throws
 * IllegalStateException, because target is already null.
 */
package app.miteren.cn.page_module.examination.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MockResultActivity_ViewBinding<T extends MockResultActivity> implements Unbinder {
  protected T target;

  public MockResultActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    target.imageviewTitleBack = Utils.findRequiredViewAsType(source, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    target.titlebarRootviewFl = Utils.findRequiredViewAsType(source, R.id.titlebar_rootview_fl, "field 'titlebarRootviewFl'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.titlebarRootviewFl = null;

    this.target = null;
  }
}
