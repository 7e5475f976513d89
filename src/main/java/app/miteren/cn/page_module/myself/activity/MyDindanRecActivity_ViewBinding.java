/*
 * Wires six views of MyDindanRecActivity (a back image, three radio buttons, their radio group and
 * a frame container) from a source view onto the activity's fields in the constructor, and sets
 * them back to null in unbind.
 */
package app.miteren.cn.page_module.myself.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanRecActivity_ViewBinding<T extends MyDindanRecActivity> implements Unbinder {
  protected T target;

  public MyDindanRecActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife fails at bind time when the id is absent or the view
    // has another type, and names the field in the message.
    target.orderBackImageview = Utils.findRequiredViewAsType(source, R.id.order_back_imageview, "field 'orderBackImageview'", ImageView.class);
    target.myOrderRb = Utils.findRequiredViewAsType(source, R.id.my_order_rb, "field 'myOrderRb'", RadioButton.class);
    target.myFenqiRb = Utils.findRequiredViewAsType(source, R.id.my_fenqi_rb, "field 'myFenqiRb'", RadioButton.class);
    target.myProtocolRb = Utils.findRequiredViewAsType(source, R.id.my_protocol_rb, "field 'myProtocolRb'", RadioButton.class);
    target.myOrderprotcolManager = Utils.findRequiredViewAsType(source, R.id.my_orderprotcol_manager, "field 'myOrderprotcolManager'", RadioGroup.class);
    target.dindanVgmain = Utils.findRequiredViewAsType(source, R.id.dindan_vgmain, "field 'dindanVgmain'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderBackImageview = null;
    target.myOrderRb = null;
    target.myFenqiRb = null;
    target.myProtocolRb = null;
    target.myOrderprotcolManager = null;
    target.dindanVgmain = null;

    // Clearing the target makes the guard above reject a second unbind call.
    this.target = null;
  }
}
