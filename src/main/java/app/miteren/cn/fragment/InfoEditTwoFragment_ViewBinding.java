/*
 * Binds the InfoEditTwoFragment's views to its fields and sends taps on the cancel and save views
 * to the fragment's click method. The constructor looks up each view by id in the source view and
 * fails if one is missing. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind then clears every field, both listeners and the target, so a second call
 * throws.
 */
package app.miteren.cn.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.contrarywind.view.WheelView;

public class InfoEditTwoFragment_ViewBinding<T extends InfoEditTwoFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View cancelView;

  private View saveView;

  public InfoEditTwoFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_infoEditTwoFragment, "field 'scrollView'", NestedScrollView.class);
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView_infoEditTwoFragment, "field 'wheelView'", WheelView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool_infoEditTwoFragment, "field 'etSchool'", AppCompatEditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_infoEditTwoFragment, "field 'tvTitle'", TextView.class);
    target.viewHide = Utils.findRequiredView(source, R.id.viewHide, "field 'viewHide'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_infoEditTwoFragment, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel_infoEditTwoFragment, "method 'click'");
    cancelView = view;
    // Both buttons share one click method, so the fragment tells them apart by the view passed in.
    // The debouncing listener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave_infoEditTwoFragment, "method 'click'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call fails here before it reaches
    // the cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.wheelView = null;
    target.etSchool = null;
    target.tvTitle = null;
    target.viewHide = null;
    target.recyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
