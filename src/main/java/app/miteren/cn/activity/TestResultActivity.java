/*
 * Shows the outcome of a finished test paper: score, accuracy, average and defeat rate, an
 * answer-sheet grid, per-chapter statistics and recommended courses. From here the user can share,
 * review the paper or retake it. initUiAndListener reads the result objects from the intent and
 * from PhotoFileHelper, snapshots the answer map held statically in
 * NewTestPaperActivity.userBeans, builds the views, fires two HTTP requests and applies the day or
 * night styling. Responses come back through Handlers: the section list feeds handleChapters,
 * which tallies answers per chapter and section, and the course list fills the recommendation
 * adapter. Each route that starts NewTestPaperActivity first clears or refills that shared answer
 * map.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.adapter.DaTiExeciseTuijianShopAdpter;
import app.miteren.cn.adapter.InvolveAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.GetSectionAndChapter;
import app.miteren.cn.bean.Material;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.SaveInvolve;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.TestResultRecommendCourseBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.OnRecyclerViewItemClickListener;
import app.miteren.cn.page_module.courseFive.activity.ProductPlaceOrderActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.ExamResultDialog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.RoundProgressBarUtils;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ExpandListViewOnMeasure;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/*
 * 试卷测试的结果参数的判断
 * */

public class TestResultActivity extends BaseActivity implements View.OnClickListener, AddWeiXinContract.View2, WXXiaoCXView {
    TextView errorAnalysisText;
    ImageView trueImage, errorImage, selectImage;
    ImageView noAnswerImage;
    LinearLayout selectLayout;
    TextView titleText;
    private TextView accuracyText;
    private TextView totalScoreText;
    private TextView scoreText;
    private TextView averageText;
    private RoundProgressBarUtils progressBar;
    private TextView defeatText, averageText2, defeatText2, accuracyText2;//击败率
    LinearLayout defeatLayout, averageLayout, accuracyLayout;

    private TextView shareText;
    private TextView courseNameText;
    private ImageView resultImage;
    /**
     * Created in requestRecommend; it receives the recommended-course response and fills the
     * recommendation block.
     */
    private Handler resultHandler;
    TestResultRecommendCourseBean recommendBean;//好课推荐实体
    private DaTiExeciseTuijianShopAdpter recommendAdapter;
    private RecyclerView recommendRecycler;//推荐的recycler
    private LinearLayout recommendLayout;//推荐的layout

    /**
     * Chapter entries from the GetSections response, keyed by their ID. handleChapters fills it
     * and uses it to find the chapter of each answered question.
     */
    private Map<String, GetSectionAndChapter.GetSectionAndChapterData> chapterMap = new HashMap<>();
    //将错题的章节和小节数目和正确数目及错误数目统计到一起（记录章节和小节名字和ID）
    private Map<String, SaveInvolve> chapterStatMap = new TreeMap<>();

