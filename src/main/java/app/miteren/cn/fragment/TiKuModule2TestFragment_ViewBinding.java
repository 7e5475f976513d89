/*
 * Binds the four view fields of TiKuModule2TestFragment to views found by id under the given root
 * and forwards debounced clicks on the module2_test_lookall view to the target's lookAll method.
 * The constructor does every lookup and throws if a required view is absent. unbind clears the
 * fields and the click listener and works only once: a second call throws IllegalStateException.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class TiKuModule2TestFragment_ViewBinding<T extends TiKuModule2TestFragment> implements Unbinder {
  protected T target;

  /**
   * Holds the click view separately so unbind can detach its listener after the target's own field
   * has been nulled.
   */
  private View lookAllView;

  public TiKuModule2TestFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.module2_testname = Utils.findRequiredViewAsType(source, R.id.module2_testname, "field 'module2_testname'", TextView.class);
    target.module2_test_recycleview = Utils.findRequiredViewAsType(source, R.id.module2_test_recycleview, "field 'module2_test_recycleview'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.module2_test_lookall, "field 'module2_test_lookall' and method 'lookAll'");
    target.module2_test_lookall = Utils.castView(view, R.id.module2_test_lookall, "field 'module2_test_lookall'", TextView.class);
    lookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lookAll(v);
      }
    });
    target.module2_nodata = Utils.findRequiredViewAsType(source, R.id.module2_nodata, "field 'module2_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.module2_testname = null;
    target.module2_test_recycleview = null;
    target.module2_test_lookall = null;
    target.module2_nodata = null;

    lookAllView.setOnClickListener(null);
    lookAllView = null;

    this.target = null;
  }
}
