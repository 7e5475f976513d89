/*
 * Binds the answer-sheet activity's view fields to views looked up by id in the source view tree,
 * and sends clicks on three of them (away, reset and end) to the activity's OnClick. Every lookup
 * is done once in the constructor, and Butter Knife's required lookups fail there if an id is
 * missing or a view has the wrong type. unbind reverses the work: it nulls the fields, removes the
 * three click listeners and clears the target. Because of that, the instance can be unbound only
 * once.
 */
package app.miteren.cn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class NewAnswerSheetActivity_ViewBinding<T extends NewAnswerSheetActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, so a null target marks bindings that
   * are already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields are nulled.
   */
  private View viewNewAnswersheetAway;

  private View viewResetTest;

  private View viewEndTest;

  public NewAnswerSheetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.new_answersheet_rcv = Utils.findRequiredViewAsType(source, R.id.new_answersheet_rcv, "field 'new_answersheet_rcv'", RecyclerView.class);
    target.new_answer_sheet_type = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_type, "field 'new_answer_sheet_type'", LinearLayout.class);
    target.new_answer_sheet_button_type = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_button_type, "field 'new_answer_sheet_button_type'", LinearLayout.class);
    // Looked up as a plain View first and then cast, so the same instance can be stored for
    // listener removal and also assigned to the typed field.
    view = Utils.findRequiredView(source, R.id.new_answersheet_away, "field 'new_answersheet_away' and method 'OnClick'");
    target.new_answersheet_away = Utils.castView(view, R.id.new_answersheet_away, "field 'new_answersheet_away'", TextView.class);
    viewNewAnswersheetAway = view;
    // All three clickable views call the same target.OnClick, which receives the clicked view and
    // must tell them apart by its id; the debouncing base class drops click bursts instead of
    // passing each one on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.new_answer_sheet_true = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_true, "field 'new_answer_sheet_true'", ImageView.class);
    target.new_answer_sheet_error = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_error, "field 'new_answer_sheet_error'", ImageView.class);
    target.new_answer_sheet_select = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_select, "field 'new_answer_sheet_select'", ImageView.class);
    target.new_answer_sheet_select_ll = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_select_ll, "field 'new_answer_sheet_select_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset_test, "field 'reset_test' and method 'OnClick'");
    target.reset_test = Utils.castView(view, R.id.reset_test, "field 'reset_test'", TextView.class);
    viewResetTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_test, "field 'end_test' and method 'OnClick'");
    target.end_test = Utils.castView(view, R.id.end_test, "field 'end_test'", TextView.class);
    viewEndTest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.new_answer_sheet_no = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_no, "field 'new_answer_sheet_no'", ImageView.class);
    target.new_answer_sheet_true_tv = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_true_tv, "field 'new_answer_sheet_true_tv'", TextView.class);
    target.new_answer_sheet_tv = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_tv, "field 'new_answer_sheet_tv'", TextView.class);
    target.new_answer_sheet_select_tv = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_select_tv, "field 'new_answer_sheet_select_tv'", TextView.class);
    target.new_answer_sheet_no_tv = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_no_tv, "field 'new_answer_sheet_no_tv'", TextView.class);
    target.sheet_ll = Utils.findRequiredViewAsType(source, R.id.sheet_ll, "field 'sheet_ll'", RelativeLayout.class);
    target.sheet_type_ll = Utils.findRequiredViewAsType(source, R.id.sheet_type_ll, "field 'sheet_type_ll'", LinearLayout.class);
    target.new_answersheet_frame_tv = Utils.findRequiredViewAsType(source, R.id.new_answersheet_frame_tv, "field 'new_answersheet_frame_tv'", TextView.class);
    // Bound with no type check, so any view class at this id is accepted.
    target.new_answersheet_away_view = Utils.findRequiredView(source, R.id.new_answersheet_away_view, "field 'new_answersheet_away_view'");
    target.new_answer_sheet_top_type = Utils.findRequiredViewAsType(source, R.id.new_answer_sheet_top_type, "field 'new_answer_sheet_top_type'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or one after the target was cleared, fails here instead of dereferencing
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field lets the activity stop holding references to its views once
    // unbound.
    target.new_answersheet_rcv = null;
    target.new_answer_sheet_type = null;
    target.new_answer_sheet_button_type = null;
    target.new_answersheet_away = null;
    target.new_answer_sheet_true = null;
    target.new_answer_sheet_error = null;
    target.new_answer_sheet_select = null;
    target.new_answer_sheet_select_ll = null;
    target.reset_test = null;
    target.end_test = null;
    target.new_answer_sheet_no = null;
    target.new_answer_sheet_true_tv = null;
    target.new_answer_sheet_tv = null;
    target.new_answer_sheet_select_tv = null;
    target.new_answer_sheet_no_tv = null;
    target.sheet_ll = null;
    target.sheet_type_ll = null;
    target.new_answersheet_frame_tv = null;
    target.new_answersheet_away_view = null;
    target.new_answer_sheet_top_type = null;

    // These three fields are always set by the constructor, so they are non-null on the first
    // unbind; nulling them afterwards drops the last references this binding holds.
    viewNewAnswersheetAway.setOnClickListener(null);
    viewNewAnswersheetAway = null;
    viewResetTest.setOnClickListener(null);
    viewResetTest = null;
    viewEndTest.setOnClickListener(null);
    viewEndTest = null;

    // Cleared last, after all fields and listeners, so the guard above makes any later call throw.
    this.target = null;
  }
}
