/*
 * RecyclerView adapter that lays out one test-paper question as rows: the stem first, then either
 * one row per option or a short-answer input, and finally an analysis row once answers are shown.
 * setUserBean supplies the data, and getItemCount and getItemViewType derive the row layout from
 * the question type, the practice mode and the user bean's showAnswer flag. onBindViewHolder
 * styles option rows itself and hands the stem, short-answer and analysis rows to
 * QuestionRenderer. Option taps are passed to the listener set with setOnChoiceClickListener while
 * answers are hidden. The caller must call setUserBean and notify the adapter for the rows to
 * change.
 */
package cn.miteren.testpaper;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnNewTestPaperChoiceClickListener;
import app.miteren.cn.page_module.study.testpaper.AnswerViewHolder;
import app.miteren.cn.page_module.study.testpaper.ChoiceViewHolder;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.study.testpaper.WebViewHolder;
import app.miteren.cn.utils.HtmlImageGetter;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class TestPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder. Any other
     * type falls through to an option row.
     */
    private static final int TYPE_WEB = 1;
    private static final int TYPE_CHOICE = 2;
    private static final int TYPE_ANALYSIS = 3;
    private static final int TYPE_SHORT_ANSWER = 4;
    private LayoutInflater inflater;
    private Questions questions;
    private NewTestPaperUserBean userBean;
    private QuestionRenderer renderer;
    private OnNewTestPaperChoiceClickListener choiceClickListener;

    public TestPaperAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        renderer = new QuestionRenderer();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_WEB) {
            // Rows inflated with a null parent get no layout params from the RecyclerView, unlike
            // the option row below.
            View view = inflater.inflate(R.layout.item_newtestpaper_webview, null);
            return new WebViewHolder(view);
        }
        if (viewType == TYPE_ANALYSIS) {
            View view = inflater.inflate(R.layout.item_video_point_answer, null);
            return new AnalysisViewHolder(view);
        }
        if (viewType == TYPE_SHORT_ANSWER) {
            View view = inflater.inflate(R.layout.item_newtestpaper_shortanswerinput, null);
            return new AnswerViewHolder(view);
        }

        View view = inflater.inflate(R.layout.item_newtestpaper_single, parent, false);
        return new ChoiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_WEB) {
            renderer.renderContent(questions, (WebViewHolder) holder);
        } else if (getItemViewType(position) == TYPE_CHOICE) { // 选项
            final ChoiceViewHolder choiceHolder = (ChoiceViewHolder) holder;
            // Row 0 is the stem, so option rows start at position 1 and Options index position -
            // 1.
            final Options option = questions.Options.get(position - 1);
            choiceHolder.choiceName.setText(option.Name);
            // Numeric option names are shown as letters by adding 17 to the first character: '0'
            // becomes 'A' and '2' becomes 'C'. Later comparisons still use the raw option.Name.
            if (!TextUtils.isEmpty(option.Name) && option.Name.charAt(0) >= '0' && option.Name.charAt(0) <= '9') {
                choiceHolder.choiceName.setText(String.valueOf((char) (option.Name.charAt(0) + 17)));
            }
            final HtmlImageGetter imageGetter = new HtmlImageGetter(choiceHolder.choiceContent);
            choiceHolder.choiceContent.setText(Html.fromHtml(option.Content, imageGetter, null));
            // The font size comes from shared preferences under "testSize" and defaults to 16.
            float testSize = (Float) SpUtils.get(UIUtils.getContext(), "testSize", 16.0f);
            choiceHolder.choiceContent.setTextSize(testSize);
            // Types 1 and 4 use the single-choice background. Every other type uses the
            // multiple-choice one.
            if (questions.QuestionType != 1 && questions.QuestionType != 4) {
                choiceHolder.choiceName.setBackgroundResource(R.drawable.item_newtestpaper_multiple);
            } else {
                choiceHolder.choiceName.setBackgroundResource(R.drawable.item_newspaper_single);
            }
            String userChoice = userBean.getUserChoice();
            // userChoice is a string of option names, so a multi-choice answer such as "AC" marks
            // both the A and the C rows as selected.
            if (!TextUtils.isEmpty(userChoice) && userChoice.contains(option.Name)) {
                choiceHolder.choiceName.setTextColor(UIUtils.getColor(android.R.color.white));
                // In exam mode a selected option only looks selected and is never marked right or
                // wrong.
                if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE) {
                    if (questions.QuestionType != 1 && questions.QuestionType != 4) {
                        setChoiceView(choiceHolder.choiceName, R.drawable.check_select_bg);
                    } else {
                        setChoiceView(choiceHolder.choiceName, R.drawable.choice_only_select);
                    }
                } else {
                    if (questions.QuestionType != 1 && questions.QuestionType != 4) {
                        if (userBean.isShowAnswer()) {
                            // For multiple choice each selected option is checked on its own
                            // against the answer string. For single choice the whole user choice
                            // must equal Answers. Passing an empty string clears the letter so
                            // only the right or wrong icon shows.
                            if (questions.Answers.contains(option.Name)) {
                                setChoiceView(choiceHolder.choiceName, R.mipmap.choice_true, "");
                            } else {
                                setChoiceView(choiceHolder.choiceName, R.mipmap.choice_false, "");
                            }
                        } else {
                            setChoiceView(choiceHolder.choiceName, R.drawable.check_select_bg);
                        }
                    } else {
                        if (userChoice.equals(questions.Answers)) {
                            setChoiceView(choiceHolder.choiceName, R.mipmap.choice_true, "");
                        } else {
                            setChoiceView(choiceHolder.choiceName, R.mipmap.choice_false, "");
                        }
                    }
                }

            } else {
                choiceHolder.choiceName.setTextColor(UIUtils.getAttrColor(choiceHolder.choiceName.getContext(), R.attr.colorTextDefault));
            }

            // Once answers are shown, the root background is removed so the row no longer looks
            // tappable.
            if (userBean.isShowAnswer()) {
                choiceHolder.choiceRootView.setBackground(null);
            }
            final View rootView = choiceHolder.choiceRootView;
            choiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!userBean.isShowAnswer()) {
                        if (choiceClickListener != null) {
                            // The listener gets the adapter position captured at bind time
                            // together with the option's name and ID.
                            choiceClickListener.clickView(position, option.Name, option.ID);
                        }
                    } else {
                        rootView.setBackground(null);
                    }
                }
            });

        } else if (holder instanceof AnalysisViewHolder) {
            final AnalysisViewHolder holder1 = (AnalysisViewHolder) holder;
            // In exam mode, or before answers are shown, the analysis holder is left unbound.
            if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE) {
                if (userBean.isShowAnswer()) {
                    renderer.renderAnswer(userBean, holder1);
                }
            }

        } else if (holder instanceof AnswerViewHolder) {
            //bingding内容
            final AnswerViewHolder holder1 = (AnswerViewHolder) holder;
            renderer.renderShortAnswer(userBean, holder1);
        }
    }

    /**
     * Always sets the background. The optional text replaces the label only when at least one
     * string is passed.
     */
    public void setChoiceView(TextView choiceName, int choiceRoot, String... content) {
        choiceName.setBackgroundResource(choiceRoot);
        if (content.length > 0) {
            choiceName.setText(content[0]);
        }
    }

    @Override
    public int getItemCount() {
        // With no user bean set, questions is null and the list is empty.
        if (questions == null) {
            return 0;
        }
        // For type 7 the count ignores Options and the practice mode. Only showAnswer adds the
        // third row.
        if (questions.QuestionType == 7) {
            if (this.userBean.isShowAnswer()) {
                return 3; // 题干, 输入框 解析答案
            } else {
                return 2; //题干 输入框
            }
        } else if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE || !this.userBean.isShowAnswer()) {
            // 试题 ， 选项
            return questions.Options == null ? 1 : 1 + questions.Options.size();
        } else {
            // For other types, showing answers outside exam mode adds one analysis row. For
            // example, 4 options give 6 rows: the stem, four options and the analysis.
            return questions.Options == null ? 2 : 1 + questions.Options.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order, so for type 7 position 1 becomes short-answer before the option
        // range is tested. With null Options, any position above 0 falls through to the analysis
        // type.
        if (position == 0) { // position 第一个, 题干类型
            return TYPE_WEB;
        } else if (questions.QuestionType == 7 && position == 1) {
            return TYPE_SHORT_ANSWER;
        } else if (position > 0 && position <= (questions.Options == null ? 0 : questions.Options.size())) { // position 选项类型
            return TYPE_CHOICE;
        } else if (position > (questions.Options == null ? 0 : questions.Options.size())) {
            return TYPE_ANALYSIS;
        }
        // This line is reached only for negative positions.
        return super.getItemViewType(position);
    }


    public void setOnChoiceClickListener(OnNewTestPaperChoiceClickListener choiceClickListener) {
        this.choiceClickListener = choiceClickListener;
    }

    /**
     * The question is taken from the bean here, so swapping the bean also swaps the question that
     * every row reads.
     */
    public void setUserBean(NewTestPaperUserBean userBean) {
        this.userBean = userBean;
        this.questions = userBean != null ? userBean.getQuestions() : null;
    }

    /**
     * Holds the analysis card views that QuestionRenderer.renderAnswer fills. markSection is
     * looked up here but not used in this adapter.
     */
    class AnalysisViewHolder extends RecyclerView.ViewHolder {
        public TextView warningContent, rightContent, statisticsView, analysisView;
        public RatingBar ratingBar;
        public LinearLayout markSection;

        public AnalysisViewHolder(View itemView) {
            super(itemView);
            warningContent = (TextView) itemView.findViewById(R.id.newtest_warning_content);
            rightContent = (TextView) itemView.findViewById(R.id.newtest_right_content);
            ratingBar = (RatingBar) itemView.findViewById(R.id.newtest_right_ratingbar);
            statisticsView = (TextView) itemView.findViewById(R.id.newtest_all_statistics);
            markSection = (LinearLayout) itemView.findViewById(R.id.mark_chap_section);
            analysisView = (TextView) itemView.findViewById(R.id.videopoint_anaylis);

        }
    }
}
