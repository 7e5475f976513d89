package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyCourseAddLuboActivity_ViewBinding<T extends MyCourseAddLuboActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View backButton;

  /**
   * Binds the placeholder layout and the list by id, and sends clicks on the title-bar back image
   * to onViewClicked. The DebouncingOnClickListener filters out rapid repeated taps.
   */
  public MyCourseAddLuboActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.courseluboShow = Utils.findRequiredViewAsType(source, R.id.courselubo_show, "field 'courseluboShow'", RelativeLayout.class);
    target.courseluboLv = Utils.findRequiredViewAsType(source, R.id.courselubo_lv, "field 'courseluboLv'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseluboShow = null;
    target.courseluboLv = null;

    // Removing the listener drops its reference to the activity before the fields are cleared.
    backButton.setOnClickListener(null);
    backButton = null;

    this.target = null;
  }
}
