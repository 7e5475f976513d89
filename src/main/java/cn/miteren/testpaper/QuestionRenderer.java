/*
 * Fills the three kinds of rows of a test-paper question list, which TestPaperAdapter calls from
 * its bind step. The question stem goes into a WebView as HTML, with image taps and page height
 * reported back through a JavaScript bridge. A results card compares the user's choice with the
 * right one and adds site-wide statistics and the analysis. A short-answer row takes free text,
 * then switches to a read-only view with buttons to mark the answer right or wrong. The text entry
 * and the result view share one holder, so every bind sets all their visibilities again.
 */
package cn.miteren.testpaper;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.NewTestPaPerJavaScriptInterface;
import app.miteren.cn.page_module.study.testpaper.AnswerViewHolder;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.page_module.study.testpaper.WebViewHolder;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class QuestionRenderer {
    public void renderContent(Questions questionsBean, final WebViewHolder webViewHolder) {
        // Appending an empty string forces a String even when Content is null. The source, if any,
        // is added after the stem in small grey text.
        String html = questionsBean.Content + "";
        if (!TextUtils.isEmpty(questionsBean.Source)) {
            html += "<font color=#cccccc><small>(" + questionsBean.Source + ")</small></font>";
        }
        // Every img tag gets an inline style that caps its width at the page width and keeps its
        // aspect ratio, so wide pictures do not scroll sideways.
        html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
        // The alpha is zero, so the WebView is transparent and the list background shows through.
        webViewHolder.webView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        webViewHolder.webView.getSettings().setJavaScriptEnabled(true);

        webViewHolder.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        webViewHolder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Registers the bridge under the name "android". The injected scripts below call it as
        // window.android.openImage and android.resize.
        webViewHolder.webView.addJavascriptInterface(new NewTestPaPerJavaScriptInterface(webViewHolder.webView), "android");
        webViewHolder.webView.setWebViewClient(new WebViewClient() {
            // Both scripts must run after the page finishes loading. Before that the img elements
            // do not exist yet, and the body height is not final.
            public void onPageFinished(WebView view, String url) {
                injectImageClickHandler();
                // Sends the rendered body height to the bridge's resize method, which can then
                // size the WebView to fit its content.
                webViewHolder.webView.loadUrl("javascript:android.resize(document.body.getBoundingClientRect().height)");
                super.onPageFinished(view, url);
            }

            // Adds a click handler to each img element that passes the image's src to the bridge's
            // openImage method.
            private void injectImageClickHandler() {
                webViewHolder.webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    " +
                        "objs[i].onclick=function()  " +
                        "    {  " +
                        "        window.android.openImage(this.src);  " +
                        "    }  " +
                        "}" +
                        "})()");
            }
        });
    }



    /**
     * Fills the answer-analysis card. It labels the right and user choices in green, grey or red,
     * sets a difficulty rating, and builds the statistics line and the analysis text.
     */
    public void renderAnswer(final NewTestPaperUserBean itemData, final TestPaperAdapter.AnalysisViewHolder holder) {
        Questions question = itemData.getQuestions();


        String PrefixString = "正确答案：<font color='#1E7617'>" + UIUtils.toChoiceLabel(itemData.getRightChoice()) + "</font>    您的答案：";
        String rightAnswerStr = "";
        String warnStr = "";
        // Three outcomes are possible. An exact match shows green with praise. A non-empty user
        // choice that is a substring of the right choice counts as partly right, for example right
        // "ABC" and user "AB", and shows grey with encouragement. Anything else shows red, with
        // the not-answered label when the choice is empty.
        if (!TextUtils.isEmpty(itemData.getUserChoice()) && itemData.getUserChoice().equals(itemData.getRightChoice())) {
            rightAnswerStr = PrefixString + "<font color='#1E7617'>" + UIUtils.toChoiceLabel(itemData.getUserChoice()) + "</font>";
            warnStr = "<font color='#1E7617'>太棒了，您答对了哦！</font>";
        } else if (!TextUtils.isEmpty(itemData.getUserChoice()) && itemData.getRightChoice().contains(itemData.getUserChoice())) {
            rightAnswerStr = PrefixString + "<font color='#666666'>" + UIUtils.toChoiceLabel(itemData.getUserChoice()) + "</font>";
            warnStr = "<font color='#1E7617'>就差一点了，继续努力！</font>";
        } else {
            rightAnswerStr = PrefixString + "<font color='#e6272a'>" + (TextUtils.isEmpty(itemData.getUserChoice()) ? "未答" : UIUtils.toChoiceLabel(itemData.getUserChoice())) + "</font>";
            warnStr = "<font color='#e6272a'>不要灰心，继续努力哦！</font>";
        }
        holder.warningContent.setText(Html.fromHtml(warnStr));
        holder.rightContent.setText(Html.fromHtml(rightAnswerStr));
        // The rating is the wrong rate times five, so a wrong rate of 0.4 gives 2 stars.
        holder.ratingBar.setRating((float) (question.WrongRate * 5));
        String statisticsStr = "本题共被作答<font color=#e6272a>" + question.TestCount +
                "</font>次，正确率为<font color=#e6272a>" + UIUtils.getDoubleTwo(1 - question.WrongRate) + "%</font>";
        // Only question types 1, 2 and 3 get the most-often-wrong option appended, and only when
        // UIUtils.errorSelect returns text.
        if (question.QuestionType == 1 || question.QuestionType == 2 || question.QuestionType == 3) {
            String errorSelect = UIUtils.errorSelect(question.Options);
            if (!TextUtils.isEmpty(errorSelect)) {
                statisticsStr += ",易错选项为<font color=#e6272a>" + errorSelect + "</font>";
            }
        }
        holder.statisticsView.setText(Html.fromHtml("全站统计：" + statisticsStr));
        // Type 7 questions have no fixed right choice, so the right/your-answer line is hidden for
        // them.
        if (question.QuestionType == 7) {
            holder.rightContent.setVisibility(View.GONE);
        } else {
            holder.rightContent.setVisibility(View.VISIBLE);
        }
        holder.analysisView.setText(Html.fromHtml("解析：" + question.TextAnalysis));
    }


    /**
     * Chooses between text entry and the submitted-answer view. A row already showing the answer,
     * or one that already has saved text, goes straight to the result view.
     */
    public void renderShortAnswer(final NewTestPaperUserBean itemData, final AnswerViewHolder holder) {

        if (itemData.isShowAnswer()) {
            showShortAnswerResult(itemData, holder);
            return;
        }
        // With no saved text, the input and commit button are shown, the result views are hidden,
        // and both self-mark buttons are reset to their default look.
        if (TextUtils.isEmpty(itemData.getShortAnswerString())) {
            holder.askInput.setVisibility(View.VISIBLE);
            holder.commitButton.setVisibility(View.VISIBLE);
            holder.userAnswerLayout.setVisibility(View.GONE);
            holder.inputScroll.setVisibility(View.GONE);
            holder.askInput.setFocusable(true);
            holder.askInput.setEnabled(true);
            // Lets the input scroll its own text inside the scrolling list, as described on
            // parentTouchListener.
            holder.askInput.setOnTouchListener(parentTouchListener);
            UIUtils.defaultButton(holder.selectTrueView, "#00CA52", R.drawable.test_paper_default_yes, R.drawable.self_section_review_bg);
            UIUtils.defaultButton(holder.selectFalseView, "#FF5B64", R.drawable.test_paper_default_no, R.drawable.self_section_grasp_bg);
            holder.commitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Trimmed text is checked, so input made only of whitespace is rejected with a
                    // toast and nothing is saved.
                    String input = holder.askInput.getText().toString().trim();
                    if (!TextUtils.isEmpty(input)) {
                        itemData.setShortAnswerString(input);
                        showShortAnswerResult(itemData, holder);
                        // In exam practice the showAnswer flag stays false, so no analysis row is
                        // added. The saved text still makes the next bind show the result view.
                        if (NewTestPaperActivity.practiceType != PracticeType.EXAMINE) {
                            itemData.setShowAnswer(true);
                        }
                    } else {
                        Toast.makeText(UIUtils.getContext(), "还没有填写答案啦,不能提交哦~", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            showShortAnswerResult(itemData, holder);
        }
    }

    /**
     * Hides the editor and shows the saved text in both the answer layout and the scrollable text
     * view.
     */
    private void showShortAnswerResult(final NewTestPaperUserBean itemData, final AnswerViewHolder holder) {
        //已完成状态,不显示编辑框
        holder.askInput.setVisibility(View.GONE);
        holder.commitButton.setVisibility(View.GONE);
        holder.userAnswerLayout.setVisibility(View.VISIBLE);
        holder.userContentView.setText(itemData.getShortAnswerString());
        holder.inputScroll.setVisibility(View.VISIBLE);
        holder.inputTextView.setText(itemData.getShortAnswerString());
        // The two self-mark buttons only show a toast and swap the look of the pair. Nothing is
        // written back to itemData, so the choice is not kept across rebinds.
        holder.selectTrueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UIUtils.getContext(), "回答正确", Toast.LENGTH_SHORT).show();
                UIUtils.defaultSelectButton(holder.selectFalseView, R.drawable.test_paper_no);
                UIUtils.selectButton(holder.selectTrueView, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
            }
        });
        holder.selectFalseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(UIUtils.getContext(), "回答错误", Toast.LENGTH_SHORT).show();
                UIUtils.defaultSelectButton(holder.selectTrueView, R.drawable.test_paper_yes);
                UIUtils.selectButton(holder.selectFalseView, R.drawable.self_section_grasp_bg, R.drawable.test_paper_no);
            }
        });
    }



    /**
     * 按下时阻止父控件拦截触摸事件，抬起时恢复。
     */
    private View.OnTouchListener parentTouchListener = new View.OnTouchListener() {
        // Returning false lets the view handle the touch itself, for example text selection and
        // cursor placement, while the parent stays blocked from stealing the gesture.
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == event.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

}
