/*
 * Generated ButterKnife binder for EstimateCourseFragment: the constructor looks up five views in
 * the inflated layout and assigns them to the fragment's fields, and unbind sets them back to
 * null.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.PullToRefresh.PullToRefreshListView2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class EstimateCourseFragment_ViewBinding<T extends EstimateCourseFragment> implements Unbinder {
  protected T target;

  public EstimateCourseFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The list field is bound to the view with id estimate_ptlv; findRequiredViewAsType fails with
    // an exception if a view is missing or has the wrong type.
    target.estimate_lv = Utils.findRequiredViewAsType(source, R.id.estimate_ptlv, "field 'estimate_lv'", PullToRefreshListView2.class);
    target.estimate_myself = Utils.findRequiredViewAsType(source, R.id.estimate_myself, "field 'estimate_myself'", TextView.class);
    target.fragment_estimate_ll = Utils.findRequiredViewAsType(source, R.id.fragment_estimate_ll, "field 'fragment_estimate_ll'", LinearLayout.class);
    target.fragment_eatimate_tv = Utils.findRequiredViewAsType(source, R.id.fragment_eatimate_tv, "field 'fragment_eatimate_tv'", TextView.class);
    target.record_user_review = Utils.findRequiredViewAsType(source, R.id.record_user_review, "field 'record_user_review'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.estimate_lv = null;
    target.estimate_myself = null;
    target.fragment_estimate_ll = null;
    target.fragment_eatimate_tv = null;
    target.record_user_review = null;

    this.target = null;
  }
}
