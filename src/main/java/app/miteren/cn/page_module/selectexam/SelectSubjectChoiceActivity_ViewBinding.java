/*
 * Connects the views of SelectSubjectChoiceActivity's layout to its fields and routes clicks on
 * the delete image to its no-argument onViewClicked, which finishes the activity. onCreate calls
 * bind before it configures any of these views, so every lookup here must succeed first. unbind
 * clears each field, detaches the listener and drops the target, after which another unbind
 * throws.
 */
package app.miteren.cn.page_module.selectexam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class SelectSubjectChoiceActivity_ViewBinding<T extends SelectSubjectChoiceActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener attached to it.
   */
  private View deleteView;

  public SelectSubjectChoiceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.textviewTitleBar = Utils.findRequiredViewAsType(source, R.id.textview_title_bar, "field 'textviewTitleBar'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.select_choice_subject_delete, "field 'selectChoiceSubjectDelete' and method 'onViewClicked'");
    target.selectChoiceSubjectDelete = Utils.castView(view, R.id.select_choice_subject_delete, "field 'selectChoiceSubjectDelete'", ImageView.class);
    deleteView = view;
    // The clicked view passed in is not used, because the target's handler takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.selectChoiceSubjectName = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_name, "field 'selectChoiceSubjectName'", TextView.class);
    target.selectChoiceSubjectRecycler = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_recycler, "field 'selectChoiceSubjectRecycler'", RecyclerView.class);
    target.selectChoiceSubjectDown = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_down, "field 'selectChoiceSubjectDown'", ImageView.class);
    target.selectChoiceSubjectLl = Utils.findRequiredViewAsType(source, R.id.select_choice_subject_ll, "field 'selectChoiceSubjectLl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textviewTitleBar = null;
    target.selectChoiceSubjectDelete = null;
    target.selectChoiceSubjectName = null;
    target.selectChoiceSubjectRecycler = null;
    target.selectChoiceSubjectDown = null;
    target.selectChoiceSubjectLl = null;

    deleteView.setOnClickListener(null);
    deleteView = null;

    this.target = null;
  }
}
