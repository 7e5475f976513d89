/*
 * Binds the WebView, scroll view, gift list and surrounding layouts of PlayCourseDetailsFragment's
 * layout to its fields, and clears them on unbind.
 */
package app.miteren.cn.page_module.course.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.MyScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class PlayCourseDetailsFragment_ViewBinding<T extends PlayCourseDetailsFragment> implements Unbinder {
  protected T target;

  /**
   * target is kept so that unbind clears the same fragment's fields.
   */
  public PlayCourseDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and throws, naming the field, when the id is missing or the view
    // has another type, so the layout must contain all seven ids.
    target.fragment_handout_webview = Utils.findRequiredViewAsType(source, R.id.fragment_handout_webview, "field 'fragment_handout_webview'", WebView.class);
    target.handout_fragment_tv = Utils.findRequiredViewAsType(source, R.id.handout_fragment_tv, "field 'handout_fragment_tv'", TextView.class);
    target.handouts_rcv = Utils.findRequiredViewAsType(source, R.id.handouts_rcv, "field 'handouts_rcv'", RecyclerView.class);
    target.handout_gitfs_ll = Utils.findRequiredViewAsType(source, R.id.handout_gitfs_ll, "field 'handout_gitfs_ll'", LinearLayout.class);
    target.handout_detail_ll = Utils.findRequiredViewAsType(source, R.id.handout_detail_ll, "field 'handout_detail_ll'", LinearLayout.class);
    target.handout_rootview_ll = Utils.findRequiredViewAsType(source, R.id.handout_rootview_ll, "field 'handout_rootview_ll'", LinearLayout.class);
    // The view must be the app's MyScrollView, because the lookup casts to that class.
    target.rootview_sv = Utils.findRequiredViewAsType(source, R.id.rootview_sv, "field 'rootview_sv'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to the old view tree.
    target.fragment_handout_webview = null;
    target.handout_fragment_tv = null;
    target.handouts_rcv = null;
    target.handout_gitfs_ll = null;
    target.handout_detail_ll = null;
    target.handout_rootview_ll = null;
    target.rootview_sv = null;

    // Clearing target marks the binding as spent for the check above.
    this.target = null;
  }
}
