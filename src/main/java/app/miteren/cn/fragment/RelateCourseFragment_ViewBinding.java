/*
 * Binds six views of a RelateCourseFragment from its inflated layout: one RecyclerView, three
 * TextViews and two RelativeLayouts. Each lookup goes through Butter Knife's
 * Utils.findRequiredViewAsType, which throws, naming the field, when the id is missing or the view
 * has another type. unbind nulls all six fields and the stored target.
 */
package app.miteren.cn.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class RelateCourseFragment_ViewBinding<T extends RelateCourseFragment> implements Unbinder {
  protected T target;

  public RelateCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // In the fragment, relateLv and llZanwu swap visibility depending on whether related courses
    // exist.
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
    // The first call clears this.target, so a second unbind finds it null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relateLv = null;
    target.llZanwu = null;
    target.relate_account = null;
    target.relate_show_price = null;
    target.relate_account_rll = null;
    target.relate_rll_rootview = null;

    this.target = null;
  }
}
