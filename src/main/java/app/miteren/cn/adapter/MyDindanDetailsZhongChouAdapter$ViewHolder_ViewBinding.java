/*
 * Binds the avatar, time and name views of a MyDindanDetailsZhongChouAdapter.ViewHolder from an
 * inflated row; unbind clears them once.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import app.miteren.cn.view.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyDindanDetailsZhongChouAdapter$ViewHolder_ViewBinding<T extends MyDindanDetailsZhongChouAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws on a missing id or a view of the wrong class, so the layout must
   * contain all three views.
   */
  public MyDindanDetailsZhongChouAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.zhongchouTouxianDefault = Utils.findRequiredViewAsType(source, R.id.zhongchou_touxian_default, "field 'zhongchouTouxianDefault'", CircleImageView.class);
    target.zhongchouFenzhong = Utils.findRequiredViewAsType(source, R.id.zhongchou_fenzhong, "field 'zhongchouFenzhong'", TextView.class);
    target.zhongchouName = Utils.findRequiredViewAsType(source, R.id.zhongchou_name, "field 'zhongchouName'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind nulls the target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.zhongchouTouxianDefault = null;
    target.zhongchouFenzhong = null;
    target.zhongchouName = null;

    this.target = null;
  }
}