    public String title;//试卷类名字
    public Material material;
    /**
     * Scratch reference reused while the answers are scanned for wrong ones.
     */
    NewTestPaperUserBean currentUserBean;
    private PopupWindow popupWindow;
    private GetPaperRuleQuestionsInfo paperInfo;
    /**
     * Taken from the source extra, defaulting to DEFAULT_SOURCE, and passed unchanged to every
     * start of NewTestPaperActivity.
     */
    private int sourceType;
    private View popupView;
    private RecyclerView answerSheetRecycler;//答题卡列表
    private ExamResultDialog shareDialog;
    private Button resetButton, analysisButton;
    private LinearLayout knowledgeLayout;
    private ExpandListViewOnMeasure knowledgeListView;
    private TitleBar titleBar;
    private NewTestPaperTestCountStatusBean countStatus;
    /**
     * Taken from the pageCount extra. It is the denominator of every accuracy figure and is sent
     * as TestCount.
     */
    private int questionCount;//题目总数
    private GetLastDetail lastDetail;
    private WXXiaoCXPresenter studyPresenter;
    private MiniProgramShare configPresenter;
    private GetResultInfo resultInfo;
    private int correctCount = 0;//总共对的题目数
    private AddWeixinPresenter presenter;
    /**
     * Message code of the GetSections request. The same value is also passed as an argument when
     * the wrong-question review is opened.
     */
    private static final int CHAPTER_MESSAGE = 1;
    /**
     * Deep copy of paperInfo, trimmed down to the wrong questions, that is handed to the review
     * screen.
     */
    private GetPaperRuleQuestionsInfo wrongPaperInfo;
    /**
     * Default for sourceType and also the message code that resultHandler switches on for the
     * recommendation response.
     */
    private static final int DEFAULT_SOURCE = 6;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    /**
     * Picks the night theme when AppUtils.getChangeMode() is false. applyTheme reads the same flag
     * to style the views to match.
     */
    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        if (!AppUtils.getChangeMode()) {//黑夜模式
            setTheme(R.style.MyThemeNight);
        }
    }

    @Override
    public int initContentView() {
        return R.layout.activity_test_result;
    }

    //错题id
    Set<String> wrongIds = new HashSet<>();
    //错题列表
    List<Questions> wrongQuestions = new ArrayList<>();
    //错题材料列表
    public Set<Questions> materialQuestions = new LinkedHashSet<Questions>();
    //错题答案
    public Map<Integer, NewTestPaperUserBean> wrongAnswers = new HashMap<>();
    //所有答案
    public Map<Integer, NewTestPaperUserBean> allAnswers = new HashMap<>();

    @Override
    public void initUiAndListener() {
        // Copies the shared answer map before anything can change it. The wrong-question review
        // later replaces the shared map with only the wrong answers, and openPaperFrom restores
        // the full set from this copy.
        allAnswers.putAll(NewTestPaperActivity.userBeans);
        Intent intent = getIntent();
        if (getIntent() != null) {
            questionCount = intent.getIntExtra("pageCount", 0);
            resultInfo = (GetResultInfo) intent.getSerializableExtra("getResultInfo");
            // paperInfo and lastDetail are loaded from objects saved through PhotoFileHelper, not
            // from intent extras. Both are read throughout initViews and the click handlers.
            paperInfo = PhotoFileHelper.loadObject(paperInfo, "questionInfo");
            lastDetail = PhotoFileHelper.loadObject(lastDetail, "getLastDetail");
            sourceType = intent.getIntExtra("source", DEFAULT_SOURCE);
            countStatus = (NewTestPaperTestCountStatusBean) intent.getSerializableExtra("result");
            title = getIntent().getStringExtra("title");
        }
        // Built once here; showPopup displays it full-screen under the title.
        popupView = UIUtils.inflate(R.layout.popwindow_result);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        presenter = new AddWeixinPresenter();
        presenter.attachView(this);
        // The correct count is the sum of the single, multiple and short-answer true counts, e.g.
        // 10 + 5 + 2 = 17. It stays 0 without a result extra. It must be set before initViews and
        // requestRecommend, because both show or send it.
        if (countStatus != null) {
            correctCount = countStatus.getSingleTrue() + countStatus.getMulTrue() + countStatus.getShortanswerTrue();
        }
        // The order is required: applyTheme dereferences resetButton, titleBar and progressBar,
        // which exist only after initViews, and requestSections reads paperInfo's subject ID.
        initViews();
        requestSections();
        requestRecommend();
        applyTheme();
    }

    /**
     * A true getChangeMode() selects the light styling, the inverse of the night theme picked in
     * setActivityTheme. A false value swaps the legend icons, the title-bar icon, the status bar
     * and the card padding and margins to their night versions. The ring's circle colour is set in
     * both cases, using the app-variant colour when getZTKApp() is true.
     */
    public void applyTheme() {
        if (AppUtils.getChangeMode()) {
            StatusBarUtils.setColor(this, Color.WHITE);
            setStatusBarTextColor(true);
            if (trueImage != null) {
                UIUtils.setViewBackgroundAlpha(trueImage, 20);
            }
            if (errorImage != null) {
                UIUtils.setViewBackgroundAlpha(errorImage, 20);
            }
            if (selectImage != null) {
                UIUtils.setViewBackgroundAlpha(selectImage, 20);
            }
            if (progressBar != null) {
                progressBar.setProgressEndColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            }
            // The retake button's background depends on the app variant in day mode. It gets a
            // single night drawable and a muted text colour in the other branch.
            resetButton.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            resetButton.setTextColor(UIUtils.getColor(R.color.white));
            titleBar.applyLightStyle(this);
        } else {
            titleBar.showRightImage().setImageResource(R.drawable.result2_shape_night);
            StatusBarUtils.setColor(this, Color.parseColor("#191919"));
            setStatusBarTextColor(false);
            if (trueImage != null)
                trueImage.setBackgroundResource(R.drawable.check_true_bg_night);
            if (errorImage != null)
                errorImage.setBackgroundResource(R.drawable.check_false_bg_night);
            if (selectImage != null)
                selectImage.setBackgroundResource(R.drawable.check_default_bg_night);
            if (noAnswerImage != null)
                noAnswerImage.setBackground(UIUtils.getDrawable(R.drawable.check_mul_bg_night));
            if (progressBar != null) {
                progressBar.setTopTextColor(Color.parseColor("#2F6398"));
                progressBar.setProgressEndColor(AppUtils.setColorTransparency(0, AppUtils.getZTKApp() ? UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount)));
            }
            if (defeatLayout != null) {
                // The layout params are cast to LinearLayout.LayoutParams, so these cards must sit
                // inside a LinearLayout. The margins are written into the existing params object.
                defeatLayout.setPadding(UIUtils.dip2px(15), 0, UIUtils.dip2px(15), UIUtils.dip2px(18));
                ((LinearLayout.LayoutParams) defeatLayout.getLayoutParams()).setMargins(UIUtils.dip2px(10), UIUtils.dip2px(15), UIUtils.dip2px(10), UIUtils.dip2px(15));
            }
            if (averageLayout != null) {
                averageLayout.setPadding(UIUtils.dip2px(15), 0, UIUtils.dip2px(15), UIUtils.dip2px(18));
                ((LinearLayout.LayoutParams) averageLayout.getLayoutParams()).setMargins(0, UIUtils.dip2px(15), 0, UIUtils.dip2px(15));
            }
            if (accuracyLayout != null) {
                accuracyLayout.setPadding(UIUtils.dip2px(15), 0, UIUtils.dip2px(15), UIUtils.dip2px(18));
                ((LinearLayout.LayoutParams) accuracyLayout.getLayoutParams()).setMargins(UIUtils.dip2px(10), UIUtils.dip2px(15), UIUtils.dip2px(10), UIUtils.dip2px(15));
            }
            resetButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            resetButton.setTextColor(UIUtils.getColor(R.color.color_b0));
            titleBar.applyDarkStyle(this);
        }
        progressBar.setCircleColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
    }

    /**
     * Builds the share dialog from the result numbers and looks up the views. It fills in the
     * score, average, defeat rate and accuracy, sets up the answer-sheet grid and the
     * recommendation list, and picks the result image and share text from the score ratio.
     */
    private void initViews() {
        // Reads resultInfo.Data and paperInfo.Data.TestPaper directly, so both must already have
        // been loaded by initUiAndListener.
        shareDialog = new ExamResultDialog(this, questionCount, correctCount, resultInfo.Data.UserScore, paperInfo.Data.TestPaper.TotalScore, resultInfo.Data.DefeatPercent, resultInfo.Data.AverageScore, "http://wap.exam.example/TikuPaper/Introduce?id=" + paperInfo.Data.TestPaper.ID, paperInfo.Data.TestPaper.ID);
        studyPresenter = new WXXiaoCXPresenter(this);
        configPresenter = new MiniProgramShare(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("测试结果");
        titleBar.showBackButton().setOnClickListener(this);
        titleBar.showRightImage().setImageResource(R.drawable.result2_shape);
        errorAnalysisText = (TextView) findViewById(R.id.look_error_answer_ana_exe);
        accuracyText = (TextView) findViewById(R.id.yours_accuracy);//正确率
        accuracyText2 = (TextView) findViewById(R.id.yours_accuracy2);//正确率
        totalScoreText = (TextView) findViewById(R.id.total_score);
        scoreText = (TextView) findViewById(R.id.test_result_scores);//得分
        averageText = (TextView) findViewById(R.id.result_average);//平均分
        averageText2 = (TextView) findViewById(R.id.result_average2);//平均分
        defeatText = (TextView) findViewById(R.id.result_defeat);//击败率
        defeatText2 = (TextView) findViewById(R.id.result_defeat2);//击败率
        knowledgeListView = (ExpandListViewOnMeasure) findViewById(R.id.test_result_elv);
        shareText = (TextView) findViewById(R.id.exe_share_result);
        resultImage = (ImageView) findViewById(R.id.test_result_img);
        shareText.setOnClickListener(this);


        recommendLayout = (LinearLayout) findViewById(R.id.lltest_result_tuijian);
        recommendRecycler = (RecyclerView) findViewById(R.id.test_result_tuijian);
        courseNameText = (TextView) findViewById(R.id.test_result_name);
        progressBar = (RoundProgressBarUtils) findViewById(R.id.test_result_progress);
        defeatLayout = (LinearLayout) findViewById(R.id.result2_defeat_ll);
        averageLayout = (LinearLayout) findViewById(R.id.result2_average_ll);
        accuracyLayout = (LinearLayout) findViewById(R.id.result2_accuracy_ll);
        recommendAdapter = new DaTiExeciseTuijianShopAdpter(this);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(this));
        recommendRecycler.setAdapter(recommendAdapter);
        // The click passes the list position as object, which indexes CourseList. It only acts
        // once a successful response with a non-empty list has been stored in recommendBean.
        recommendAdapter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                DebugLog.logInfo("我的位置是：" + object);
                if ((recommendBean.ResultCode == 0) && (recommendBean.Data.CourseList != null) && recommendBean.Data.CourseList.size() > 0) {
                    ProductPlaceOrderActivity.startIntent(TestResultActivity.this, recommendBean.Data.CourseList.get((int) object).Id);
                }
            }
        });
        // Accuracy is correctCount over questionCount as a fraction, e.g. 17 / 20 = 0.85,
        // formatted by UIUtils.getDoubleTwo before the percent sign is added. The same figure
        // appears in both accuracy cards.
        accuracyText.setText(UIUtils.getDoubleTwo(correctCount * 1.0 / questionCount * 1.0) + "%");
        accuracyText2.setText(UIUtils.getDoubleTwo(correctCount * 1.0 / questionCount * 1.0) + "%");
        resetButton = (Button) findViewById(R.id.reset_test_test);
        analysisButton = (Button) findViewById(R.id.look_answer_anaylns);
        resetButton.setOnClickListener(this);
        analysisButton.setOnClickListener(this);
        errorAnalysisText.setOnClickListener(this);
        totalScoreText.setText("总分   " + paperInfo.Data.TestPaper.TotalScore + "分");
        // The pattern keeps one decimal place and at least one integer digit, e.g. 85.46 shows as
        // 85.5 and 0.04 as 0.0.
        DecimalFormat decimalFormat = new DecimalFormat("#####0.0");
        scoreText.setText("" + decimalFormat.format(resultInfo.Data.UserScore));
        // Average and defeat rate are filled only for a successful result. The defeat fraction
        // becomes a whole percent by truncation, e.g. 0.857 gives 85%.
        if (resultInfo != null && resultInfo.ResultCode == 0) {
            averageText.setText("" + resultInfo.Data.AverageScore);//平均分
            averageText2.setText(resultInfo.Data.AverageScore + "分");//平均分
            defeatText.setText((int) (resultInfo.Data.DefeatPercent * 100) + "%");//击败率
            defeatText2.setText((int) (resultInfo.Data.DefeatPercent * 100) + "%");//击败率
        }
        // The ring is driven by NewUserScore, while the text above shows UserScore.
        progressBar.setCurrentProgress(resultInfo.Data.NewUserScore);
        progressBar.setThirdText("总分" + paperInfo.Data.TestPaper.TotalScore + "分");
        answerSheetRecycler = (RecyclerView) findViewById(R.id.answer_test_result);
        // The answer sheet lays out five items per row and scrolls vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 5, OrientationHelper.VERTICAL, false);
        answerSheetRecycler.setLayoutManager(manager);

        AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter();
        // The sheet is fed the whole paper in PRACTICE mode. Tapping an item opens the paper at
        // that position through openPaperFrom.
        answerSheetAdapter.setData(-1, paperInfo, -1, PracticeType.PRACTICE);
        answerSheetRecycler.setAdapter(answerSheetAdapter);
        answerSheetAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View itemView, Object object) {
                openPaperFrom((int) object);
            }
        });

        shareDialog.setResultListener(new ExamResultDialog.ResultListener() {
            @Override
            public void onResult(int type) {

            }
        });


        // The ratio of user score to paper total picks one of three tiers, which the share button
        // below also uses: under 0.6, from 0.6 up to 0.8, and 0.8 or more. For example, 72 out of
        // 100 gives 0.72, the middle tier with the encouraging image and text.
        double score = resultInfo.Data.UserScore / paperInfo.Data.TestPaper.TotalScore;
        if (score < 0.6) {
            resultImage.setImageResource(R.mipmap.test_result_down);
            shareText.setText("什么，正确率这么低？赶紧邀请好友来鞭策我吧。");
        } else if (score >= 0.6 && score < 0.8) {
            resultImage.setImageResource(R.mipmap.test_result_yes);
            shareText.setText("好像还不错哦！快和好友比比谁对的多");
        } else {
            resultImage.setImageResource(R.mipmap.great_result);
            shareText.setText("哇喔，正确率这么高，好厉害的样子！赶紧去炫耀一下吧！");
        }

        trueImage = (ImageView) findViewById(R.id.new_answer_sheet_true);
        errorImage = (ImageView) findViewById(R.id.new_answer_sheet_error);
        selectImage = (ImageView) findViewById(R.id.new_answer_sheet_select);
        noAnswerImage = (ImageView) findViewById(R.id.new_answer_sheet_no);
        selectLayout = (LinearLayout) findViewById(R.id.new_answer_sheet_select_ll);

        titleText = (TextView) findViewById(R.id.test_paper_title);
        // The select legend and the chapter list start hidden. handleChapters shows the chapter
        // list once it has statistics to display.
        selectLayout.setVisibility(View.GONE);
        knowledgeLayout = (LinearLayout) findViewById(R.id.test_result_elv_ll);
        knowledgeLayout.setVisibility(View.GONE);
        titleText.setText(title);
        // The title-bar share builds its title, description and share state from the same score
        // tiers as the result image.
        titleBar.showRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String shareTitle;
                String shareDes;
                int shareState;
                // score is captured from initViews, so the tier reflects the result when the
                // screen was built. The lowest tier's description leaves out the accuracy figure,
                // while the other two include it.
                if (score < 0.6) {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试失利啦，求监督！";
                    shareDes = "一不小心考砸了…不能气馁，继续努力！下次争取拿100！";
                    shareState = AppConstants.statusFour;
                } else if (score >= 0.6 && score < 0.8) {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考得还不错，快来比比谁厉害！";
                    shareDes = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" + UIUtils.getDoubleTwo((correctCount * 1.0) / (questionCount * 1.0)) + "%" + "，感觉还不错，你也来试试？";
                    shareState = AppConstants.statusSix;
                } else {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试成绩逆天啦，求超越！";
                    shareDes = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" + UIUtils.getDoubleTwo(correctCount * 1.0 / questionCount * 1.0) + "%" + "，就是这么傲娇，不服来战！";
                    shareState = AppConstants.statusFive;
                }
                // The share carries the paper ID and the two-place score ratio. The extra map adds
                // the paper ID and the accuracy percent, and request code 1 is passed to
                // ShareUtils.
                ShareFriendBean shareFriendBean = new ShareFriendBean(TestResultActivity.this, shareTitle, shareDes, "http://wap.exam.example/TikuPaper/Introduce?id=" + paperInfo.Data.TestPaper.ID, null, shareState, paperInfo.Data.TestPaper.ID, UIUtils.getDoubleTwo(score));
                Map<String, String> map = new HashMap<>();
                map.put("TestPaper_Id", paperInfo.Data.TestPaper.ID);
                map.put("TestPaper_Score", UIUtils.getDoubleTwo((correctCount * 1.0 / questionCount * 1.0)) + "%");
                ShareUtils.shareWithRequestCode(shareFriendBean, map, 1);
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only for the back key, the shared answer map is cleared and the screen closes before the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewTestPaperActivity.userBeans.clear();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Routes clicks from the share text, the title-bar back button, the wrong-answer review text,
     * the full-review button and the retake button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exe_share_result:
                shareDialog.showWithCancel();
                break;
            case R.id.imageview_title_back:
                // The title-bar back button clears the shared answer map, just like the hardware
                // back key.
                NewTestPaperActivity.userBeans.clear();
                finish();
                break;
            case R.id.look_error_answer_ana_exe:
                // Wrong-answer review: collect the IDs of wrong questions, keep only their answers
                // in the shared map renumbered from 0, then build a copy of the paper that holds
                // just those questions.
                wrongPaperInfo = new GetPaperRuleQuestionsInfo();
                currentUserBean = new NewTestPaperUserBean();
                wrongAnswers.clear();
                // The fastjson serialize-and-parse round trip creates new objects. The trimming
                // below therefore leaves paperInfo whole for openPaperFrom and the retake.
                wrongPaperInfo = JSON.parseObject(JSON.toJSONString(paperInfo), GetPaperRuleQuestionsInfo.class);
                if (NewTestPaperActivity.userBeans != null && NewTestPaperActivity.userBeans.size() > 0) {
                    // The shared map is read with get(i) for i from 0 to size-1, so its keys must
                    // run consecutively from 0. An answer is wrong when a choice exists and
                    // differs from the right choice, or when no choice is stored and getIsRight()
                    // returns 2.
                    for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                        currentUserBean = NewTestPaperActivity.userBeans.get(i);
                        if (!TextUtils.isEmpty(currentUserBean.getUserChoice())) {
                            if (!currentUserBean.getUserChoice().equals(currentUserBean.getRightChoice())) {
                                wrongIds.add(currentUserBean.getQuestions().ID);
                            }
                        } else {
                            if (currentUserBean.getIsRight() == 2) {
                                wrongIds.add(currentUserBean.getQuestions().ID);
                            }
                        }
                    }
                    //只保留错题的答案
                    if (wrongIds != null && wrongIds.size() > 0) {
                        // k renumbers the kept answers in key order. For example, wrong answers at
                        // keys 1 and 4 become keys 0 and 1.
                        int k = 0;
                        for (int j = 0; j < NewTestPaperActivity.userBeans.size(); j++) {
                            if (wrongIds.contains(NewTestPaperActivity.userBeans.get(j).getQuestions().ID)) {
                                wrongAnswers.put(k, NewTestPaperActivity.userBeans.get(j));
                                k++;
                            }
                        }
                        // Replacing the shared map here is why openPaperFrom must restore it from
                        // allAnswers afterwards.
                        NewTestPaperActivity.userBeans.clear();
                        NewTestPaperActivity.userBeans.putAll(wrongAnswers);
                    }
                }
                if (wrongIds != null && wrongIds.size() > 0 && wrongPaperInfo != null && wrongPaperInfo.Data != null && wrongPaperInfo.Data.PaperRuleQuestions != null && wrongPaperInfo.Data.PaperRuleQuestions.size() > 0) {
                    for (int i = 0; i < wrongPaperInfo.Data.PaperRuleQuestions.size(); i++) {
                        // wrongQuestions is shared across rules, so it is cleared first. It then
                        // collects that rule's wrong questions, which replace the rule's question
                        // list.
                        wrongQuestions.clear();
                        if (wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions != null && wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.size() > 0) {
                            for (int j = 0; j < wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.size(); j++) {
                                if (wrongIds.contains(wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.get(j).ID)) {
                                    wrongQuestions.add(wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.get(j));
                                }
                            }
                        }
                        if (wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions != null) {
                            wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.clear();
                            wrongPaperInfo.Data.PaperRuleQuestions.get(i).Questions.addAll(wrongQuestions);
                        }
                        // For each material group, a fresh Material is filled from the original
                        // only when at least one of the group's questions is wrong. Otherwise the
                        // group ends up with an empty Material and no questions.
                        if (wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials != null && wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.size() > 0) {
                            for (int j = 0; j < wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.size(); j++) {
                                material = new Material();
                                // materialQuestions is a LinkedHashSet, so repeated questions are
                                // kept once and their original order is preserved.
                                materialQuestions.clear();
                                if (wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions != null && wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size() > 0) {
                                    for (int k = 0; k < wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size(); k++) {
                                        if (wrongIds.contains(wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.get(k).ID)) {
                                            material.Content = wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.Content;
                                            material.CreateTime = wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.CreateTime;
                                            material.Title = wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.Title;
                                            material.ID = wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.ID;
                                            material.ExamID = wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.ExamID;
                                            materialQuestions.add(wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.get(k));
                                        }
                                    }
                                }
                                // The group's list is cleared and refilled from materialQuestions,
                                // and its Material is replaced by the copy built above.
                                wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.clear();
                                wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material = material;
                                wrongPaperInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.addAll(materialQuestions);
                            }
                        }
                    }
                }
                // The review starts only when some answers were kept. Otherwise the shared map is
                // cleared, a toast says there are no wrong questions, and the method returns.
                if (wrongAnswers != null && wrongAnswers.size() > 0) {
                    NewTestPaperActivity.start(this, wrongPaperInfo, lastDetail, sourceType, null, PracticeType.PRACTICE, true, CHAPTER_MESSAGE, "错题解析");
                } else {
                    NewTestPaperActivity.userBeans.clear();
                    showToast("暂无错题哦");
                    return;
                }
                break;
            case R.id.look_answer_anaylns:
                openPaperFrom(0);
                break;
            // Retake: clear the shared answers and lastDetail's saved history and elapsed seconds,
            // save paperInfo and lastDetail through PhotoFileHelper, then start the paper fresh in
            // EXAMINE mode at index 0 and close this screen.
            case R.id.reset_test_test:
                NewTestPaperActivity.userBeans.clear();
                if (lastDetail != null && null != lastDetail.Data) {
                    if (lastDetail.Data.QuestionHistorys != null) {
                        lastDetail.Data.QuestionHistorys.clear();
                    }
                    lastDetail.Data.UsedSeconds = 0;
                }
                // The bundle is empty; every value the next screen gets here goes into plain
                // intent extras.
                Intent intent = new Intent(UIUtils.getContext(), NewTestPaperActivity.class);
                Bundle bundle = new Bundle();
                PhotoFileHelper.saveObject(paperInfo, "questionsInfo");
                PhotoFileHelper.saveObject(lastDetail, "getLastDetail");
                intent.putExtras(bundle);
                intent.putExtra("source", sourceType);
                intent.putExtra("type", PracticeType.EXAMINE);
                intent.putExtra("lookAll", false);
                intent.putExtra("lastIndex", 0);
                // The countdown is in seconds, from the paper's minutes: 90 minutes gives 5400. It
                // is used for both the current and the total countdown.
                int timer = paperInfo.Data.TestPaper.TestMinutes * 60;
                intent.putExtra("countDownCount", timer);
                intent.putExtra("totalCountDownCount", timer);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Restores the full answer set before opening the paper in EXAMINE mode. The position is
     * passed as index + 1, so answer-sheet item 0 and the full-review button both pass 1.
     */
    private void openPaperFrom(int index) {
        NewTestPaperActivity.userBeans.clear();
        NewTestPaperActivity.userBeans.putAll(allAnswers);
        NewTestPaperActivity.start(this, paperInfo, lastDetail, sourceType, null, PracticeType.EXAMINE, true, index + 1);
    }

    /**
     * setFocusable and setOutsideTouchable are called after the window is shown, so update() is
     * needed to apply them to the visible popup.
     */
    private void showPopup() {
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0F7F7F7));
        popupWindow.showAsDropDown(findViewById(R.id.test_result_title));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
    }

    //从网络请求数据
    private Handler answerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Parses the GetSections response with Gson and passes it to handleChapters only when
            // ResultCode is 0. Any other result leaves the chapter list hidden.
            switch (msg.what) {
                case CHAPTER_MESSAGE:
                    String chapterJson = (String) msg.obj;
                    GetSectionAndChapter getSectionAndChapter = new Gson().fromJson(chapterJson, GetSectionAndChapter.class);
                    if (getSectionAndChapter.ResultCode == 0) {
                        handleChapters(getSectionAndChapter);
                    }
                    break;
            }
        }
    };

    /**
     * Sends a GET for the sections of the paper's subject. HttpTask is given answerHandler and
     * CHAPTER_MESSAGE, the code that handler switches on.
     */
    private void requestSections() {
        String url = ApiUrls.COREAPI_BASE + "Category/GetSections?id=" + paperInfo.Data.TestPaper.SubjectID;
        HttpTask httpTask = new HttpTask(this, answerHandler, url, CHAPTER_MESSAGE);
        httpTask.get();
    }

    /**
     * Posts the subject, question and correct counts with the user name, app-variant ID and login
     * token. HttpTask is given resultHandler and DEFAULT_SOURCE, which selects the recommendation
     * case.
     */
    private void requestRecommend() {
        resultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CHAPTER_MESSAGE://大题解析里面的章节数据
                        String resultJson = (String) msg.obj;
                        //解析成实体类
                        GetSectionAndChapter getSectionAndChapter = new Gson().fromJson(resultJson, GetSectionAndChapter.class);
                        if (getSectionAndChapter.ResultCode == 0) {
                            handleChapters(getSectionAndChapter);
                        }
                        break;
                    case DEFAULT_SOURCE:
                        String json = (String) msg.obj;
                        DebugLog.logInfo("推荐商品：" + json);
                        // A Gson failure or a non-zero ResultCode hides the recommendation block.
                        // Success shows it with the course description and refreshes the adapter's
                        // course list.
                        try {
                            recommendBean = new Gson().fromJson(json, TestResultRecommendCourseBean.class);
                            if (recommendBean.ResultCode == 0) {
                                recommendLayout.setVisibility(View.VISIBLE);
                                courseNameText.setText("" + recommendBean.Data.CourseDescription);
                                recommendAdapter.setCourseList(recommendBean.Data.CourseList);
                                recommendAdapter.notifyDataSetChanged();
                            } else {
                                recommendLayout.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            recommendLayout.setVisibility(View.GONE);
                        }
                        break;

                }
            }
        };
        String url = ApiUrls.APIMVC_API_BASE + "course/GetTestResultRecommendCourse";
        RequestParams params = new RequestParams();
        params.put("ClassId", UIUtils.getSubjectID());
        params.put("TestCount", "" + questionCount);
        params.put("RightCount", "" + correctCount);
        params.put("username", UIUtils.getUserName());
        params.put("SysClassId", UIUtils.getCurrentZTKId());
        params.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("科目ClassId:" + UIUtils.getSubjectID() + ";总题数TestCount:" + questionCount + ";对题数RightCount:" + correctCount);
        HttpTask httpTask = new HttpTask(UIUtils.getContext(), resultHandler, url, DEFAULT_SOURCE);
        httpTask.post(params.build());
    }

    /**
     * Chapter statistics in display order, handed to InvolveAdapter. chapterStatMap, a TreeMap,
     * yields them ordered by chapter ID before the sort in handleChapters.
     */
    private List<SaveInvolve> chapterStats = new ArrayList<>();

    /*大题解析数据处理*/
    private void handleChapters(GetSectionAndChapter getSectionAndChapter) {
        // Indexes each returned chapter by ID together with its list position, then tallies every
        // answer in the shared map into its chapter and section. Answers whose chapter ID is not
        // in the response are skipped. An exception while tallying is printed, and whatever was
        // tallied so far is still shown.
        DebugLog.logInfo("ExeciseResultActivity getKnowledges:" + getSectionAndChapter.Data.size());
        try {
            //保存章节和小节数据到map容器里面
            for (int i = 0; i < getSectionAndChapter.Data.size(); i++) {
                GetSectionAndChapter.GetSectionAndChapterData data = getSectionAndChapter.Data.get(i);
                data.position = i;//记录父节点标识
                chapterMap.put(data.ID, data);
            }
            if (NewTestPaperActivity.userBeans != null && NewTestPaperActivity.userBeans.size() > 0) {
                for (int k = 0; k < NewTestPaperActivity.userBeans.size(); k++) {
                    NewTestPaperUserBean t = NewTestPaperActivity.userBeans.get(k);
                    //获取章节id
                    String chapterId = t.getQuestions().ChapterID;
                    //获取小节id
                    String stageId = t.getQuestions().SectionID;
                    if (chapterMap.containsKey(chapterId)) {
                        GetSectionAndChapter.GetSectionAndChapterData chapterData = chapterMap.get(chapterId);
                        if (chapterStatMap.containsKey(chapterId)) {
                            // accumulateChapter receives the existing entry, or null for a chapter
                            // seen for the first time. The object it returns is stored back under
                            // the chapter ID.
                            chapterStatMap.put(chapterId, accumulateChapter(chapterStatMap.get(chapterId), chapterData, stageId, isAnswerRight(t)));
                        } else {
                            chapterStatMap.put(chapterId, accumulateChapter(null, chapterData, stageId, isAnswerRight(t)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (Map.Entry<String, SaveInvolve> entry : chapterStatMap.entrySet()) {
            chapterStats.add(entry.getValue());
        }

        if (chapterStats != null && chapterStats.size() > 0) {
            // Chapters are sorted first, then the sections inside each chapter, both by
            // SaveInvolve's own ordering. Only then is the block shown and the adapter set.
            Collections.sort(chapterStats);
            for (int i = 0; i < chapterStats.size(); i++) {
                Collections.sort(chapterStats.get(i).child);
            }
            knowledgeLayout.setVisibility(View.VISIBLE);
            InvolveAdapter involveAdapter = new InvolveAdapter(TestResultActivity.this, chapterStats);
            //设置适配器
            knowledgeListView.setAdapter(involveAdapter);
        }
    }

    /**
     * An answer is right when getIsRight() returns 1 or the stored choice equals the right choice.
     * getRightChoice() is dereferenced, so it must return a value here.
     */
    private boolean isAnswerRight(NewTestPaperUserBean t) {
        return t.getIsRight() == 1 || t.getRightChoice().equals(t.getUserChoice());
    }

    /*章节累计*/
    private SaveInvolve accumulateChapter(SaveInvolve chapterSave, GetSectionAndChapter.GetSectionAndChapterData chapterData, String sectionId, boolean isRightFlag) {
        // For an existing chapter: find the section by ID and raise the chapter and section
        // totals, plus the right totals when isRightFlag is set. A section not yet present is
        // added by addChapterChild. For a new chapter: create it with its name and list position,
        // then add the section. Example: two answers in one section, one of them right, give
        // chapterCount 2 and truechapterCount 1, and 2 and 1 for that section.
        if (chapterSave != null) {
            boolean flag = false;
            for (int j = 0; j < chapterSave.child.size(); j++) {
                if (chapterSave.child.get(j).getId().equals(sectionId)) {
                    chapterSave.chapterCount++;
                    SaveInvolve.ChapterChildren chapterChildren = chapterSave.child.get(j);
                    chapterChildren.setSectionCount(chapterChildren.getSectionCount() + 1);
                    if (isRightFlag) {
                        chapterChildren.setTrueSectionCount(chapterChildren.getTrueSectionCount() + 1);
                        chapterSave.truechapterCount++;
                    }
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                //没有该小节,新增
                addChapterChild(chapterSave, chapterData, sectionId, isRightFlag);
            }
            return chapterSave;
        } else {
            SaveInvolve chapter = new SaveInvolve();
            chapter.chapterName = chapterData.Name;
            chapter.position = chapterData.position;
            addChapterChild(chapter, chapterData, sectionId, isRightFlag);
            return chapter;
        }
    }

    /**
     * The section must be one of chapterData.Children, and its index there becomes its position.
     * When the ID is not found, nothing is added and the totals stay unchanged, so that answer is
     * not counted. A chapter newly created for it still stays in the map, with no sections.
     */
    private void addChapterChild(SaveInvolve chapter, GetSectionAndChapter.GetSectionAndChapterData chapterData, String sectionId, boolean isRightFlag) {
        SaveInvolve.ChapterChildren chapterChildren = null;
        for (int m = 0; m < chapterData.Children.size(); m++) {
            if (chapterData.Children.get(m).ID.equals(sectionId)) {
                chapter.chapterCount++;
                chapterChildren = new SaveInvolve.ChapterChildren();
                chapterChildren.setSectionCount(chapterChildren.getSectionCount() + 1);
                chapterChildren.setPosition(m);
                chapterChildren.setSectionName(chapterData.Children.get(m).Name);
                chapterChildren.setId(chapterData.Children.get(m).ID);
                if (isRightFlag) {
                    chapterChildren.setTrueSectionCount(chapterChildren.getTrueSectionCount() + 1);
                    chapter.truechapterCount++;
                }
                break;
            }
        }
        if (chapterChildren != null) {
            chapter.child.add(chapterChildren);
        }
    }

    /**
     * Forwards the result to UMShareAPI so that share flows started from this screen can complete.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Detaches the mini-program presenter and removes this activity from the application's
        // activity list.
        super.onDestroy();
        if (studyPresenter != null)
            studyPresenter.detachView();
        SysApplication.getInstance2().removeActivity(this);
    }

    @Override
    public void getAddWei(AddWeiXinBean addWeiXinBean) {
        // Passes the fetched bean to the recommendation adapter for its course items.
        recommendAdapter.setWeiXinBean(addWeiXinBean);
    }//推荐课程里面加好友微信获取

    @Override
    public void showToast(String messages) {
        // Shows the message through the base class's toast helper, both for presenter callbacks
        // and for the no-wrong-questions case.
        myToast.showMessage(messages);
    }

    @Override
    public void showData(WXXiaoCXBean data) {
        // Uses the mini-program share when the config asks for it and holds its block, otherwise
        // the result dialog's share.
        if (data.isUseNewConfig() && data.getMiniprogram() != null) {
            configPresenter.shareMiniProgram(data);
        } else {
            shareDialog.shareResult();
        }
    }

    @Override
    public void finishThisActivity(int code) {

    }
}
