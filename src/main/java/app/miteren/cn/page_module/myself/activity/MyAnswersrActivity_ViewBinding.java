/*
 * Butter Knife binding that finds the activity's RecyclerView and SwipeRefreshLayout by id and
 * writes them into its fields. unbind clears them again.
 */
package app.miteren.cn.page_module.myself.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class MyAnswersrActivity_ViewBinding<T extends MyAnswersrActivity> implements Unbinder {
  protected T target;

  public MyAnswersrActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain both ids.
    target.myAnswerRecycler = Utils.findRequiredViewAsType(source, R.id.my_answer_recycler, "field 'myAnswerRecycler'", RecyclerView.class);
    target.myAnswersSwipe = Utils.findRequiredViewAsType(source, R.id.my_answers_swipe, "field 'myAnswersSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myAnswerRecycler = null;
    target.myAnswersSwipe = null;

    this.target = null;
  }
}
