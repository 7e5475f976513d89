/*
 * Connects the views of SelectSubjectChoiceFinalActivity's layout to its fields and sends clicks
 * on the back image and the right title text to its onViewClicked(View), which tells them apart by
 * ID. The two clickable views are kept in fields so unbind can detach their listeners before it
 * clears the target, after which another unbind throws.
 */
package app.miteren.cn.page_module.selectexam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectChoiceFinalActivity_ViewBinding<T extends SelectSubjectChoiceFinalActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind; the activity's own field for this view is cleared separately.
   */
  private View titleBackView;

  private View titleRightView;

  public SelectSubjectChoiceFinalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.imageview_title_back, "field 'imageviewTitleBack' and method 'onViewClicked'");
    target.imageviewTitleBack = Utils.castView(view, R.id.imageview_title_back, "field 'imageviewTitleBack'", ImageView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused, but the first listener is already attached, so
    // reassigning it leaves the back image's binding intact.
    view = Utils.findRequiredView(source, R.id.textview_title_right, "field 'textviewTitleRight' and method 'onViewClicked'");
    target.textviewTitleRight = Utils.castView(view, R.id.textview_title_right, "field 'textviewTitleRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both views are required, so binding fails if the layout is missing either ID.
    target.selectChoiceSubjectFinalDown = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_final_down, "field 'selectChoiceSubjectFinalDown'", ImageView.class);
    target.selectChoiceSubjectFinalRecycler = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_final_recycler, "field 'selectChoiceSubjectFinalRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means an earlier unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.imageviewTitleBack = null;
    target.textviewTitleRight = null;
    target.selectChoiceSubjectFinalDown = null;
    target.selectChoiceSubjectFinalRecycler = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    this.target = null;
  }
}
