/*
 * Binds SelfExamNewTestPointActivity's price texts, buy bar and title text to the layout, and
 * routes clicks on the buy button and the title-bar back arrow through debouncing listeners to the
 * activity's onClick, which switches on the view id. unbind clears those fields and both
 * listeners; a second call throws because target is already null.
 */
package app.miteren.cn.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelfExamNewTestPointActivity_ViewBinding<T extends SelfExamNewTestPointActivity> implements Unbinder {
  protected T target;

  private View viewBuy;

  private View viewTitleBack;

  public SelfExamNewTestPointActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.selfPointCurrentPrice = Utils.findRequiredViewAsType(source, R.id.self_point_current_price, "field 'selfPointCurrentPrice'", TextView.class);
    target.selfPointTotalPrice = Utils.findRequiredViewAsType(source, R.id.self_point_total_price, "field 'selfPointTotalPrice'", TextView.class);
    target.selfPointTestRll = Utils.findRequiredViewAsType(source, R.id.self_point_test_rll, "field 'selfPointTestRll'", RelativeLayout.class);
    // The field name differs from the id textview_title_bar; the quoted name is what appears in
    // the error if the view is missing.
    target.textView_title = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textView_title'", TextView.class);
    // Neither click view gets a field on the activity, so these cached references are the only way
    // unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.self_point_buy, "method 'onClick'");
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageview_title_back, "method 'onClick'");
    viewTitleBack = view;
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

    target.selfPointCurrentPrice = null;
    target.selfPointTotalPrice = null;
    target.selfPointTestRll = null;
    target.textView_title = null;

    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;

    this.target = null;
  }
}
