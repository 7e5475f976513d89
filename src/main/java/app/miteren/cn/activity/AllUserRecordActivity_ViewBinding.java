/*
 * Generated ButterKnife binding that finds the tab layout and pager by id in the source view,
 * stores them in the activity's fields, and clears them on unbind.
 */
package app.miteren.cn.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AllUserRecordActivity_ViewBinding<T extends AllUserRecordActivity> implements Unbinder {
  protected T target;

  public AllUserRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.all_user_record_tablayout = Utils.findRequiredViewAsType(source, R.id.all_user_record_tablayout, "field 'all_user_record_tablayout'", TabLayout.class);
    target.all_user_record_viewpager = Utils.findRequiredViewAsType(source, R.id.all_user_record_viewpager, "field 'all_user_record_viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.all_user_record_tablayout = null;
    target.all_user_record_viewpager = null;

    this.target = null;
  }
}
