/*
 * Connects the five views of CollectClassfiFragment to their ids in the layout, and later detaches
 * them. The constructor looks up each id under the given root view and writes the matching field,
 * and unbind sets those fields back to null. Calling unbind a second time throws
 * IllegalStateException.
 */
package app.miteren.cn.page_module.myself.alluserrecord;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.view.AdLunBoPictureView;
import app.miteren.cn.view.ExpandListViewOnMeasure;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CollectClassfiFragment_ViewBinding<T extends CollectClassfiFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist with the stated type; the quoted field name is the one
   * reported when a lookup fails.
   */
  public CollectClassfiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.expandableListView = Utils
            .findRequiredViewAsType(source, R.id.classfi_collect_expandablelistview, "field 'expandableListView'", ExpandListViewOnMeasure.class);
    target.classfi_collect_nodata = Utils
            .findRequiredViewAsType(source, R.id.classfi_collect_nodata, "field 'classfi_collect_nodata'", TextView.class);
    target.wrongLunBo = Utils.findRequiredViewAsType(source, R.id.wrong_lun_bo, "field 'wrongLunBo'", AdLunBoPictureView.class);
    target.wrongLunBoRl = Utils.findRequiredViewAsType(source, R.id.wrong_lun_bo_rl, "field 'wrongLunBoRl'", RelativeLayout.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target becomes null after the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.expandableListView = null;
    target.classfi_collect_nodata = null;
    target.wrongLunBo = null;
    target.wrongLunBoRl = null;
    target.nestedScrollview = null;

    this.target = null;
  }
}
