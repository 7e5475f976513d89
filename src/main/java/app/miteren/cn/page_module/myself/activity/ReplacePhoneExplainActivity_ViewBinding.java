/*
 * Binds the title text, back button, phone text and confirm button of
 * ReplacePhoneExplainActivity's layout to its fields and sends clicks on the back and confirm
 * buttons to its onViewClicked. unbind nulls those fields, removes both listeners and clears
 * target, so it can run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

/**
 * 更换手机号码
 */
public class ReplacePhoneExplainActivity_ViewBinding<T extends ReplacePhoneExplainActivity> implements Unbinder
{
  /**
   * Set in the constructor; unbind throws if it is already null.
   */
  protected T target;

  /**
   * These two views are kept only so unbind can detach their click listeners.
   */
  private View titleBackView;
  private View replaceOkView;

  public ReplacePhoneExplainActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    target.textviewTitleBar = Utils.findRequiredViewAsType(source,R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    // The same local is reused for the confirm button; a missing id or a wrong view type throws
    // here.
    View view = Utils.findRequiredView(source,R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View p0){target.onViewClicked(p0);}});
    target.replacePhone = Utils.findRequiredViewAsType(source,R.id.replace_phone, "field 'replacePhone'", TextView.class);
    view = Utils.findRequiredView(source,R.id.replace_ok, "field 'replaceOk' and method 'onViewClicked'");
    target.replaceOk = Utils.castView(view, R.id.replace_ok, "field 'replaceOk'", Button.class);
    replaceOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener(){@Override public void doClick(View p0){target.onViewClicked(p0);}});
  }

  @Override public void unbind()
  {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.replacePhone = null;
    target.replaceOk = null;

    // The listeners capture target, so they are removed before target is cleared.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    replaceOkView.setOnClickListener(null);
    replaceOkView = null;

    this.target = null;
  }
}
