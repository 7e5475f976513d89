/*
 * Lays out a single test question as rows in a RecyclerView. Row 0 always shows the question HTML
 * in a WebView. Question types 1–4 follow it with one row per option; other types follow it with a
 * short-answer row. An analysis row is added when the answers are shown. getItemCount and
 * getItemViewType derive this layout from QuestionType, the practice type and isShowAnswer. Option
 * rows are coloured from the user's choice string, the correct Answers and the day/night value
 * stored under "changemode". Loading the HTML, analysis and short-answer rows is left to
 * NewTestPaperBinder, which release() also frees.
 */
package app.miteren.cn.adapter;

import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnNewTestPaperChoiceClickListener;
import app.miteren.cn.page_module.study.testpaper.AnswerViewHolder;
import app.miteren.cn.page_module.study.testpaper.ChoiceViewHolder;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperBinder;
import app.miteren.cn.page_module.study.testpaper.QuestionAnalysisViewHolder;
import app.miteren.cn.page_module.study.testpaper.WebViewHolder;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.HtmlImageGetter;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

/**
 * 测试页面Adapter
 */
public class TestPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_WEBVIEW = 1;//富文本
    private static final int TYPE_OPTION = 2;//选项
    private static final int TYPE_ANSWER = 3;//答案
    private static final int TYPE_SHORT_ANSWER = 4;//简答答案

    private NewTestPaperBinder pageHelper;
    private NewTestPaperUserBean userBean;
    private LayoutInflater inflater;
    /**
     * Read once from userBean in the constructor; when null the adapter reports no rows.
     */
    private Questions questions;
    private OnNewTestPaperChoiceClickListener choiceClickListener;
    private FragmentManager fragmentManager;
    WebViewHolder webHolder;

    public TestPaperAdapter(FragmentManager fragmentManager, NewTestPaperUserBean userBean, LayoutInflater inflater) {
        this.userBean = userBean;
        this.inflater = inflater;
        this.fragmentManager = fragmentManager;
        if (userBean != null) {
            questions = userBean.getQuestions();
        }
        pageHelper = new NewTestPaperBinder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other type goes to the choice row, including the 0 that getItemViewType falls back
        // to.
        if (viewType == TYPE_WEBVIEW) {
            // Inflated with no parent, so the root's layout params are not applied; the choice row
            // is the only one inflated against parent.
            return new WebViewHolder(inflater.inflate(R.layout.item_newtestpaper_webview, null));
        } else if (viewType == TYPE_ANSWER) {
            return new QuestionAnalysisViewHolder(inflater.inflate(R.layout.item_newtestpaper_answer, null));
        } else if (viewType == TYPE_SHORT_ANSWER) {
            return new AnswerViewHolder(inflater.inflate(R.layout.item_newtestpaper_shortanswerinput, null));
        } else {
            return new ChoiceViewHolder(inflater.inflate(R.layout.item_newtestpaper_single, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (getItemViewType(position) == TYPE_WEBVIEW) {//富文本
            WebViewHolder webHolder = (WebViewHolder) holder;
            float testSize = (float) SpUtils.get(UIUtils.getContext(), "testSize", 16f);
            // The stored text size maps to a WebView zoom percentage where 16 gives 100 and each
            // step adds 6.25; e.g. 20 gives 125 and 12 gives 75.
            int currentTextSize = (int) (100 + (testSize - 16) * 6.25F);
            webHolder.webView.getSettings().setTextZoom(currentTextSize);
            webHolder.webView.getSettings().setBlockNetworkImage(false);
            // setMixedContentMode exists only from Lollipop on, so older devices keep their
            // default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webHolder.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            webHolder.webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                    // Any SSL error cancels that load instead of proceeding with it.
                    handler.cancel();
                }
            });
            pageHelper.loadQuestionHtml(userBean, webHolder);
        } else if (getItemViewType(position) == TYPE_OPTION) {//单选/多选/判断

            // Any value other than "day" selects the night colours and drawables below.
            String modes = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
            ChoiceViewHolder holder2 = (ChoiceViewHolder) holder;
            // Option i sits at adapter position i+1, because row 0 holds the question HTML.
            final Options choice = questions.Options.get(position - 1);
            holder2.choiceName.setText(choice.Name);
            holder2.choiceNameLayout.setBackground(null);
            holder2.isRightText.setVisibility(View.GONE);
            holder2.choiceName.setVisibility(View.VISIBLE);
            holder2.choiceName.setPadding(0, 0, 0, 0);
            // A label starting with a digit is shown as a letter: adding 17 to '0' gives 'A', and
            // '1' gives 'B'. Only the displayed text changes; matching still uses choice.Name.
            if (!TextUtils.isEmpty(choice.Name) && choice.Name.charAt(0) >= '0' && choice.Name.charAt(0) <= '9') {
                int back = choice.Name.charAt(0);
                char bac = (char) (back + 17);
                holder2.choiceName.setText(String.valueOf(bac));
            }

            HtmlImageGetter htmlImageGetter = new HtmlImageGetter(holder2.choiceContent);
            holder2.choiceContent.setText(Html.fromHtml(choice.Content, htmlImageGetter, null));
            float testSize = (float) SpUtils.get(UIUtils.getContext(), "testSize", 16f);
            holder2.choiceContent.setTextSize(testSize);

            // These are base backgrounds, overridden below by selection state; types 1 and 4 use
            // the single-choice style, other types the multiple-choice style.
            if (questions.QuestionType == 1 || questions.QuestionType == 4) {
                holder2.choiceName.setTextColor(UIUtils.getColor(modes.equals("day") ? R.color.textColorB5 : R.color.color_6c));
                holder2.choiceNameLayout.setBackgroundResource(modes.equals("day") ? R.drawable.item_newspaper_single : R.drawable.item_newspaper_single_night);
            } else {
                holder2.choiceName.setTextColor(UIUtils.getColor(modes.equals("day") ? R.color.textColorB5 : R.color.color_6c));
                holder2.choiceNameLayout.setBackgroundResource(modes.equals("day") ? R.drawable.item_newtestpaper_multiple : R.drawable.item_newtestpaper_multiple_night);
            }

            // Selection is a substring test on the user's choice string; e.g. a choice of "AC"
            // marks options named A and C.
            if (!TextUtils.isEmpty(userBean.getUserChoice()) && userBean.getUserChoice().contains(choice.Name)) {

                // Exam and mock modes only highlight the selection in blue and never reveal right
                // or wrong.
                if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE || NewTestPaperActivity.practiceType == PracticeType.MOCK) {
                    holder2.choiceName.setTextColor(Color.parseColor(modes.equals("day") ? "#219EF6" : "#B0B0B0"));
                    holder2.choiceContent.setTextColor(Color.parseColor(modes.equals("day") ? "#219EF6" : "#2f6398"));
                    if (questions.QuestionType == 1 || questions.QuestionType == 4) {
                        applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.choice_only_select1_examination_dan : R.drawable.choice_only_select1_examination_dan_night);
                    } else {
                        applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.check_select_bg1_examination_duo : R.drawable.check_select_bg1_examination_duo_night);
                    }
                } else if (questions.QuestionType == 1 || questions.QuestionType == 4) {
                    // For single-style types the whole choice string is compared with Answers,
                    // giving a green tick if equal and a red cross otherwise.
                    if (userBean.getUserChoice().equals(questions.Answers)) {
                        applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.choice_only_select1 : R.drawable.choice_only_select1_night);
                        applyResultStyle(holder2.choiceName, modes.equals("day") ? R.mipmap.test_right_option_dui : R.mipmap.test_right_option_dui_night, holder2.isRightText, holder2.choiceContent, "", modes.equals("day") ? "#00CA52" : "#407E59");
                        resetPadding(holder2.choiceName);
                    } else {
                        applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.choice_only_select1_false : R.drawable.choice_only_select1_false_night);
                        applyResultStyle(holder2.choiceName, modes.equals("day") ? R.mipmap.test_right_option_cuo : R.mipmap.test_right_option_cuo_night, holder2.isRightText, holder2.choiceContent, "", modes.equals("day") ? "#FF5B64" : "#B1585D");
                        resetPadding(holder2.choiceName);
                    }
                } else {
                    // For multi-style types the result is withheld until answers or item states
                    // are shown; after that each selected option is judged by whether Answers
                    // contains its name.
                    if (!userBean.isShowAnswer() && !userBean.isShowItemState()) {
                        holder2.choiceName.setTextColor(Color.parseColor(modes.equals("day") ? "#219EF6" : "#B0B0B0"));
                        applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.check_select_bg1_examination_duo : R.drawable.check_select_bg1_examination_duo_night);
                        holder2.choiceContent.setTextColor(Color.parseColor(modes.equals("day") ? "#219EF6" : "#2f6398"));
                    } else {
                        if (questions.Answers.contains(choice.Name)) {
                            applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.check_select_bg1_true_duo : R.drawable.check_select_bg1_true_duo_night);
                            applyResultStyle(holder2.choiceName, modes.equals("day") ? R.mipmap.test_right_option_dui : R.mipmap.test_right_option_dui_night, holder2.isRightText, holder2.choiceContent, "", modes.equals("day") ? "#00CA52" : "#407E59");
                        } else {
                            applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.check_select_bg1_false_duo : R.drawable.check_select_bg1_false_duo_night);
                            applyResultStyle(holder2.choiceName, modes.equals("day") ? R.mipmap.test_right_option_cuo : R.mipmap.test_right_option_cuo_night, holder2.isRightText, holder2.choiceContent, "", modes.equals("day") ? "#FF5B64" : "#B1585D");
                        }
                    }
                }
            } else {
                // Unselected options go back to the theme's default text colour.
                holder2.choiceName.setBackground(null);
                holder2.choiceContent.setTextColor(UIUtils.getAttrColor(holder2.choiceContent.getContext(), R.attr.colorTextDefaultA));
                holder2.choiceName.setTextColor(UIUtils.getAttrColor(holder2.choiceName.getContext(), R.attr.colorTextDefaultA));
            }
            if ((userBean.isShowAnswer() || userBean.isShowItemState())) {
                holder2.choiceRootView.setBackground(null);
                // With answers shown, types 2 and 3 also mark correct options: unselected correct
                // options are tinted green, and selected correct ones show the tick in
                // isRightText.
                if (questions.QuestionType == 2 || questions.QuestionType == 3) {
                    if (!TextUtils.isEmpty(questions.Answers) && questions.Answers.contains(choice.Name)) {
                        if (!userBean.getUserChoice().contains(choice.Name)) {
                            applyBackground(holder2.choiceNameLayout, modes.equals("day") ? R.drawable.check_select_bg1_true_duo : R.drawable.check_select_bg1_true_duo_night);
                            holder2.choiceName.setTextColor(Color.parseColor(modes.equals("day") ? "#00CA52" : "#9EBDAA"));
                            holder2.choiceContent.setTextColor(Color.parseColor(modes.equals("day") ? "#00CA52" : "#9EBDAA"));
                        } else {
                            holder2.isRightText.setBackgroundResource(modes.equals("day") ? R.mipmap.test_right_option_dui : R.mipmap.test_right_option_dui_night);
                            holder2.choiceName.setText("");
                            if (!modes.equals("day")) {
                                holder2.choiceName.setTextColor(Color.parseColor("#9EBDAA"));
                            }
                            holder2.choiceContent.setTextColor(Color.parseColor(modes.equals("day") ? "#00CA52" : "#9EBDAA"));
                        }
                    }
                }
            }
            final View rootView = holder2.choiceRootView;
            // Clicks are ignored once answers or item states are shown; otherwise the listener
            // receives the adapter position (including the HTML row), the option name and its ID.
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userBean.isShowAnswer() || userBean.isShowItemState()) {
                        rootView.setBackground(null);
                        return;
                    }
                    if (choiceClickListener != null) {
                        choiceClickListener.clickView(position, choice.Name, choice.ID);
                    }
                }
            });
        } else if (holder instanceof QuestionAnalysisViewHolder) {//答案解析
            QuestionAnalysisViewHolder analysisViewHolder = (QuestionAnalysisViewHolder) holder;
            // The analysis row is bound only outside exam mode and only while answers are shown;
            // otherwise it keeps its inflated content.
            if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE) {
                if (userBean.isShowAnswer()) {
                    pageHelper.bindAnalysis(fragmentManager, userBean, analysisViewHolder);
                }
            }
        } else if (holder instanceof AnswerViewHolder) {//简答回答
            AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
            pageHelper.bindShortAnswer(userBean, answerViewHolder);
        }
    }

    /**
     * Hides the option letter and shows the result icon in its place; messages[0] replaces the
     * letter text and messages[1] is parsed as a colour for tvBracket. Callers pass "" and a hex
     * colour.
     */
    public void applyResultStyle(TextView chName, int imageResId, TextView chStatus, TextView tvBracket, String... messages) {
        chName.setBackgroundResource(imageResId);
        chName.setVisibility(View.GONE);
        chStatus.setVisibility(View.VISIBLE);
        chStatus.setBackgroundResource(imageResId);
        if (messages.length > 0) {
            chName.setText(messages[0]);
        }
        if (tvBracket != null && messages.length > 1) {
            tvBracket.setTextColor(Color.parseColor(messages[1]));
        }
    }

    public void resetPadding(TextView textView) {
        // setPadding takes pixels, so this is 10px on each side.
        textView.setPadding(10, 10, 10, 10);
    }

    public void applyBackground(RelativeLayout itemView, int resId) {
        // The mode is read again on every call; only day mode passes 20 to setViewBackgroundAlpha,
        // and night backgrounds keep their drawable's alpha.
        String mode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        itemView.setBackgroundResource(resId);
        if (mode.equals("day")) {
            AppUtils.setViewBackgroundAlpha(itemView, 20);
        }
    }

    @Override
    public int getItemCount() {
        if (questions == null) {
            return 0;
        }
        // Types 6 and 7 have no option rows: HTML plus short answer, plus analysis when shown.
        if (questions.QuestionType == 7 || questions.QuestionType == 6) {//富文本+简答（+答案）
            if (userBean.isShowAnswer()) {
                return 3;
            }
            return 2;
        } else if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE && userBean.isShowAnswer()) {
            // Counts the HTML row, the options and the analysis row; e.g. 4 options give 6 rows,
            // or 2 when Options is null.
            return questions == null || questions.Options == null ? 2 : questions.Options.size() + 1 + 1;//选项+富文本+答案
        } else {
            // The analysis row is left out in exam mode or while answers are hidden; e.g. 4
            // options give 5 rows.
            return questions == null || questions.Options == null ? 1 : questions.Options.size() + 1;//选项+富文本
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 4 options in types 1–4, position 0 is HTML, 1–4 are options and 5 is the analysis.
        if (position == 0) {
            return TYPE_WEBVIEW;
        }
        //单选/多选/判断
        if (questions.QuestionType == 1 || questions.QuestionType == 2 || questions.QuestionType == 3 || questions.QuestionType == 4) {
            if (position > 0 && position <= (questions.Options == null ? 0 : questions.Options.size())) {
                return TYPE_OPTION;
            }
            if (position > (questions.Options == null ? 0 : questions.Options.size())) {
                return TYPE_ANSWER;
            }
        } else {
            // Other types use fixed slots: 1 is the short answer and 2 the analysis.
            if (position == 1) {
                return TYPE_SHORT_ANSWER;
            }
            if (position == 2) {
                return TYPE_ANSWER;
            }
        }
        // Positions matched by neither branch get the default type 0, which onCreateViewHolder
        // builds as a choice row.
        return super.getItemViewType(position);
    }

    public void setChoiceClickListener(OnNewTestPaperChoiceClickListener choiceClickListener) {
        this.choiceClickListener = choiceClickListener;
    }

    public void release() {
        // Hands cleanup to the binder that loaded the HTML and bound the analysis.
        pageHelper.release();
    }
}
