/*
 * Hosts the question list for one question: reads a question id and a Questions object from the
 * launching Intent, places an AnswersQuestionFragment for that id in the layout container, and
 * styles the title bar and status bar from the AppUtils mode flag. The public question field is
 * read by the fragment when the user taps its ask button, so it must be set in initBundle before
 * any click can happen.
 */
package app.miteren.cn.page_module.answers.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.page_module.answers.fragment.AnswersQuestionFragment;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.StatusBarUtils;

import cn.miteren.jlyoutiku.R;

public class AnswersQuestionActivity extends BaseActivity {


    String questionId;
    TitleBar titleBar;
    public Questions question;

    /**
     * The extra keys written here must match the ones read in initBundle, and Questions has to be
     * Serializable for both this putExtra and the later cast to work.
     */
    public static void start(Activity activity, String questionId, Questions question) {
        Intent intent = new Intent(activity, AnswersQuestionActivity.class);
        intent.putExtra("questionID", questionId);
        intent.putExtra("questionBean", question);
        activity.startActivity(intent);
    }

    @Override
    protected void initBundle() {
        // If reading either extra throws, both fields stay at whatever was read so far, possibly
        // null, and the fragment then receives a null relation id.
        try {
            questionId = getIntent().getStringExtra("questionID");
            question = (Questions) getIntent().getSerializableExtra("questionBean");
        } catch (Exception e) {
        }
    }


    @Override
    public void initUiAndListener() {
        // Adding only when the container is empty stops a second fragment from stacking on top
        // when the activity is recreated and the fragment manager has already restored the old
        // one.
        if (getSupportFragmentManager().findFragmentById(R.id.activity_answers_question) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Type 1 selects the plain ask button and no reload on visibility, and list type 5 is
            // passed straight to the presenter request.
            transaction.add(R.id.activity_answers_question, AnswersQuestionFragment.newInstance(1, 5, questionId));
            transaction.commit();
        }


        titleBar = new TitleBar(this);
        titleBar.setTitle("全部问答");
        // A true mode flag gives a white status bar with dark text and the light title bar. A
        // false flag gives the near-black bar that matches the night theme set in
        // setActivityTheme.
        if (AppUtils.getChangeMode()) {
            StatusBarUtils.setColor(this, 0xFFFFFFFF);
            setStatusBarTextColor(true);
            titleBar.applyLightStyle(this);
        } else {
            StatusBarUtils.setColor(this, 0xff191919);
            setStatusBarTextColor(false);
            titleBar.applyDarkStyle(this);

        }
        titleBar.showBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        // The base theme is applied first, and the night theme replaces it only when the mode flag
        // is false, before the content view is inflated.
        if (!AppUtils.getChangeMode()) {
            setTheme(R.style.MyThemeNight);
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_answers_question;
    }

    @Override
    protected void initNetData() {

    }
}
