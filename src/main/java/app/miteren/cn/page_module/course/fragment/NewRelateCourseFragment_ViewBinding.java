/*
 * Binds the views of NewRelateCourseFragment's layout to its package-private fields by id, and
 * clears them again on unbind.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewRelateCourseFragment_ViewBinding<T extends NewRelateCourseFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Butter Knife's Utils throws when the id is missing from source or the
   * view has another type, and names the field in the message.
   */
  public NewRelateCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.relateLv = Utils.findRequiredViewAsType(source, R.id.relate_lv, "field 'relateLv'", RecyclerView.class);
    target.llZanwu = Utils.findRequiredViewAsType(source, R.id.ll_zanwu, "field 'llZanwu'", TextView.class);
    target.relate_account = Utils.findRequiredViewAsType(source, R.id.relate_account, "field 'relate_account'", TextView.class);
    target.relate_show_price = Utils.findRequiredViewAsType(source, R.id.relate_show_price, "field 'relate_show_price'", TextView.class);
    target.relate_account_rll = Utils.findRequiredViewAsType(source, R.id.relate_account_rll, "field 'relate_account_rll'", RelativeLayout.class);
    target.relate_rll_rootview = Utils.findRequiredViewAsType(source, R.id.relate_rll_rootview, "field 'relate_rll_rootview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relateLv = null;
    target.llZanwu = null;
    target.relate_account = null;
    target.relate_show_price = null;
    target.relate_account_rll = null;
    target.relate_rll_rootview = null;

    // Dropping the reference lets the fragment be collected and marks this binding as spent.
    this.target = null;
  }
}
