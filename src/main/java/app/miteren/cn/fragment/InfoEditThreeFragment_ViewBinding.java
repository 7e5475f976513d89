/*
 * ButterKnife binding for InfoEditThreeFragment. The constructor finds each required view in the
 * inflated layout and stores it in the fragment's package-visible fields. It also routes taps on
 * the cancel and save views to the fragment's click(View). unbind undoes all of this by clearing
 * every field and both listeners, and it may run only once.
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

public class InfoEditThreeFragment_ViewBinding<T extends InfoEditThreeFragment> implements Unbinder {
  protected T target;

  /**
   * The cancel and save views are kept so unbind can detach their click listeners.
   */
  private View cancelView;

  private View saveView;

  public InfoEditThreeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or has a different view
    // type. The quoted text names the field in that error.
    target.wheelViewLeft = Utils.findRequiredViewAsType(source, R.id.wheelViewLeft_infoEditThreeFragment, "field 'wheelViewLeft'", WheelView.class);
    target.wheelViewRight = Utils.findRequiredViewAsType(source, R.id.wheelViewRight_infoEditThreeFragment, "field 'wheelViewRight'", WheelView.class);
    target.etWorkPlace = Utils.findRequiredViewAsType(source, R.id.etWorkPlace_infoEditThreeFragment, "field 'etWorkPlace'", AppCompatEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_infoEditThreeFragment, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView_infoEditThreeFragment, "field 'scrollView'", NestedScrollView.class);
    target.viewHide = Utils.findRequiredView(source, R.id.viewHide, "field 'viewHide'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle_infoEditThreeFragment, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint_infoEditThreeFragment, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel_infoEditThreeFragment, "method 'click'");
    cancelView = view;
    // A debouncing listener, so rapid repeat taps within its short window call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave_infoEditThreeFragment, "method 'click'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelViewLeft = null;
    target.wheelViewRight = null;
    target.etWorkPlace = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.viewHide = null;
    target.tvTitle = null;
    target.tvHint = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Dropping the fragment reference marks these bindings as released.
    this.target = null;
  }
}
