/*
 * Shows one test paper's details and starts a practice or exam session on it. On creation it posts
 * the paper id to the paper-rules endpoint and fills in the title, year, score, time, pass mark,
 * answer count, rating and rule text from the reply. A start button first needs a stored username,
 * or the user skipping the login prompt. It then asks the history endpoint for the last position.
 * A positive last index lets the user continue or restart; otherwise questions load from index 0.
 * Every network reply comes through messageHandler, sorted by the request code in msg.what, and a
 * successful questions reply opens NewTestPaperActivity.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.bean.TestGetPaperRules;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomToast;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.LoadingDialog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import java.util.List;

public class TestDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes handed to HttpTask and matched in messageHandler's switch by msg.what, so each
     * must stay distinct from the others.
     */
    public final int PAPER_RULES_REQUEST = 1;
    public final int QUESTIONS_REQUEST = 2;
    /**
     * Tag for the TestCountAddOne call in requestQuestions; messageHandler has no branch for this
     * code, so that reply is not read.
     */
    private final int COUNT_ADD_REQUEST = 3;
    private final int LAST_DETAIL_REQUEST = 4;
    /**
     * Question position passed to NewTestPaperActivity; it is 0 for a fresh start or the last
     * index when the user picks 继续答题, and is read only in the questions branch of messageHandler.
     */
    private int currentQuestionIndex;
    private ImageView titleImage;
    private TitleBar titleBar;
    public  String tagId;
    public LoadingDialog loadingDialog;
    public CustomToast toastHelper;


    private TextView startTestView;
    private TextView startExerciseView;
    /**
     * Set by the start buttons to PRACTICE or EXAMINE; it decides the history request's Source
     * (EXAMINE gives 0, anything else 1) and is passed on to the paper screen.
     */
    private PracticeType examMode;
    private String classHoursId;
    private ContentDialog loginDialog;
    private String username;
    private TextView paperRulesView;
    private TextView titleView;
    private TextView yearView;
    private TextView scoreView;
    private TextView totalTimeView;
    private TextView passScoreView;
    private TextView alreadyCountView;
    public  RatingBar ratingBar;
    private String productsId;
    /**
     * Paper object handed over in the intent by a list screen; it is only read when the ProductsId
     * extra is empty.
     */
    private TestPaper listTestPaper;
    String paperId;
    /**
     * Paper parsed from the rules reply; history and question requests use it instead of
     * listTestPaper whenever ProductsId was given, so they depend on that reply having been
     * parsed.
     */
    private TestPaper remotePaper;
    /**
     * Starts as an empty GetLastDetail so NewTestPaperActivity receives an object even before any
     * history reply; replaced by the parsed history reply.
     */
    private GetLastDetail lastDetail;
    private String examType;//考试类型
    /**
     * Starts as 6, is set from the "type" extra in initViews, and is overwritten again from the
     * server's PaperType once the rules reply arrives.
     */
    public int paperType = 6;//考试类型标识：6 或 7
    public String paperTitle = "";
    /**
     * Set true by each start, until the user picks "重新开始". While false, the history request
     * sends IsEmpty = 1 and the history reply goes straight to loading questions at index 0.
     */
    public boolean continueFromLast = true;

    @Override
    protected void initBundle() {
    }

    @Override
    public void initUiAndListener() {
        lastDetail = new GetLastDetail();
        loadingDialog = new LoadingDialog(this);
        toastHelper = new CustomToast(this);

        examType = getIntent().getStringExtra("type");

        // Any exception while reading extras is swallowed, leaving the affected fields null.
        try {
            classHoursId = getIntent().getStringExtra("classHoursId");
            productsId = getIntent().getStringExtra("ProductsId");
            tagId = getIntent().getStringExtra("TagID");
            // Precondition for later requests: with no ProductsId, the serialized listTestPaper
            // must be present, because requestPaperRules reads its ID.
            if (TextUtils.isEmpty(productsId)) {
                listTestPaper = (TestPaper) getIntent().getSerializableExtra("listTestPaper");
            }
        } catch (Exception e) {
        }

        titleBar = new TitleBar(this);
        // initViews fires the rules request at once, so loadingDialog and toastHelper must already
        // exist at this point.
        initViews();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_test_detail;
    }

    @Override
    protected void initNetData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so a login finished on another screen is seen by the start
        // buttons; an empty string counts as not logged in.
        username = (String) SpUtils.get(this, "username", "");
        if (loginDialog != null && loginDialog.isShowing()) {
            loginDialog.dismiss();
        }
    }

    private void initViews() {
        titleBar.setTitle("试题详情");
        titleImage = titleBar.showBackButton();
        titleImage.setOnClickListener(this);
        startTestView = (TextView) findViewById(R.id.startTest);
        startExerciseView = (TextView) findViewById(R.id.startExecise);
        titleView = (TextView) findViewById(R.id.test_detail_title);
        yearView = (TextView) findViewById(R.id.test_detail_year);
        scoreView = (TextView) findViewById(R.id.test_detail_score);
        totalTimeView = (TextView) findViewById(R.id.test_detail_totaltime);
        passScoreView = (TextView) findViewById(R.id.test_detail_passscore);
        alreadyCountView = (TextView) findViewById(R.id.test_detail_already);
        ratingBar = (RatingBar) findViewById(R.id.room_rating);
        // "历年" gives 6, and any other value or a missing extra gives 7; this is only a first value
        // that the rules reply can replace.
        if (!TextUtils.isEmpty(examType) && examType.equals("历年")) {
            paperType = 6;
        } else {
            paperType = 7;
        }
        paperRulesView = (TextView) findViewById(R.id.info);
        startTestView.setOnClickListener(this);
        startExerciseView.setOnClickListener(this);

        requestPaperRules();
    }

    private void requestPaperRules() {
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/GetPaperRules";
        // The paper id comes from listTestPaper when ProductsId is empty, otherwise from
        // ProductsId itself.
        if (TextUtils.isEmpty(productsId)) {
            paperId = listTestPaper.ID;//列表传过来的试卷id
        } else {
            paperId = productsId;//传过来的id
        }

        TestDetailInfoBean bean = new TestDetailInfoBean();
        TestDetailInfoBean.TestDetailID id = new TestDetailInfoBean.TestDetailID();
        id.id = paperId;
        // ExamID, SubjectID and username come from UIUtils here, whereas requestQuestions takes
        // ExamID and SubjectID from the paper object.
        id.ExamID = UIUtils.getExamID();
        id.SubjectID = UIUtils.getSubjectID();
        id.username = UIUtils.getUserName();
        bean.data = id;
        String json = new Gson().toJson(bean);

        new HttpTask(TestDetailActivity.this, messageHandler, url, json, PAPER_RULES_REQUEST).request();
    }



    /**
     * Single receiver for every HttpTask reply of this screen; msg.obj is cast to String as the
     * response body.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result;
            switch (msg.what) {
                case PAPER_RULES_REQUEST:
                    // The loading dialog is closed before parsing, so a parse failure still leaves
                    // the screen usable; the exception is only printed.
                    UIUtils.isDismissDialog(loadingDialog);
                    try {
                        result = (String) msg.obj;
                        DebugLog.logError("TestDetailActivity result:" + result);
                        Gson gson = new Gson();
                        TestGetPaperRules testGetPaperRules = gson.fromJson(result, TestGetPaperRules.class);
                        String str = "";
                        List<TestGetPaperRules.TestGetPaperRulesData.PaperRules> listRules = testGetPaperRules.Data.PaperRules;
                        // Joins each rule as title, two spaces, content and a newline, e.g. rules
                        // (A, x) and (B, y) give "A  x\nB  y\n".
                        for (int i = 0; i < listRules.size(); i++) {
                            str = str + listRules.get(i).Title + "  " + listRules.get(i).Content + "\n";
                        }
                        // Stored before the view updates, so an exception while formatting the
                        // fields below still leaves remotePaper set for the start buttons.
                        remotePaper = testGetPaperRules.Data.TestPaper;
                        paperRulesView.setText("" + str);

                        paperTitle = testGetPaperRules.Data.TestPaper.Title;
                        titleView.setText("" + testGetPaperRules.Data.TestPaper.Title);
                        yearView.setText("" + testGetPaperRules.Data.TestPaper.Year);
                        // The number is drawn large and red through Html.fromHtml and followed by
                        // its unit text.
                        scoreView.setText(Html.fromHtml("<font color=#FB4949><big><big>" + testGetPaperRules.Data.TestPaper.TotalScore + "</big></big></font>" + "分"));
                        totalTimeView.setText(Html.fromHtml("<font color=#FB4949><big><big>" + testGetPaperRules.Data.TestPaper.TestMinutes + "</big></big></font>" + "分钟"));
                        passScoreView.setText(Html.fromHtml("<font color=#000000><big>" + testGetPaperRules.Data.TestPaper.PassingScore + " 分" + "</big></font>"));
                        alreadyCountView.setText(Html.fromHtml("<font color=#FF7200>" + testGetPaperRules.Data.TestPaper.TestCount + "</font>" + "人已作答"));
                        // Scales ContentLevel by 0.05, so a level of 100 shows 5 stars and a level
                        // of 60 shows 3.
                        float rating = (float) (testGetPaperRules.Data.TestPaper.ContentLevel * 0.05);
                        ratingBar.setRating(rating);
                        // Server PaperType 0 maps to 6 and any other value to 7, replacing the
                        // value guessed from the intent.
                        if (testGetPaperRules.Data.TestPaper.PaperType == 0) {
                            paperType = 6;
                        } else {
                            paperType = 7;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case QUESTIONS_REQUEST:
                    UIUtils.isDismissDialog(loadingDialog);
                    result = (String) msg.obj;
                    DebugLog.logError("WEB_QUESTION_TEST result:" + result);
                    try {
                        Gson gson3 = new Gson();
                        GetPaperRuleQuestionsInfo getPaperRuleQuestionsInfo = gson3.fromJson(result, GetPaperRuleQuestionsInfo.class);
                        // ResultCode 0 means success and hands over the question index and
                        // lastDetail set in the history step; any other code shows the server's
                        // Message.
                        if (getPaperRuleQuestionsInfo.ResultCode == 0) {
                            NewTestPaperActivity.start(TestDetailActivity.this, getPaperRuleQuestionsInfo, lastDetail, paperType, tagId, examMode, false, (currentQuestionIndex), listTestPaper, paperTitle);
                        } else {
                            toastHelper.showMessage("" + getPaperRuleQuestionsInfo.Message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse error, including a missing body, is reported with the
                        // check-network message.
                        toastHelper.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
                case LAST_DETAIL_REQUEST:
                    UIUtils.isDismissDialog(loadingDialog);
                    result = (String) msg.obj;
                    DebugLog.logError("上次历史记录:" + result);

                    try {
                        Gson gson3 = new Gson();
                        lastDetail = gson3.fromJson(result, GetLastDetail.class);
                        DebugLog.logError("上次试题信息题号：" + lastDetail.Data.LastQuestionIndex);

                        // Only a positive last index with continueFromLast still true offers the
                        // choice; after 重新开始 the second history reply arrives here with
                        // continueFromLast false and goes straight to index 0.
                        if (continueFromLast && lastDetail.Data.LastQuestionIndex > 0) {
                            showContinueDialog(lastDetail.Data.LastQuestionIndex);
                        } else {
                            currentQuestionIndex = 0;
                            requestQuestions();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        toastHelper.showMessage(UIUtils.getString(R.string.check_net));
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both start buttons differ only in examMode; without a stored username the login
            // prompt is shown first.
            case R.id.startExecise:
                examMode = PracticeType.PRACTICE;
                if (!TextUtils.isEmpty(username)) {
                    checkAndLoad();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.startTest:
                examMode = PracticeType.EXAMINE;
                if (!TextUtils.isEmpty(username)) {
                    checkAndLoad();
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.imageview_title_back:
                finish();
                break;
            case R.id.login_dialog_cancel:
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                break;
            // Request code 100 is the one onActivityResult waits for.
            case R.id.login_submit:
                startActivityForResult(new Intent(UIUtils.getContext(),
                        UserPasswordLoginActivity.class), 100);
                break;
            // Skipping login still starts loading, with an empty username in the history request.
            case R.id.login_cancel:
                loginDialog.dismiss();
                checkAndLoad();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from the login screen counts as success; username is re-read before
        // loading so the history request carries it.
        if (requestCode == 100 && resultCode == 1) {
            username = (String) SpUtils.get(this, "username", "");
            loginDialog.dismiss();
            checkAndLoad();
        }
    }

    private void checkAndLoad() {
        // At least one paper source must be known, otherwise there is nothing to describe to the
        // history endpoint; the toast asks the user to check the network.
        if (listTestPaper == null && remotePaper == null) {
            toastHelper.showMessage("请检查网络");
            return;
        }
        loadingDialog.showWithMessageRes(R.string.msg_load_ing);
        // Each start resets continueFromLast so the history reply may offer to continue.
        continueFromLast = true;
        requestLastDetail();
    }

    private void showLoginDialog() {
        View loginContentView = UIUtils.inflate(R.layout.login_dialog);
        loginContentView.findViewById(R.id.login_submit).setOnClickListener(this);
        loginContentView.findViewById(R.id.login_cancel).setOnClickListener(this);
        loginDialog = new ContentDialog(this, R.style.customDialog, loginContentView);
        loginDialog.show();
    }

    /**
     * Sends the paper's id, pass and total score, subject, exam, title and creation time plus the
     * username to the history endpoint; the reply is handled under LAST_DETAIL_REQUEST.
     */
    private void requestLastDetail() {
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "PaperHistory/GetLastDetail";
        GetLastDetailAndSubmit.GetLastDetailAndSubmitData getLastDetailAndSubmitData = new GetLastDetailAndSubmit.GetLastDetailAndSubmitData();
        GetLastDetailAndSubmit submit = new GetLastDetailAndSubmit(getLastDetailAndSubmitData);
        getLastDetailAndSubmitData.Status = 0;
        if (examMode == PracticeType.EXAMINE) {
            getLastDetailAndSubmitData.Source = 0;
        } else getLastDetailAndSubmitData.Source = 1;
        // Paper fields come from the same source chosen in requestPaperRules: listTestPaper
        // without ProductsId, remotePaper with it.
        if (TextUtils.isEmpty(productsId)) {
            getLastDetailAndSubmitData.PassingScore = listTestPaper.PassingScore;
            getLastDetailAndSubmitData.Username = username;
            getLastDetailAndSubmitData.PaperID = listTestPaper.ID;
            getLastDetailAndSubmitData.TotalScore = listTestPaper.TotalScore;
            getLastDetailAndSubmitData.SubjectID = listTestPaper.SubjectID;
            getLastDetailAndSubmitData.ExamID = listTestPaper.ExamID;
            getLastDetailAndSubmitData.PaperTitle = listTestPaper.Title;
            getLastDetailAndSubmitData.CreateTime = listTestPaper.CreateTime;

        } else {
            getLastDetailAndSubmitData.PassingScore = remotePaper.PassingScore;
            getLastDetailAndSubmitData.Username = username;
            getLastDetailAndSubmitData.PaperID = remotePaper.ID;

            getLastDetailAndSubmitData.TotalScore = remotePaper.TotalScore;
            getLastDetailAndSubmitData.SubjectID = remotePaper.SubjectID;
            getLastDetailAndSubmitData.ExamID = remotePaper.ExamID;
            getLastDetailAndSubmitData.PaperTitle = remotePaper.Title;
            getLastDetailAndSubmitData.CreateTime = remotePaper.CreateTime;

        }
        // UserScore is always sent as 0 from this screen, like Status above.
        getLastDetailAndSubmitData.UserScore = 0;
        if (!continueFromLast) {
            getLastDetailAndSubmitData.IsEmpty = 1;
        } else getLastDetailAndSubmitData.IsEmpty = 0;
        String json = new Gson().toJson(submit);
        DebugLog.logError("TestDetail json:" + new Gson().toJson(submit));

        new HttpTask(this, messageHandler, url, json, LAST_DETAIL_REQUEST).request();
    }

    /**
     * Fires two requests with the same body: the TestCountAddOne call and the questions request,
     * whose reply opens the paper screen.
     */
    private void requestQuestions() {
        // The dialog may already be open from checkAndLoad, so it is shown only if hidden.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        TestDetailInfoBean bean = new TestDetailInfoBean();
        TestDetailInfoBean.TestDetailID id = new TestDetailInfoBean.TestDetailID();
        if (TextUtils.isEmpty(productsId)) {
            id.id = listTestPaper.ID;
            id.ExamID = listTestPaper.ExamID;
            id.SubjectID = listTestPaper.SubjectID;
        } else {
            id.id = remotePaper.ID;
            id.ExamID = remotePaper.ExamID;
            id.SubjectID = remotePaper.SubjectID;
        }
        id.username = UIUtils.getUserName();
        // classHoursId and TagID are set on the body only when their extras are non-empty.
        if (!TextUtils.isEmpty(classHoursId)) {
            id.classHoursId = classHoursId;
        }
        id.SysClassId = UIUtils.getCurrentZTKId();
        bean.data = id;
        if (!TextUtils.isEmpty(tagId)) {
            id.TagID = tagId;
        }
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/TestCountAddOne";
        new HttpTask(this, messageHandler, url, new Gson().toJson(bean), COUNT_ADD_REQUEST).request();
        String questionUrl = ApiUrls.TIKU_API_PREFIX_BASE + "TestPaper/GetPaperRuleQuestions";
        DebugLog.logError("访问网络获取试卷数据json:" + new Gson().toJson(bean));
        new HttpTask(this, messageHandler, questionUrl, new Gson().toJson(bean), QUESTIONS_REQUEST).request();
    }

    /**
     * Reuses the login dialog layout: its cancel text becomes 继续答题, its submit text 重新开始, and the
     * close icon is made visible.
     */
    public void showContinueDialog(final int index) {
        View loginContentView = UIUtils.inflate(R.layout.login_dialog);
        loginContentView.findViewById(R.id.login_submit).setOnClickListener(this);

        TextView cancel = (TextView) loginContentView.findViewById(R.id.login_cancel);
        cancel.setText("继续答题");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index set just after is read only when messageHandler handles the questions
                // reply.
                requestQuestions();
                currentQuestionIndex = index;
                loginDialog.dismiss();
            }
        });


        TextView commit = (TextView) loginContentView.findViewById(R.id.login_submit);
        commit.setText("重新开始");
        commit.setTextColor(Color.parseColor("#959595"));
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restart sends the history request again with IsEmpty = 1, and its reply then
                // loads questions from index 0.
                continueFromLast = false;
                currentQuestionIndex = 0;
                requestLastDetail();
                loginDialog.dismiss();
            }
        });


        loginContentView.findViewById(R.id.login_dialog_cancel).setVisibility(View.VISIBLE);
        ImageView cancelBtn = (ImageView) loginContentView.findViewById(R.id.login_dialog_cancel);
        cancelBtn.setImageResource(R.mipmap.cancle_dialog);
        // The close icon goes to the activity's onClick, whose branch for it only dismisses the
        // dialog.
        cancelBtn.setOnClickListener(this);

        TextView contentTxt = (TextView) loginContentView.findViewById(R.id.login_dialog_content);
        // For example an index of 12 reads 本套试题您上次已经做到了12题! followed by the warning that
        // restarting loses the record.
        contentTxt.setText("本套试题您上次已经做到了" + index + "题!\n重新开始答题记录将会丢失");
        loginDialog = new ContentDialog(this, R.style.customDialog, loginContentView);
        loginDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the application's activity list.
        SysApplication.getInstance2().removeActivity(this);
    }
}
