/*
 * Butter Knife binding for InfoEditFourFragment. The constructor assigns the scroll view and the
 * four wheel pickers to the fragment's fields, and it routes both the cancel and the save view to
 * target.click, which tells them apart by view ID. The two clickable views are kept so unbind can
 * detach their listeners. unbind nulls every field and fails if it is called twice.
 */
package app.miteren.cn.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

import com.contrarywind.view.WheelView;

public class InfoEditFourFragment_ViewBinding<T extends InfoEditFourFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener; saveView serves the same purpose for the
   * save view.
   */
  private View cancelView;

  private View saveView;

  /**
   * target is final because the anonymous click listeners capture it.
   */
  public InfoEditFourFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_infoEditFourFragment, "field 'scrollView'", NestedScrollView.class);
    target.wheelViewPlaceLeft = Utils.findRequiredViewAsType(source, R.id.wheelViewPlaceLeft_infoEditFourFragment, "field 'wheelViewPlaceLeft'", WheelView.class);
    target.wheelViewPlaceRight = Utils.findRequiredViewAsType(source, R.id.wheelViewPlaceRight_infoEditFourFragment, "field 'wheelViewPlaceRight'", WheelView.class);
    target.wheelViewTimeLeft = Utils.findRequiredViewAsType(source, R.id.wheelViewTimeLeft_infoEditFourFragment, "field 'wheelViewTimeLeft'", WheelView.class);
    target.wheelViewTimeRight = Utils.findRequiredViewAsType(source, R.id.wheelViewTimeRight_infoEditFourFragment, "field 'wheelViewTimeRight'", WheelView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvCancel_infoEditFourFragment, "method 'click'");
    cancelView = view;
    // Butter Knife's debouncing listener drops a click that arrives before its re-enable runnable
    // has run on the main thread, which filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave_infoEditFourFragment, "method 'click'");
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
    // Throws on a second unbind, since cleared bindings no longer have a target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scrollView = null;
    target.wheelViewPlaceLeft = null;
    target.wheelViewPlaceRight = null;
    target.wheelViewTimeLeft = null;
    target.wheelViewTimeRight = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
