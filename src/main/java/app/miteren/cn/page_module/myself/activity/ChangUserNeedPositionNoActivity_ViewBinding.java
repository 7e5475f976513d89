/*
 * Butter Knife binder for the position screen. The constructor looks up five required views in
 * source and stores them in the activity's fields. It also routes clicks on the close icon to
 * onViewClicked through a debounced listener. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class ChangUserNeedPositionNoActivity_ViewBinding<T extends ChangUserNeedPositionNoActivity> implements Unbinder {
  protected T target;

  /**
   * Held separately so unbind can still detach the click listener after the target field has been
   * cleared.
   */
  private View closeNoView;

  public ChangUserNeedPositionNoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.changNeedSearchCloseNoNum = Utils.findRequiredViewAsType(source, R.id.chang_need_editText_search_no_num, "field 'changNeedSearchCloseNoNum'", TextView.class);
    target.changNeedSearchCloseName = Utils.findRequiredViewAsType(source, R.id.chang_need_search_close_name, "field 'changNeedSearchCloseName'", TextView.class);
    // Throws if the id is absent from the layout, so a missing view fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.chang_need_search_close_no, "field 'changNeedSearchCloseNo' and method 'onViewClicked'");
    target.changNeedSearchCloseNo = Utils.castView(view, R.id.chang_need_search_close_no, "field 'changNeedSearchCloseNo'", ImageView.class);
    closeNoView = view;
    // The debounced listener drops a tap that arrives in quick succession after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.changNeedEditTextSearchNo = Utils.findRequiredViewAsType(source, R.id.chang_need_editText_search_no, "field 'changNeedEditTextSearchNo'", AppCompatEditText.class);
    target.changNeedEditTextSearchNoType = Utils.findRequiredViewAsType(source, R.id.chang_need_editText_search_no_type, "field 'changNeedEditTextSearchNoType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because target was nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.changNeedSearchCloseNoNum = null;
    target.changNeedSearchCloseName = null;
    target.changNeedSearchCloseNo = null;
    target.changNeedEditTextSearchNo = null;
    target.changNeedEditTextSearchNoType = null;

    // Removing the listener drops the anonymous class, which holds a reference to target.
    closeNoView.setOnClickListener(null);
    closeNoView = null;

    this.target = null;
  }
}
