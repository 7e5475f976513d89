/*
 * Shows the outcome of a test-point practice run: overall and per-question-type accuracy from the
 * passed count bean, a five-column answer sheet, and a recommended-course list fetched from the
 * server. Setup runs from initUiAndListener. It reads the intent extras and restores the exercise.
 * Then initViews snapshots the shared answer map and draws the counts, and requestRecommendCourse
 * sends a request whose reply arrives on recommendHandler. Clicks reopen NewTestPaperActivity with
 * all answers in analysis mode, with wrong answers only, or in a restart; before opening it, each
 * puts the matching answers into the shared map. AppUtils.getChangeMode picks light or night
 * styling for the theme, the view colors and the score markup.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.adapter.DaTiExeciseTuijianShopAdpter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.SaveInvolve;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.bean.TestResultRecommendCourseBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomizedProgressBarUtils;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.RoundProgressBarUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Result screen for test-point practice. It reads the per-type counts from the "result" extra and
 * shares the static NewTestPaperActivity.userBeans with the paper screen. Entries are keyed
 * 0..size-1 in question order, and every path that leaves this screen either clears that map or
 * refills it first.
 */
public class TestQuestionsResultKDActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The code handed to HttpTask, and the only what value recommendHandler acts on; messages with
     * any other what are ignored.
     */
    private static final int RECOMMEND_MSG_WHAT = 6;

    /**
     * Wrong-answer entries re-keyed from 0 upward by showWrongAnswers, then copied into the shared
     * map so the screen opened next gets only those entries.
     */
    public Map<Integer, NewTestPaperUserBean> wrongAnswerMap = new HashMap<>();
    /**
     * Copy of the shared map taken at the start of initViews, before any click replaces its
     * contents; openAnalysis and the reset click put it back.
     */
    public Map<Integer, NewTestPaperUserBean> originalAnswerMap = new HashMap<>();
    /**
     * IDs of questions judged wrong; being a set, each ID is stored once no matter how many answer
     * entries carry it.
     */
    public Set<String> wrongQuestionIds = new HashSet<>();
    private TitleBar titleBar;

    private ImageView resultImage;
    private TextView titleText;
    private TextView scoreText;
    private LinearLayout resultLayout;
    private TextView singleChoiceTrueText;
    private TextView multiChoiceTrueText;
    private TextView singleChoiceFalseText;
    private TextView multiChoiceFalseText;
    private TextView shortChoiceTrueText;
    private TextView shortChoiceFalseText;

    private TextView resetText;

    private RelativeLayout shortLayout;
    private RelativeLayout judgeLayout;
    private RelativeLayout fillLayout;
    private RelativeLayout indefiniteLayout;
    private LinearLayout singleLayout;
    private LinearLayout multiLayout;
    private LinearLayout execisLayout;

    private RoundProgressBarUtils ringProgress;
    private CustomizedProgressBarUtils singleProgress;
    private CustomizedProgressBarUtils multiProgress;
    private CustomizedProgressBarUtils shortProgress;
    private CustomizedProgressBarUtils indefiniteProgress;

    private CustomizedProgressBarUtils judgeProgress;

    private CustomizedProgressBarUtils fillProgress;
    private TextView lookAnswerAnalysisText;
    private RecyclerView answerSheetList;
    private TextView singleCountText;
    private TextView multiCountText;
    private TextView shortCountText;
    private TextView singleSelectText;
    private TextView multiSelectText;
    private TextView shortSelectText;
    private TextView judgeSelectText;

    private TextView judgeCountText;
    private TextView indefiniteCountText;
    private TextView fillCountText;
    private TextView indefiniteSelectText;
    private TextView fillSelectText;

    private TextView lookErrorAnalysisText;
    private LinearLayout recommendLayout;
    private TextView recommendNameText;
    private RecyclerView recommendList;
    private DaTiExeciseTuijianShopAdpter recommendAdapter;

    ImageView sheetTrueIcon;
    ImageView sheetErrorIcon;
    ImageView sheetSelectIcon;
    ImageView sheetNoIcon;
    LinearLayout sheetSelectLayout;

    TestPaper historyPaper;
    NewTestPaperUserBean currentUserBean;
    List<Questions> wrongQuestions;
    /**
     * Deep copy of execiseAllTest made by a fastjson serialize-and-parse round trip, so cutting
     * its Data list down to wrong questions leaves execiseAllTest whole for later clicks.
     */
    public GetExeciseAllTest copiedExercise;
    TestResultRecommendCourseBean recommendCourseBean;
    private GetExeciseAllTest execiseAllTest;
    private NewTestPaperTestCountStatusBean statusBean;
    private int source;

    /**
     * Fraction of correct answers over pageCount; initViews multiplies it by 100 for the ring.
     */
    double accuracy;

    /**
     * Question count from the "pageCount" extra, 0 if absent; it is the divisor for accuracy and
     * is sent as TestCount.
     */
    private int pageCount;

    private List<SaveInvolve> saveInvolveList = new ArrayList<>();

    /**
     * The night theme is applied when getChangeMode returns false; the same flag selects the dark
     * branch of initViews and the night colors in buildScoreHtml.
     */
    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        if (!AppUtils.getChangeMode()) {
            setTheme(R.style.MyThemeNight);
        }
    }

    @Override
    protected void initBundle() {
    }

    @Override
    public int initContentView() {
        return R.layout.activity_execise_result;
    }

    /**
     * The extras and the stored exercise are read before initViews and requestRecommendCourse
     * because both of those read statusBean and pageCount.
     */
    @Override
    public void initUiAndListener() {
        Intent intent = getIntent();
        if (intent != null) {
            statusBean = (NewTestPaperTestCountStatusBean) intent.getSerializableExtra("result");
            pageCount = intent.getIntExtra("pageCount", 0);
            source = getIntent().getIntExtra("source", 6);
            historyPaper = (TestPaper) intent.getSerializableExtra("histroyData");
            // The exercise comes from PhotoFileHelper under the "execiseAllTest" key rather than
            // from the intent; every click path passes it, or a copy of it, to
            // NewTestPaperActivity.
            execiseAllTest = PhotoFileHelper.loadObject(execiseAllTest, "execiseAllTest");
        }
        initViews();
        requestRecommendCourse();
    }

    @Override
    protected void initNetData() {

    }

    /**
     * Binds the views, then fills the score ring, the six per-type rows, the answer sheet and the
     * recommend list, and last applies light or dark colors.
     */
    private void initViews() {
        // keep the full answer set so it can be restored for "redo" and "view all analysis"
        originalAnswerMap.putAll(NewTestPaperActivity.userBeans);

        titleBar = new TitleBar(this);
        titleBar.setTitle("测试结果");
        titleBar.showBackButton().setOnClickListener(this);
        resultLayout = findViewById(R.id.exe_result_elv_ll);
        resultLayout.setVisibility(View.GONE);
        execisLayout = findViewById(R.id.execis_ll);
        singleChoiceTrueText = findViewById(R.id.single_choice_true);
        singleChoiceFalseText = findViewById(R.id.single_choice_false);
        multiChoiceTrueText = findViewById(R.id.mul_choice_true);
        multiChoiceFalseText = findViewById(R.id.mul_choice_false);
        scoreText = findViewById(R.id.test_result_score);
        resultImage = findViewById(R.id.exe_result_img);
        answerSheetList = findViewById(R.id.answer_execise_result);
        shortLayout = findViewById(R.id.exe_zhu_rl);
        judgeLayout = findViewById(R.id.exe_pan_rl);
        fillLayout = findViewById(R.id.exe_kong_rl);
        indefiniteLayout = findViewById(R.id.exe_buding_rl);
        singleLayout = findViewById(R.id.exe_dan_ll);
        multiLayout = findViewById(R.id.exe_duo_ll);
        resetText = findViewById(R.id.reset_test_exe);
        lookAnswerAnalysisText = findViewById(R.id.look_answer_ana_exe);
        lookErrorAnalysisText = findViewById(R.id.look_error_answer_ana_exe);

        shortChoiceTrueText = findViewById(R.id.short_choice_true);
        shortChoiceFalseText = findViewById(R.id.short_choice_false);
        recommendLayout = findViewById(R.id.llanswer_execise_tuijian);
        recommendList = findViewById(R.id.answer_execise_tuijian);
        recommendNameText = findViewById(R.id.answer_execise_tuiname);

        singleProgress = findViewById(R.id.exe_result_pb_dan);
        multiProgress = findViewById(R.id.exe_result_pb_duo);
        shortProgress = findViewById(R.id.exe_result_pb_zhu);
        judgeProgress = findViewById(R.id.exe_result_pb_pan);
        indefiniteProgress = findViewById(R.id.exe_result_pb_buding);
        fillProgress = findViewById(R.id.exe_result_pb_kong);

        titleText = findViewById(R.id.exe_test_paper_title);
        titleText.setVisibility(View.GONE);
        singleCountText = findViewById(R.id.exe_dan_select_num);
        multiCountText = findViewById(R.id.exe_duo_select_num);
        shortCountText = findViewById(R.id.exe_zhu_select_num);

        singleSelectText = findViewById(R.id.exe_dan_select);
        multiSelectText = findViewById(R.id.exe_duo_select);
        shortSelectText = findViewById(R.id.exe_zhu_select);
        judgeSelectText = findViewById(R.id.exe_pan_select);

        judgeCountText = findViewById(R.id.exe_pan_select_num);
        indefiniteSelectText = findViewById(R.id.exe_buding_select);
        indefiniteCountText = findViewById(R.id.exe_buding_select_num);

        fillSelectText = findViewById(R.id.exe_kong_select);
        fillCountText = findViewById(R.id.exe_kong_select_num);

        ringProgress = findViewById(R.id.exe_test_result_progress);

        sheetTrueIcon = findViewById(R.id.new_answer_sheet_true);
        sheetErrorIcon = findViewById(R.id.new_answer_sheet_error);
        sheetSelectIcon = findViewById(R.id.new_answer_sheet_select);
        sheetNoIcon = findViewById(R.id.new_answer_sheet_no);
        sheetSelectLayout = findViewById(R.id.new_answer_sheet_select_ll);
        sheetSelectLayout.setVisibility(View.GONE);
        // findViewById returns null when the inflated layout lacks the id, so each legend icon is
        // checked before it is styled.
        if (sheetTrueIcon != null) {
            UIUtils.setViewBackgroundAlpha(sheetTrueIcon, 20);
        }
        if (sheetErrorIcon != null) {
            UIUtils.setViewBackgroundAlpha(sheetErrorIcon, 20);
        }
        if (sheetSelectIcon != null) {
            UIUtils.setViewBackgroundAlpha(sheetSelectIcon, 20);
        }
        // Only the layout manager is set here; the adapter is attached after the answer sheet is
        // built and gets courses only when recommendHandler receives a reply with ResultCode 0.
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        recommendAdapter = new DaTiExeciseTuijianShopAdpter(this);

        resetText.setOnClickListener(this);
        lookErrorAnalysisText.setOnClickListener(this);
        lookAnswerAnalysisText.setOnClickListener(this);
        // A zero or negative pageCount skips the division, so the ring shows 0 instead of a NaN or
        // infinite value.
        if (pageCount <= 0) {
            accuracy = 0.0;
        } else {
            // All six type counts are summed; for example 8 single, 4 multiple and 3 judge correct
            // with pageCount 20 gives 15 / 20 = 0.75, and Math.round(75.0) puts 75 on the ring.
            accuracy = (1.0 * (statusBean.getSingleTrue() + statusBean.getMulTrue()
                    + statusBean.getShortanswerTrue() + statusBean.getJudgeTrue() + statusBean.getIndefiniteTrue() + statusBean.getPackTrue())) / pageCount;
        }
        int singleTrue = statusBean.getSingleTrue();
        int singleTotal = statusBean.getSingleTotal();
        int mulTrue = statusBean.getMulTrue();
        int mulTotal = statusBean.getMulTotal();
        int shortanswerTrue = statusBean.getShortanswerTrue();
        int shortanswerTotal = statusBean.getShortanswerTotal();
        int judgeTrue = statusBean.getJudgeTrue();
        int judgeTotal = statusBean.getJudgeTotal();
        int indefiniteTrue = statusBean.getIndefiniteTrue();
        int indefiniteTotal = statusBean.getIndefiniteTotal();
        int packTrue = statusBean.getPackTrue();
        int packTotal = statusBean.getPackTotal();
        ringProgress.setCurrentProgress((Math.round(accuracy * 100)));
        singleCountText.setText(Html.fromHtml(buildScoreHtml(singleTrue, singleTotal)));
        multiCountText.setText(Html.fromHtml(buildScoreHtml(mulTrue, mulTotal)));
        shortCountText.setText(Html.fromHtml(buildScoreHtml(shortanswerTrue, shortanswerTotal)));
        judgeCountText.setText(Html.fromHtml(buildScoreHtml(judgeTrue, judgeTotal)));
        fillCountText.setText(Html.fromHtml(buildScoreHtml(packTrue, packTotal)));
        indefiniteCountText.setText(Html.fromHtml(buildScoreHtml(indefiniteTrue, indefiniteTotal)));
        // Each bar gets the type's percentage; the zero test on the total keeps the float division
        // from producing NaN or Infinity. With 3 of 4 correct the bar gets 3f / 4 * 100 = 75.0.
        singleProgress.setCurrentCount((singleTrue == 0 | singleTotal == 0) ? 0 : (float) singleTrue / singleTotal * 100);
        multiProgress.setCurrentCount((mulTrue == 0 | mulTotal == 0) ? 0 : (float) mulTrue / mulTotal * 100);
        shortProgress.setCurrentCount((shortanswerTrue == 0 | shortanswerTotal == 0) ? 0 : (float) shortanswerTrue / shortanswerTotal * 100);
        judgeProgress.setCurrentCount((judgeTrue == 0 | judgeTotal == 0) ? 0 : (float) judgeTrue / judgeTotal * 100);
        indefiniteProgress.setCurrentCount((indefiniteTrue == 0 | indefiniteTotal == 0) ? 0 : (float) indefiniteTrue / indefiniteTotal * 100);
        fillProgress.setCurrentCount((packTrue == 0 | packTotal == 0) ? 0 : (float) packTrue / packTotal * 100);
        // A row is hidden when its type had no questions, so only the types present in this run
        // are shown.
        singleLayout.setVisibility(singleTotal <= 0 ? View.GONE : View.VISIBLE);
        multiLayout.setVisibility(mulTotal <= 0 ? View.GONE : View.VISIBLE);
        judgeLayout.setVisibility(judgeTotal <= 0 ? View.GONE : View.VISIBLE);
        shortLayout.setVisibility(shortanswerTotal <= 0 ? View.GONE : View.VISIBLE);
        fillLayout.setVisibility(packTotal <= 0 ? View.GONE : View.VISIBLE);
        indefiniteLayout.setVisibility(indefiniteTotal <= 0 ? View.GONE : View.VISIBLE);
        // Five cells per row, one cell per entry in the shared map at this moment, which still
        // holds every answer because no click has run yet.
        answerSheetList.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter();
        answerSheetAdapter.setData(-1, null, NewTestPaperActivity.userBeans.size(), PracticeType.TESTPOINTPRACTICE);
        answerSheetList.setAdapter(answerSheetAdapter);
        // The adapter passes the zero-based cell position as data; openAnalysis turns it into the
        // one-based number it passes on.
        answerSheetAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                int position = (int) data;
                openAnalysis(position);
            }
        });
        recommendList.setAdapter(recommendAdapter);
        // data is the tapped row's position and indexes CourseList; the guard opens the order
        // screen only when the last reply had ResultCode 0 and a non-empty list.
        recommendAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object data) {
                LogUtil.logInfo("我的位置是：" + data);
                if (recommendCourseBean.ResultCode == 0 && recommendCourseBean.Data.CourseList != null && recommendCourseBean.Data.CourseList.size() > 0) {
                    ProductPlaceOrderActivity.startIntent(TestQuestionsResultKDActivity.this, recommendCourseBean.Data.CourseList.get((Integer) data).Id);
                }
            }
        });
        // Light branch; the ZTK flag chooses between two accent colors for the button, the ring
        // and the score markup.
        if (AppUtils.getChangeMode()) {
            StatusBarUtils.setColor(this, Color.WHITE);
            setStatusBarTextColor(true);
            titleBar.applyLightStyle(this);
            resetText.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            resetText.setTextColor(UIUtils.getColor(R.color.white));
            ringProgress.setProgressEndColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            ringProgress.setCircleColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            singleSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            multiSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            shortSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            judgeSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            fillSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            indefiniteSelectText.setTextColor(UIUtils.getColor(R.color.textColorB5));
        } else {
            if (sheetTrueIcon != null) {
                sheetTrueIcon.setBackgroundResource(R.drawable.check_true_bg_night);
            }
            if (sheetErrorIcon != null) {
                sheetErrorIcon.setBackgroundResource(R.drawable.check_false_bg_night);
            }
            if (sheetSelectIcon != null) {
                sheetSelectIcon.setBackgroundResource(R.drawable.check_default_bg_night);
            }
            if (sheetNoIcon != null) {
                sheetNoIcon.setBackground(UIUtils.getDrawable(R.drawable.check_mul_bg_night));
            }
            StatusBarUtils.setColor(this, Color.parseColor("#191919"));
            titleBar.applyDarkStyle(this);
            resetText.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            resetText.setTextColor(UIUtils.getColor(R.color.color_b0));
            ringProgress.setProgressEndColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));
            ringProgress.setCircleColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));

            // The layout's existing LayoutParams object is changed in place rather than replaced.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) execisLayout.getLayoutParams();
            layoutParams1.setMargins(UIUtils.dip2px(13), UIUtils.dip2px(15), UIUtils.dip2px(13), UIUtils.dip2px(15));
            singleSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
            multiSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
            shortSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
            judgeSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
            fillSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
            indefiniteSelectText.setTextColor(UIUtils.getColor(R.color.color_b0));
        }
    }

    /**
     * Builds markup for Html.fromHtml: the first argument in the accent color, then a slash, the
     * second argument and a unit suffix in grey. Callers pass the correct and total counts, so (3,
     * 5) renders as 3 followed by /5 and the suffix.
     */
    public String buildScoreHtml(int trueCount, int falseCount) {
        String resultStr = "";
        if (AppUtils.getChangeMode()) {
            resultStr = "<font color=" + (AppUtils.getZTKApp() ? UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount)) + ">" + trueCount + "</font><font color=#AFB0B5>/" + falseCount + "道</font>";
        } else {
            resultStr = "<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper_night) + ">" + trueCount + "</font><font color=#666666>/" + falseCount + "道</font>";
        }
        return resultStr;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, the shared map is emptied and the screen closes before default key
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewTestPaperActivity.userBeans.clear();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageview_title_back:
                NewTestPaperActivity.userBeans.clear();
                finish();
                break;
            case R.id.look_error_answer_ana_exe:
                showWrongAnswers();
                break;
            // Opens analysis at the first question; openAnalysis(0) passes 1.
            case R.id.look_answer_ana_exe:
                openAnalysis(0);
                break;
            // Reset restores the full answer set, reopens the paper with the analysis flag false,
            // sets result code 133 for the caller and closes this screen.
            case R.id.reset_test_exe:
                NewTestPaperActivity.userBeans.clear();
                NewTestPaperActivity.userBeans.putAll(originalAnswerMap);
                NewTestPaperActivity.start(this, execiseAllTest, null, null, 9, PracticeType.TESTPOINTPRACTICE, false, 1, "考点练习");
                setResult(133);
                this.finish();
                break;
        }
    }

    /**
     * Joins with commas the names of options whose IsRight is 1, with no leading comma; options A
     * (1), B (0), C (1) give "A,C". A null list, or one with no right option, gives an empty
     * string.
     */
    private String joinCorrectOptions(List<Options> optionsList) {
        String optionNameList = "";
        if (optionsList != null) {
            for (int i = 0; i < optionsList.size(); i++) {
                if (optionsList.get(i).IsRight == 1) {
                    optionNameList += (TextUtils.isEmpty(optionNameList)) ? optionsList.get(i).Name : ("," + optionsList.get(i).Name);
                }
            }
        }
        return optionNameList;
    }

    /**
     * Restores the full answer set from originalAnswerMap, because showWrongAnswers may have left
     * only wrong entries in the shared map, then opens the paper in analysis mode at position + 1,
     * so cell 0 becomes 1.
     */
    private void openAnalysis(int position) {
        NewTestPaperActivity.userBeans.clear();
        NewTestPaperActivity.userBeans.putAll(originalAnswerMap);
        NewTestPaperActivity.start(this, execiseAllTest, null, null, 9, PracticeType.TESTPOINTPRACTICE, true, position + 1);
    }

    /**
     * Only delegates; results set by the screens started here get no handling of their own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Finds the wrong IDs in the shared map, re-keys those entries from 0 into wrongAnswerMap,
     * cuts the copied exercise down to the same questions and opens it in analysis mode. With no
     * wrong answers it only shows a toast and leaves the shared map untouched.
     */
    public void showWrongAnswers() {
        copiedExercise = JSON.parseObject(JSON.toJSONString(execiseAllTest), GetExeciseAllTest.class);
        wrongQuestionIds.clear();
        wrongQuestions = new ArrayList<>();
        wrongQuestions.clear();

        // 保存错题ID
        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
            currentUserBean = NewTestPaperActivity.userBeans.get(i);
            // A non-empty choice is wrong when it differs from the right choice as an exact
            // string; an empty choice counts only when getIsRight is 2. Choice "B" against right
            // "C" is wrong, "A" against "A" is not, and an empty choice with isRight 2 is wrong.
            if (!TextUtils.isEmpty(currentUserBean.getUserChoice())) {
                if (!currentUserBean.getUserChoice().equals(currentUserBean.getRightChoice())) {
                    wrongQuestionIds.add(currentUserBean.getQuestions().ID);
                }
            } else {
                if (currentUserBean.getIsRight() == 2) {
                    wrongQuestionIds.add(currentUserBean.getQuestions().ID);
                }
            }
        }
        //重新整理userpaper
        if (null != wrongQuestionIds
                && wrongQuestionIds.size() > 0) {
            int index = 0;
            // Walks the map in key order so wrong entries keep their relative order; wrong entries
            // at keys 1 and 2 become keys 0 and 1. Every entry whose question ID is in the set is
            // kept, so two entries sharing an ID both appear.
            for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                if (wrongQuestionIds
                        .contains(NewTestPaperActivity.userBeans.get(i).getQuestions().ID)) {
                    wrongAnswerMap.put(index, NewTestPaperActivity.userBeans.get(i));
                    index++;
                }
            }

            // The shared map now holds only the wrong entries; originalAnswerMap still holds the
            // full set for openAnalysis and reset.
            NewTestPaperActivity.userBeans.clear();
            NewTestPaperActivity.userBeans.putAll(wrongAnswerMap);
        }
        if (null != wrongQuestionIds
                && wrongQuestionIds.size() > 0
                && null != copiedExercise
                && null != copiedExercise.Data
                && copiedExercise.Data.size() > 0) {
            // Matching questions keep the order they have in Data, and Data is then replaced by
            // just those questions.
            for (int i = 0; i < copiedExercise.Data.size(); i++) {
                if (wrongQuestionIds
                        .contains(copiedExercise.Data.get(i).ID)) {
                    wrongQuestions.add(copiedExercise.Data.get(i));
                }
            }
            copiedExercise.Data.clear();
            copiedExercise.Data.addAll(wrongQuestions);
        }

        if (null != wrongQuestionIds && wrongQuestionIds.size() > 0) {
            // Opens the trimmed copy, not execiseAllTest, in analysis mode, with no start position
            // passed.
            NewTestPaperActivity.start(this, copiedExercise, null, null, 9, PracticeType.TESTPOINTPRACTICE, true, "错题解析");
        } else {
            myToast.showMessage("暂无错题哦");
        }
    }

    /**
     * Sends the subject, user name, ZTK id and login token with the question count, and a
     * RightCount that sums the single, multiple and short-answer correct counts; HttpTask delivers
     * the reply to recommendHandler under RECOMMEND_MSG_WHAT.
     */
    private void requestRecommendCourse() {
        String url = ApiUrls.APIMVC_API_BASE + "course/GetTestResultRecommendCourse";
        RequestParams params = new RequestParams();
        params.put("ClassId", UIUtils.getSubjectID());
        params.put("TestCount", pageCount + "");
        params.put("RightCount", (statusBean.getSingleTrue() + statusBean.getMulTrue() + statusBean.getShortanswerTrue()) + "");
        params.put("username", UIUtils.getUserName());
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        LogUtil.logInfo("科目ClassId:" + UIUtils.getSubjectID() + ";总题数TestCount:" + pageCount + ";对题数RightCount:" + (statusBean.getSingleTrue() + statusBean.getMulTrue() + statusBean.getShortanswerTrue()));
        new HttpTask(UIUtils.getContext(), recommendHandler, url, RECOMMEND_MSG_WHAT).execute(params.build());
    }

    /**
     * Built in a field initializer with the no-argument Handler constructor, so it is bound to the
     * looper of the thread that creates the activity, the main thread, and may touch views.
     */
    private Handler recommendHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == RECOMMEND_MSG_WHAT) {
                String jsonData = (String) msg.obj;
                LogUtil.logInfo("推荐商品：" + jsonData);
                try {
                    // A reply that fails to parse, a null body (Gson returns null for it) or a
                    // null Data throws inside the try and hides the section, the same as a
                    // non-zero ResultCode.
                    recommendCourseBean = new Gson().fromJson(jsonData, TestResultRecommendCourseBean.class);
                    if (recommendCourseBean.ResultCode == 0) {
                        recommendLayout.setVisibility(View.VISIBLE);
                        recommendNameText.setText("" + recommendCourseBean.Data.CourseDescription);
                        recommendAdapter.setCourseList(recommendCourseBean.Data.CourseList);
                        recommendAdapter.notifyDataSetChanged();
                    } else {
                        recommendLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    recommendLayout.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * The base teardown runs first, then the activity is handed to SysApplication.removeActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
    }
}
