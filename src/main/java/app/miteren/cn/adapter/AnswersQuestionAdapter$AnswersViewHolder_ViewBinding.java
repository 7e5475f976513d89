/*
 * Binds the twelve view fields of an AnswersViewHolder to views looked up by id under an inflated
 * item view, and clears them again. The constructor finds each id and checks it against the
 * field's type, and unbind sets every field back to null. After unbind the binding drops its
 * target, so a second unbind call throws instead of passing silently.
 */
package app.miteren.cn.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.view.XCRoundRectImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AnswersQuestionAdapter$AnswersViewHolder_ViewBinding<T extends AnswersQuestionAdapter.AnswersViewHolder> implements Unbinder {
  /**
   * The holder being bound; it stays set until unbind, and null afterwards marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each lookup is required: if an id is missing from source or has the wrong view type, the
   * lookup throws, and the quoted field name identifies which field failed.
   */
  public AnswersQuestionAdapter$AnswersViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.answersWen = Utils.findRequiredViewAsType(source, R.id.answers_wen, "field 'answersWen'", TextView.class);
    target.answersWenDevelop = Utils.findRequiredViewAsType(source, R.id.answers_wen_develop, "field 'answersWenDevelop'", TextView.class);
    target.answersWenLl = Utils.findRequiredViewAsType(source, R.id.answers_wen_ll, "field 'answersWenLl'", LinearLayout.class);
    target.answersDa = Utils.findRequiredViewAsType(source, R.id.answers_da, "field 'answersDa'", TextView.class);
    target.answersDaDevelop = Utils.findRequiredViewAsType(source, R.id.answers_da_develop, "field 'answersDaDevelop'", TextView.class);
    target.answersFulfil = Utils.findRequiredViewAsType(source, R.id.answers_fulfil, "field 'answersFulfil'", TextView.class);
    target.answersDaLl = Utils.findRequiredViewAsType(source, R.id.answers_da_ll, "field 'answersDaLl'", LinearLayout.class);
    // answersView is bound as a plain View, so no type check is applied to it.
    target.answersView = Utils.findRequiredView(source, R.id.answers_view, "field 'answersView'");
    target.issueHolderQuestionImage = Utils.findRequiredViewAsType(source, R.id.issue_holder_question_image, "field 'issueHolderQuestionImage'", XCRoundRectImageView.class);
    target.issueHolderQuestionImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.issue_holder_question_image_recycler_view, "field 'issueHolderQuestionImageRecyclerView'", RecyclerView.class);
    target.issueHolderQuestionDaImage = Utils.findRequiredViewAsType(source, R.id.issue_holder_question_da_image, "field 'issueHolderQuestionDaImage'", XCRoundRectImageView.class);
    target.issueHolderQuestionDaImageRecyclerView = Utils.findRequiredViewAsType(source, R.id.issue_holder_question_da_image_recycler_view, "field 'issueHolderQuestionDaImageRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the check reads a local copy of target before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.answersWen = null;
    target.answersWenDevelop = null;
    target.answersWenLl = null;
    target.answersDa = null;
    target.answersDaDevelop = null;
    target.answersFulfil = null;
    target.answersDaLl = null;
    target.answersView = null;
    target.issueHolderQuestionImage = null;
    target.issueHolderQuestionImageRecyclerView = null;
    target.issueHolderQuestionDaImage = null;
    target.issueHolderQuestionDaImageRecyclerView = null;

    // Clearing target last is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
