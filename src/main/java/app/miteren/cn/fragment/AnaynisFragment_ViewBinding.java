/*
 * ButterKnife binding for AnaynisFragment. The constructor finds every required view in the
 * inflated layout and assigns it to the matching fragment field. The four clickable views also get
 * debounced listeners, and all of them call onViewClicked, which tells them apart by id. unbind
 * clears every field, removes the listeners and drops the target, and throws if called twice. The
 * fragment calls it from onDestroyView through the Unbinder that ButterKnife.bind returns.
 */
package app.miteren.cn.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.miteren.jlyoutiku.R;

public class AnaynisFragment_ViewBinding<T extends AnaynisFragment> implements Unbinder {
  protected T target;

  /**
   * Only views with click listeners are remembered, so unbind can detach exactly these four.
   */
  private View viewAnswersPlusClick;

  private View viewAnswersAllClick;

  private View viewAnswersGoWenClick;

  private View viewAnswersNoImg;

  public AnaynisFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the field and method names in the message, so each of these ids
    // must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.answers_plus_click, "field 'answersPlusClick' and method 'onViewClicked'");
    target.answersPlusClick = Utils.castView(view, R.id.answers_plus_click, "field 'answersPlusClick'", TextView.class);
    viewAnswersPlusClick = view;
    // Debouncing drops repeat clicks in quick succession, so a fast double tap does not normally
    // open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views are cast straight to their field type and get no listener.
    target.answersWen = Utils.findRequiredViewAsType(source, R.id.answers_wen, "field 'answersWen'", TextView.class);
    target.answersDa = Utils.findRequiredViewAsType(source, R.id.answers_da, "field 'answersDa'", TextView.class);
    target.answersWenDevelop = Utils.findRequiredViewAsType(source, R.id.answers_wen_develop, "field 'answersWenDevelop'", TextView.class);
    target.answersDaDevelop = Utils.findRequiredViewAsType(source, R.id.answers_da_develop, "field 'answersDaDevelop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answers_all_click, "field 'answersAllClick' and method 'onViewClicked'");
    target.answersAllClick = Utils.castView(view, R.id.answers_all_click, "field 'answersAllClick'", TextView.class);
    viewAnswersAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.answersYesDataLl = Utils.findRequiredViewAsType(source, R.id.answers_yes_data_ll, "field 'answersYesDataLl'", LinearLayout.class);
    target.answersNoData = Utils.findRequiredViewAsType(source, R.id.answers_no_data, "field 'answersNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answers_go_wen_click, "field 'answersGoWenClick' and method 'onViewClicked'");
    target.answersGoWenClick = Utils.castView(view, R.id.answers_go_wen_click, "field 'answersGoWenClick'", LinearLayout.class);
    viewAnswersGoWenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.answers_no_img, "field 'answersNoImg' and method 'onViewClicked'");
    target.answersNoImg = Utils.castView(view, R.id.answers_no_img, "field 'answersNoImg'", ImageView.class);
    viewAnswersNoImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.answersLl = Utils.findRequiredViewAsType(source, R.id.answers_ll, "field 'answersLl'", LinearLayout.class);
    // answersView is stored as a plain View because the fragment only toggles its visibility.
    target.answersView = Utils.findRequiredView(source, R.id.answers_view, "field 'answersView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks a binding that is already cleared; the last line below sets it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the destroyed views, and it makes setQuestion's answersLl check
    // see the unbound state.
    target.answersPlusClick = null;
    target.answersWen = null;
    target.answersDa = null;
    target.answersWenDevelop = null;
    target.answersDaDevelop = null;
    target.answersAllClick = null;
    target.answersYesDataLl = null;
    target.answersNoData = null;
    target.answersGoWenClick = null;
    target.answersNoImg = null;
    target.answersLl = null;
    target.answersView = null;

    // Each listener holds the target, so the listeners are removed to keep a retained view from
    // keeping the fragment reachable.
    viewAnswersPlusClick.setOnClickListener(null);
    viewAnswersPlusClick = null;
    viewAnswersAllClick.setOnClickListener(null);
    viewAnswersAllClick = null;
    viewAnswersGoWenClick.setOnClickListener(null);
    viewAnswersGoWenClick = null;
    viewAnswersNoImg.setOnClickListener(null);
    viewAnswersNoImg = null;

    this.target = null;
  }
}
