/*
 * Caches the widgets of one question's answer area for a RecyclerView adapter: the text input and
 * its scroll wrapper, the commit button, the true and false selectors, and the user-answer area.
 * The fields are public so the adapter can bind data without looking the views up again.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

public class AnswerViewHolder extends RecyclerView.ViewHolder {
    public EditText askInput;
    public TextView commitButton;
    public RelativeLayout userAnswerLayout;
    public TextView newAnswerView;
    public TextView userContentView;
    public TextView selectTrueView;
    public TextView selectFalseView;
    public ScrollView inputScroll;
    public TextView inputTextView;

    /**
     * Each lookup is cast to its field's type, so a layout whose view has another type under one
     * of these ids fails here with ClassCastException; a missing id leaves that field null.
     */
    public AnswerViewHolder(View parent) {
        super(parent);
        askInput = (EditText) parent.findViewById(R.id.newtest_study_ask_input);
        commitButton = (TextView) parent.findViewById(R.id.newtest_study_ask_commit_tv);
        userAnswerLayout = (RelativeLayout) parent.findViewById(R.id.newtest_study_useranswer_showrll);
        newAnswerView = (TextView) parent.findViewById(R.id.newtest_start_study_new_answer);
        userContentView = (TextView) parent.findViewById(R.id.newtest_study_answer_usercontent);
        selectTrueView = (TextView) parent.findViewById(R.id.newtest_study_ask_select_true);
        selectFalseView = (TextView) parent.findViewById(R.id.newtest_study_ask_select_false);
        inputScroll = (ScrollView) parent.findViewById(R.id.newtest_study_ask_input_sc);
        inputTextView = (TextView) parent.findViewById(R.id.newtest_study_ask_input_tv);
    }
}
