/*
 * Connects the fragment's view fields to views in the inflated layout and sends clicks on the two
 * ask buttons to onViewClicked. The constructor fills every field and attaches both listeners.
 * unbind then nulls the fields, detaches the listeners and drops the target. After that, the
 * fragment's view fields are null, and a second unbind throws.
 */
package app.miteren.cn.page_module.answers.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AnswersQuestionFragment_ViewBinding<T extends AnswersQuestionFragment> implements Unbinder {
  /**
   * This reference is cleared in unbind. A null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it added.
   */
  private View viewGoWen;

  private View viewGoWenRecord;

  public AnswersQuestionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong class. The quoted field description appears in that error message.
    target.answersQuestionRecycler = Utils.findRequiredViewAsType(source, R.id.answers_question_recycler, "field 'answersQuestionRecycler'", RecyclerView.class);
    target.answersQuestionSwipe = Utils.findRequiredViewAsType(source, R.id.answers_question_swipe, "field 'answersQuestionSwipe'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click method, so the view is found and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.answers_question_go_wen, "field 'answersQuestionGoWen' and method 'onViewClicked'");
    target.answersQuestionGoWen = Utils.castView(view, R.id.answers_question_go_wen, "field 'answersQuestionGoWen'", TextView.class);
    viewGoWen = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.answers_question_go_wen_record, "field 'answersQuestionGoWenRecord' and method 'onViewClicked'");
    target.answersQuestionGoWenRecord = Utils.castView(view, R.id.answers_question_go_wen_record, "field 'answersQuestionGoWenRecord'", TextView.class);
    viewGoWenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answersNoData = Utils.findRequiredViewAsType(source, R.id.answers_no_data, "field 'answersNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of calling setOnClickListener on the already nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answersQuestionRecycler = null;
    target.answersQuestionSwipe = null;
    target.answersQuestionGoWen = null;
    target.answersQuestionGoWenRecord = null;
    target.answersNoData = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    viewGoWen.setOnClickListener(null);
    viewGoWen = null;
    viewGoWenRecord.setOnClickListener(null);
    viewGoWenRecord = null;

    this.target = null;
  }
}
