/*
 * ButterKnife binding that assigns changUserPositionName from the row view when the holder is
 * constructed and nulls it in unbind.
 */
package app.miteren.cn.page_module.myself.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.miteren.jlyoutiku.R;

public class ChangUserNeedPositionAdapter$ChangUserNeedPositionViewHolder_ViewBinding<T extends ChangUserNeedPositionAdapter.ChangUserNeedPositionViewHolder> implements Unbinder {
  protected T target;

  public ChangUserNeedPositionAdapter$ChangUserNeedPositionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout has no TextView with this id.
    target.changUserPositionName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chang_user_position_name, "field 'changUserPositionName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.changUserPositionName = null;

    this.target = null;
  }
}
