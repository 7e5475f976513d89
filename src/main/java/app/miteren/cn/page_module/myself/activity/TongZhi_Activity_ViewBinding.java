/*
 * Connects TongZhi_Activity's view fields to views in the given source view and routes clicks on
 * the back and delete icons to onViewClicked. unbind clears those fields and listeners so the
 * activity and its views are no longer held.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TongZhi_Activity_ViewBinding<T extends TongZhi_Activity> implements Unbinder {
  protected T target;

  private View noticeBackView;

  private View noticeDeleteView;

  /**
   * Each findRequired call throws if the id is missing or has the wrong type, and the quoted text
   * names the field for that error. The two clickable views are kept so unbind can detach their
   * listeners.
   */
  public TongZhi_Activity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.notice_back, "field 'noticeBack' and method 'onViewClicked'");
    target.noticeBack = Utils.castView(view, R.id.notice_back, "field 'noticeBack'", ImageView.class);
    noticeBackView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.myNoticeRb = Utils.findRequiredViewAsType(source, R.id.my_notice_rb, "field 'myNoticeRb'", RadioButton.class);
    target.myFaxRb = Utils.findRequiredViewAsType(source, R.id.my_fax_rb, "field 'myFaxRb'", RadioButton.class);
    target.myNoticeManager = Utils.findRequiredViewAsType(source, R.id.my_notice_manager, "field 'myNoticeManager'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.notice_delete, "field 'noticeDelete' and method 'onViewClicked'");
    target.noticeDelete = Utils.castView(view, R.id.notice_delete, "field 'noticeDelete'", ImageView.class);
    noticeDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.noticeBack = null;
    target.myNoticeRb = null;
    target.myFaxRb = null;
    target.myNoticeManager = null;
    target.noticeDelete = null;

    noticeBackView.setOnClickListener(null);
    noticeBackView = null;
    noticeDeleteView.setOnClickListener(null);
    noticeDeleteView = null;

    this.target = null;
  }
}
