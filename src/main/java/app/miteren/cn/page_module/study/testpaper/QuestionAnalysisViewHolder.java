/*
 * Holds the views of the question-analysis row, each looked up once by id in the constructor.
 * NewTestPaperBinder.bindAnalysis and its video and text helper fill and toggle them.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.miteren.jlyoutiku.R;

public class QuestionAnalysisViewHolder extends RecyclerView.ViewHolder {

    public TextView warningContent;
    public TextView rightContent;
    /**
     * Set to the question's wrong rate times five.
     */
    public RatingBar rightRatingBar;
    public TextView allStatistics;
    public RadioButton textAnalysisRadio;
    public RadioButton videoAnalysisRadio;
    /**
     * Hidden together with answerFragmentRoot when a question has neither video nor text analysis.
     */
    public RadioGroup answerAnalysisGroup;
    /**
     * Visible only in the test-point practice case where the user answered correctly; GONE
     * otherwise.
     */
    public LinearLayout markChapterSection;
    public TextView markChapterText;
    public LinearLayout answerFragmentRoot;

    public QuestionAnalysisViewHolder(View itemView) {
        super(itemView);
        warningContent = (TextView) itemView.findViewById(R.id.newtest_warning_content);
        rightContent = (TextView) itemView.findViewById(R.id.newtest_right_content);
        rightRatingBar = (RatingBar) itemView.findViewById(R.id.newtest_right_ratingbar);
        allStatistics = (TextView) itemView.findViewById(R.id.newtest_all_statistics);
        textAnalysisRadio = (RadioButton) itemView.findViewById(R.id.newtest_text_anay_rb);
        videoAnalysisRadio = (RadioButton) itemView.findViewById(R.id.newtest_video_anay_rb);
        answerAnalysisGroup = (RadioGroup) itemView.findViewById(R.id.newtest_answer_analysis);
        markChapterSection = (LinearLayout) itemView.findViewById(R.id.mark_chap_section);
        markChapterText = (TextView) itemView.findViewById(R.id.mark_chapter_textv);
        answerFragmentRoot = (LinearLayout) itemView.findViewById(R.id.newtest_answer_fragment_rootview);
    }
}
