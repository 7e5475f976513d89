/*
 * Binds one test-paper question into its view holders. It renders the question HTML in a WebView
 * with day or night colors and image click hooks, and fills the analysis panel: the mark-chapter
 * button, the answer summary, the statistics, and the text and video analysis fragments. It also
 * moves the short-answer input from an unanswered to an answered state. bindAnalysis stores the
 * fragment manager and position that bindVideoAndTextAnalysis and release read, so it must run
 * first. Results leave through RxBus posts, and the static AppConstants.shortAnswerCommitted flag
 * carries a fresh commit from the click handler into bindAnsweredState.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.fragment.AnaynisFragment;
import app.miteren.cn.fragment.TextAnalysisFragment;
import app.miteren.cn.fragment.TextAnaynisFragment;
import app.miteren.cn.fragment.VideoAnaynisFragment;
import app.miteren.cn.interf.NewTestPaPerJavaScriptInterface;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NewTestPaperBinder {


    /**
     * Public so callers can assign it; this class only cancels it, in release.
     */
    public Subscription subscription;
    private float lastRating = -1;
    /**
     * Assigned at the start of bindAnalysis, before bindVideoAndTextAnalysis reads it to find the
     * analysis fragments.
     */
    private FragmentManager fragmentManager;
    private Observable stopVideoObservable;
    /**
     * Forms the per-question bus key used for stopping video; for example, position 3 gives
     * "3NewTestPaPerFragment_Stop_Video".
     */
    private int currentPosition;

    /**
     * Builds the HTML in this order: material text if present, then the question content, then the
     * source in parentheses. Each part is wrapped in a day or night font color before the whole
     * page is loaded into the holder's WebView.
     */
    public void loadQuestionHtml(NewTestPaperUserBean bean, WebViewHolder holder) {
        // Any stored value other than "day", the default, is treated as night mode throughout this
        // class.
        String paMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        String html = "";
        GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials paperRuleQuestions = bean.getMaterials();
        // The material block is added only when materials exist and their content is non-empty.
        if (paperRuleQuestions != null && !TextUtils.isEmpty(bean.getMaterials().Material.Content)) {
            html += "" + ((paMode.equals("day")) ? "<font color=#344049>" : "<font color=#B0B0B0>") + bean.getMaterials().Material.Content + "<br/><br/></font>";
        }
        html += (paMode.equals("day") ? "<font color=#344049>" : "<font color=#B0B0B0>") + bean.getQuestions().Content + "</font>";
        if (!paMode.equals("day")) {
            // Wraps every paragraph in the night color so paragraphs written with their own tags
            // turn grey too; for example, "<p>x</p>" becomes "<font
            // color=#B0B0B0><p>x</p></font>".
            html = html.replace("<p", "<font color=#B0B0B0><p").replace("</p>", "</p></font>");
        }
        if (!TextUtils.isEmpty(bean.getQuestions().Source))
            html = html + (paMode.equals("day") ? "<font color=#cccccc><small>" : "<font color=#B0B0B0>") + "(" + bean.getQuestions().Source + ")" + "</small>" + "</font>";
        // Adds an inline style to every image so it scales down to the view width; for example,
        // "<img src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>".
        html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
        // A transparent background lets the row's own day or night color show behind the text.
        holder.webView.setBackgroundColor(UIUtils.getColor(android.R.color.transparent));
        // JavaScript must be on for the click script injected after load to run.
        holder.webView.getSettings().setJavaScriptEnabled(true);
        holder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Registered under the name "android" because the injected script calls
        // window.android.openImage with the clicked image's src.
        holder.webView.addJavascriptInterface(new NewTestPaPerJavaScriptInterface(holder.webView), "android");
        // Each call sets a new client on this WebView, replacing any earlier one, so only the
        // latest page gets the image hooks.
        holder.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // html加载完成之后，添加监听图片的点击js函数
                addImageClickListner();
                super.onPageFinished(view, url);
            }

            // 注入js函数监听
            private void addImageClickListner() {
                // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在执行的时候调用本地接口传递url过去
                holder.webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{" +
                        "    objs[i].onclick=function()  " +
                        "    {  " +
                        "        window.android.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }
        });
    }


    /**
     * Shows the mark-chapter button only when the question has neither ChapterID nor SectionID,
     * the practice type is TESTPOINTPRACTICE, getIsMarkQuestion() is 2 and the user's choice
     * equals the right choice. In every other case the section is GONE.
     */
    public void bindAnalysis(FragmentManager supportFragmentManager, NewTestPaperUserBean bean, QuestionAnalysisViewHolder holder) {
        fragmentManager = supportFragmentManager;
        currentPosition = bean.getCurrentPosition();
        String paMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (TextUtils.isEmpty(bean.getQuestions().ChapterID) && TextUtils.isEmpty(bean.getQuestions().SectionID) &&
                NewTestPaperActivity.practiceType == PracticeType.TESTPOINTPRACTICE && bean.getIsMarkQuestion() == 2) {
            if (!TextUtils.isEmpty(bean.getUserChoice()) && bean.getUserChoice().equals(bean.getRightChoice())) {
                holder.markChapterSection.setVisibility(View.VISIBLE);
                if (AppUtils.getZTKApp()) {
                    holder.markChapterText.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn));
                } else {
                    holder.markChapterText.setBackground(UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
                }
                // Night mode overrides both app-specific backgrounds chosen just above.
                if (!paMode.equals("day")) {
                    holder.markChapterText.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
                }
                // A click posts status 4 with this question's ID on the "NewTestPaPerFragment" bus
                // tag.
                holder.markChapterText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NewTestRxBusBean newTestRxBusBean = new NewTestRxBusBean();
                        newTestRxBusBean.setStatus(4);
                        newTestRxBusBean.setQuestionID(bean.getQuestions().ID);
                        RxBus.getInstance().post("NewTestPaPerFragment", newTestRxBusBean);
                    }
                });
            } else {
                holder.markChapterSection.setVisibility(View.GONE);
            }
        } else {
            holder.markChapterSection.setVisibility(View.GONE);
        }
        //分析
        Questions questions = bean.getQuestions();
        // warning starts as the "correct answer X, your answer" prefix. Each branch below moves
        // that prefix, plus the user's label, into content, then reuses warning for the
        // encouragement line.
        String warning = "正确答案&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" +
                "<font color='#00CA52'>" + AppUtils.toChoiceLabel(bean.getRightChoice()) + "</font>" +
                "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;您的答案&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
        String content = null;
        // An exact match is checked first, so a partial match only applies otherwise. For example,
        // right "A,B" with user "A" gives the "almost there" line, while an empty choice gives
        // "未答" and the red line.
        if (!TextUtils.isEmpty(bean.getUserChoice()) && bean.getUserChoice().equals(bean.getRightChoice())) {
            content = warning + AppUtils.toChoiceLabel(bean.getUserChoice());
            warning = "<font color='#1E7617'>太棒了，您答对了哦！</font>";
        } else if (!TextUtils.isEmpty(bean.getUserChoice()) && isChoiceContained(bean.getUserChoice(), bean.getRightChoice())) {
            content = warning + AppUtils.toChoiceLabel(bean.getUserChoice());
            warning = "<font color='#1E7617'>就差一点了，继续努力！</font>";
        } else {
            content = warning + ((TextUtils.isEmpty(bean.getUserChoice())) ? "未答" : AppUtils.toChoiceLabel(bean.getUserChoice()));
            warning = "<font color='#e6272a'>不要灰心，继续努力哦！</font>";
        }
        holder.warningContent.setText(Html.fromHtml(warning));
        holder.rightContent.setText(Html.fromHtml(content));
        // The rating is the wrong rate times five; for example, a WrongRate of 0.4 sets 2 stars.
        holder.rightRatingBar.setRating((float) (questions.WrongRate * 5));
        // The correct rate passed on is 1 minus WrongRate; for example, 0.25 becomes 0.75 before
        // UIUtils.getDoubleTwo formats it.
        String all_option = "本题共被作答" + questions.TestCount + "次，正确率为" + UIUtils.getDoubleTwo(+(1 - questions.WrongRate)) + "%";  //整个选项内容
        // Only types 1, 2 and 3 can add the error-prone options, and only when UIUtils.errorSelect
        // returns non-empty text.
        if (questions.QuestionType == 1 || questions.QuestionType == 2 || questions.QuestionType == 3) {
            String optionSee = UIUtils.errorSelect(questions.Options);
            if (!TextUtils.isEmpty(optionSee)) {
                all_option = all_option + ",易错选项为" + optionSee;
            }
        } else {
            all_option = all_option + "       ";
        }
        holder.allStatistics.setText(Html.fromHtml("" + all_option));
        // Types 6 and 7 hide the right/your-answer line that was just set.
        if (questions.QuestionType == 7 || questions.QuestionType == 6) {
            holder.rightContent.setVisibility(View.GONE);
        } else {
            holder.rightContent.setVisibility(View.VISIBLE);
        }
        //文本与视频
        bindVideoAndTextAnalysis(bean.isShowAnswer(), questions, holder, bean);
    }

    /**
     * Returns true when subStr appears whole in fullStr. Otherwise it splits subStr on commas and
     * needs every piece to appear somewhere in fullStr. For example, "A,C" against "A,B,C" fails
     * the whole match but passes piece by piece, while "A,D" fails on "D". An empty subStr is
     * always contained, and a null fullStr throws NullPointerException.
     */
    public boolean isChoiceContained(String subStr, String fullStr) {
        if (fullStr.contains(subStr))
            return true;
        String[] split = subStr.split(",");
        for (int i = 0; i < split.length; i++) {
            if (!fullStr.contains(split[i]))
                return false;
        }
        return true;
    }

    /**
     * All four analysis fragments are found by id in the stored fragment manager and cast
     * directly. The text-analysis and answer fragments get the question in every case.
     */
    private void bindVideoAndTextAnalysis(boolean showAnalysis, Questions questions, QuestionAnalysisViewHolder holder, NewTestPaperUserBean bean) {
        final VideoAnaynisFragment videoAnaynisFragment = (VideoAnaynisFragment) fragmentManager.findFragmentById(R.id.video_anay_frgament);
        TextAnaynisFragment textAnaynisFragment = (TextAnaynisFragment) fragmentManager.findFragmentById(R.id.text_anay_fragment);
        TextAnalysisFragment textAnalysisFragment = (TextAnalysisFragment) fragmentManager.findFragmentById(R.id.new_text_analysis);
        textAnalysisFragment.setQuestionId(questions.ID);
        AnaynisFragment answerAnalysisFragment = (AnaynisFragment) fragmentManager.findFragmentById(R.id.text_answers_fragment);
        answerAnalysisFragment.setQuestion(questions.ID, questions);
        // With a video id or text analysis, the matching radio is checked: video when present,
        // otherwise text with video hidden. With neither, the radio group and fragment root are
        // both hidden.
        if (!TextUtils.isEmpty(questions.cc_VideoId) || !TextUtils.isEmpty(questions.TextAnalysis)) {
            //视频
            if (!TextUtils.isEmpty(questions.cc_VideoId)) {
                videoAnaynisFragment.video_analy_ll.setVisibility(View.VISIBLE);
                holder.videoAnalysisRadio.setVisibility(View.VISIBLE);
                holder.videoAnalysisRadio.setChecked(true);
                // Video play info, such as the begin and end times and the position, is only
                // passed when the answer is being shown.
                if (showAnalysis) {
                    videoAnaynisFragment.setPlayInfo(questions.VideoBeginTime, questions.VideoEndTime, currentPosition, questions.video, questions.cc_VideoId,
                            questions.ID);
                }
            } else {//视频隐藏 文本显示
                holder.textAnalysisRadio.setChecked(true);
                holder.videoAnalysisRadio.setVisibility(View.GONE);
                videoAnaynisFragment.video_analy_ll.setVisibility(View.GONE);
            }

            //文字
            if (!TextUtils.isEmpty(questions.TextAnalysis)) {//有文字解析
                textAnaynisFragment.setTextAnalysis(questions.TextAnalysis, questions.CreateTime, questions.ID, questions.QuestionType, bean);
            } else {
                // Reached when only a video exists, so the text radio is hidden and video stays
                // checked.
                holder.textAnalysisRadio.setVisibility(View.GONE);
            }
        } else {
            holder.answerAnalysisGroup.setVisibility(View.GONE);
            holder.answerFragmentRoot.setVisibility(View.GONE);
        }
        // 暂停视频播放
        stopVideoObservable = RxBus.getInstance().observe(currentPosition + "NewTestPaPerFragment_Stop_Video", Object.class);
        stopVideoObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isPasue) {
                videoAnaynisFragment.setAutoPlay(isPasue);
            }
        });
    }

    /**
     * The input stays editable only while the answer is not shown and no short answer is stored.
     * Otherwise the answered state is drawn right away.
     */
    public void bindShortAnswer(NewTestPaperUserBean bean, AnswerViewHolder holder) {
        if (!bean.isShowAnswer()) {
            if (TextUtils.isEmpty(bean.getShortAnswerString())) {
                //没作答
                holder.askInput.setVisibility(View.VISIBLE);
                holder.commitButton.setVisibility(View.VISIBLE);
                holder.askInput.setFocusable(true);
                holder.askInput.setEnabled(true);
                // Lets the input scroll its own text inside a scrolling parent.
                holder.askInput.setOnTouchListener(touchListener);
                holder.commitButton.setClickable(true);
                holder.commitButton.setBackgroundResource(AppUtils.getZTKApp() ? R.drawable.ask_commit_bg : R.drawable.living_back_online_consult_bg);
                holder.commitButton.setTextColor(UIUtils.getColor(AppUtils.getZTKApp() ? R.color.ztk_new_test_paper : R.color.colorAccount));
                holder.commitButton.setCompoundDrawables(null, null, null, null);
                holder.newAnswerView.setText("请选择是否回答正确，结果将计入总分~");
                holder.commitButton.setText("作答完毕");
                holder.inputScroll.setVisibility(View.GONE);
                holder.askInput.setText(bean.getShortAnswerString());
                // Night mode overrides the app-specific button colors set above.
                String paMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
                if (!paMode.equals("day")) {
                    holder.commitButton.setBackgroundResource(R.drawable.ask_commit_bg_night);
                    holder.commitButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
                }
                // A click trims the input. Empty text only shows a toast. Non-empty text is
                // stored, sets the shared flag to 1 and redraws as answered. showAnswer turns true
                // afterwards, and only outside EXAMINE, so bindAnsweredState still sees it as
                // false.
                holder.commitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String answer = holder.askInput.getText().toString().trim();
                        if (!TextUtils.isEmpty(answer)) {
                            bean.setShortAnswerString(answer);
                            AppConstants.shortAnswerCommitted = 1;
                            bindAnsweredState(bean, holder);
                            if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE) {
                                bean.setShowAnswer(true);
                            }
                        } else {
                            Toast.makeText(UIUtils.getContext(), "答案不能为空", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                //已经作答过
                bindAnsweredState(bean, holder);
            }
        } else {
            //已经作答过
            bindAnsweredState(bean, holder);
        }
    }


    /**
     * Swaps the editable input for a read-only scroll of the stored answer and greys the commit
     * button as "已作答". In night mode it styles the true and false buttons by getIsRight: 1
     * highlights true, 2 highlights false, anything else shows both as default.
     */
    private void bindAnsweredState(NewTestPaperUserBean bean, AnswerViewHolder holder) {
        holder.askInput.setVisibility(View.VISIBLE);
        holder.commitButton.setVisibility(View.VISIBLE);
        if (!bean.isShowAnswer() && !bean.isShowItemState()) {
            holder.userAnswerLayout.setVisibility(View.GONE);
        } else {
            holder.userAnswerLayout.setVisibility(View.VISIBLE);
        }
        holder.askInput.setVisibility(View.GONE);
        holder.inputScroll.setVisibility(View.VISIBLE);
        holder.inputTextView.setText(bean.getShortAnswerString());
        holder.commitButton.setClickable(false);
        holder.askInput.setText(bean.getShortAnswerString());
        holder.commitButton.setBackgroundResource(R.drawable.ask_commit_ok_bg);
        holder.commitButton.setTextColor(Color.parseColor("#AFB0B5"));
        holder.commitButton.setCompoundDrawables(UIUtils.getDrawable(R.drawable.test_paper_yes), null, null, null);
        holder.commitButton.setText("已作答");
        String paMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (!paMode.equals("day")) {
            holder.commitButton.setBackgroundResource(R.drawable.ask_commit_ok_bg_night);
            holder.commitButton.setTextColor(Color.parseColor("#666666"));
            holder.commitButton.setCompoundDrawables(UIUtils.getDrawable(R.drawable.test_paper_yes_night), null, null, null);
            if (bean.getIsRight() == 1) {
                UIUtils.defaultButton(holder.selectFalseView, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                UIUtils.defaultButton(holder.selectTrueView, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
            } else if (bean.getIsRight() == 2) {
                UIUtils.defaultButton(holder.selectTrueView, "#666666", R.drawable.ask_commit_yes_night, R.drawable.self_section_default_bg_night, 2);
                UIUtils.defaultButton(holder.selectFalseView, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
            } else {
                UIUtils.defaultButton(holder.selectTrueView, "#407E59", R.drawable.test_paper_default_yes_night_default, R.drawable.self_section_review_bg_night, 3);
                UIUtils.defaultButton(holder.selectFalseView, "#B1585D", R.drawable.test_paper_default_no_night_default, R.drawable.self_section_grasp_bg_night, 3);
            }
        }
        // This branch sets userAnswerLayout visibility in every case, so the earlier visibility
        // choice never stands. Only EXAMINE and MOCK show the self-grading buttons, reset to
        // default style.
        if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE || NewTestPaperActivity.practiceType == PracticeType.MOCK) {
            holder.userAnswerLayout.setVisibility(View.VISIBLE);
            if (paMode.equals("day")) {
                UIUtils.defaultButton(holder.selectTrueView, "#00CA52", R.drawable.test_paper_default_yes, R.drawable.self_section_review_bg);
                UIUtils.defaultButton(holder.selectFalseView, "#FF5B64", R.drawable.test_paper_default_no, R.drawable.self_section_grasp_bg);
            } else {
                UIUtils.defaultButton(holder.selectTrueView, "#407E59", R.drawable.test_paper_default_yes_night_default, R.drawable.self_section_review_bg_night, 3);
                UIUtils.defaultButton(holder.selectFalseView, "#B1585D", R.drawable.test_paper_default_no_night_default, R.drawable.self_section_grasp_bg_night, 3);
            }
            // A fresh commit posts a scroll event here with an empty payload and clears the flag,
            // so a later rebind does not scroll again.
            if (AppConstants.shortAnswerCommitted == 1) {
                RxBus.getInstance().post(EventKeys.questionScrollEvent, "");
                AppConstants.shortAnswerCommitted = 0;
            }
        } else {
            holder.userAnswerLayout.setVisibility(View.GONE);
            if (AppConstants.shortAnswerCommitted == 1) {
                RxBus.getInstance().post(EventKeys.questionScrollEvent, 1);
            }
        }
        // Marks the answer correct (isRight 1), posts status 5 and restyles both buttons. Night
        // uses defaultButton mode 2, while day uses defaultSelectButton and selectButton.
        holder.selectTrueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btn) {
                bean.setIsRight(1);
                NewTestRxBusBean newTestRxBusBean = new NewTestRxBusBean();
                newTestRxBusBean.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", newTestRxBusBean);
                Toast.makeText(UIUtils.getContext(), "回答正确", Toast.LENGTH_SHORT).show();
                if (!paMode.equals("day")) {
                    UIUtils.defaultButton(holder.selectFalseView, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(holder.selectTrueView, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
                } else {
                    UIUtils.defaultSelectButton(holder.selectFalseView, R.drawable.test_paper_no);
                    UIUtils.selectButton(holder.selectTrueView, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
                }
            }
        });
        // Mirrors the true button with isRight 2 and the red styles.
        holder.selectFalseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btn) {
                bean.setIsRight(2);
                NewTestRxBusBean newTestRxBusBean = new NewTestRxBusBean();
                newTestRxBusBean.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", newTestRxBusBean);
                Toast.makeText(UIUtils.getContext(), "回答错误", Toast.LENGTH_SHORT).show();
                if (!paMode.equals("day")) {
                    UIUtils.defaultButton(holder.selectTrueView, "#666666", R.drawable.ask_commit_yes_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(holder.selectFalseView, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
                } else {
                    UIUtils.defaultSelectButton(holder.selectTrueView, R.drawable.test_paper_yes);
                    UIUtils.selectButton(holder.selectFalseView, R.drawable.self_section_grasp_bg, R.drawable.ask_commit_no);
                }
            }
        });
    }

    /**
     * On press it stops the parent from intercepting, so the input keeps the drag; on release it
     * gives control back. It returns false so the view still handles the event itself.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    /**
     * Unregisters with the key built from currentPosition, which must still match the one used
     * when subscribing in bindVideoAndTextAnalysis.
     */
    public void release() {
        // 取消暂停视频的订阅
        RxBus.getInstance().unregister(currentPosition + "NewTestPaPerFragment_Stop_Video", stopVideoObservable);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
