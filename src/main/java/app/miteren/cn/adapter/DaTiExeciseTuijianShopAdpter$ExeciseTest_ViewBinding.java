/*
 * Binds the six view fields of an ExeciseTest holder to views found by id in its inflated row,
 * including the circular progress bar, and on unbind sets every field and the stored target to
 * null so neither side keeps referencing the other.
 */
package app.miteren.cn.adapter;

import android.view.View;
import android.widget.TextView;

import app.miteren.cn.view.CourseCircleProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class DaTiExeciseTuijianShopAdpter$ExeciseTest_ViewBinding<T extends DaTiExeciseTuijianShopAdpter.ExeciseTest> implements Unbinder {
  protected T target;

  public DaTiExeciseTuijianShopAdpter$ExeciseTest_ViewBinding(T target, View source) {
    this.target = target;

    // Requires the row layout to hold a CourseCircleProgressBar with this id; a missing view or
    // one of another type makes the lookup fail, naming shopPackagePb.
    target.shopPackagePb = Utils.findRequiredViewAsType(source, R.id.shop_package_pb, "field 'shopPackagePb'", CourseCircleProgressBar.class);
    target.shopPackageTitle = Utils.findRequiredViewAsType(source, R.id.shop_package_title, "field 'shopPackageTitle'", TextView.class);
    target.shopPackageIntro = Utils.findRequiredViewAsType(source, R.id.shop_package_intro, "field 'shopPackageIntro'", TextView.class);
    target.shopPricerange = Utils.findRequiredViewAsType(source, R.id.shop_pricerange, "field 'shopPricerange'", TextView.class);
    target.shopAddweixin = Utils.findRequiredViewAsType(source, R.id.shop_addweixin, "field 'shopAddweixin'", TextView.class);
    target.shape_question_ok_curse_btn_tv = Utils.findRequiredViewAsType(source, R.id.shape_question_ok_curse_btn_tv, "field 'shape_question_ok_curse_btn_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shopPackagePb = null;
    target.shopPackageTitle = null;
    target.shopPackageIntro = null;
    target.shopPricerange = null;
    target.shopAddweixin = null;
    target.shape_question_ok_curse_btn_tv = null;

    this.target = null;
  }
}
