/*
 * Binds the options RecyclerView of a NewTestPaperFragment from its layout into paper_option_rcv,
 * and throws if that view is missing or has another type. unbind nulls the field, and a second
 * unbind throws.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewTestPaperFragment_ViewBinding<T extends NewTestPaperFragment> implements Unbinder {
  protected T target;

  public NewTestPaperFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.paper_option_rcv = Utils.findRequiredViewAsType(source, R.id.paper_option_rcv, "field 'paper_option_rcv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.paper_option_rcv = null;

    this.target = null;
  }
}
