/*
 * Connects TongZhiCategoryActivity to its layout: stores the back image and the row container in
 * the activity's fields and sends debounced back-image clicks to onViewClicked. unbind clears both
 * fields and the listener and throws if called a second time.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TongZhiCategoryActivity_ViewBinding<T extends TongZhiCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the target field has been cleared.
   */
  private View viewImageviewTitleBack;

  public TongZhiCategoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    viewImageviewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tongzhiMainll = Utils.findRequiredViewAsType(source, R.id.tongzhi_mainll, "field 'tongzhiMainll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageviewTitleBack = null;
    target.tongzhiMainll = null;

    viewImageviewTitleBack.setOnClickListener(null);
    viewImageviewTitleBack = null;

    this.target = null;
  }
}
