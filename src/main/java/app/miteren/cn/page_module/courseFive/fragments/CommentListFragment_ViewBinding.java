/*
 * Wires the fragment's recycler and empty-label fields to the comment_recycler and comment_no_data
 * views using Butterknife helpers, and clears them on unbind. A missing view, or one of the wrong
 * type, raises an exception.
 */
package app.miteren.cn.page_module.courseFive.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class CommentListFragment_ViewBinding<T extends CommentListFragment> implements Unbinder {
  protected T target;

  public CommentListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'recycler'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.comment_no_data, "field 'noData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.noData = null;

    this.target = null;
  }
}
