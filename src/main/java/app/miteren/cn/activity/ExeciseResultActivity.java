/*
 * Shows the outcome of a finished test paper and is the hub for the follow-up actions. It reads
 * per-type counts from the intent and the paper and last-detail objects through PhotoFileHelper,
 * computes the overall correct rate, and fills the score ring, per-type bars and a five-column
 * answer sheet. It then requests the subject's sections and recommended courses; both responses
 * return through one main-thread Handler that fills the knowledge list and the course list. The
 * static map NewTestPaperActivity.userBeans holds the answer records keyed by index and is shared
 * with the answering screen. This screen snapshots it at start, rewrites it for error review,
 * restores it for full analysis and clears it on redo or back.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.adapter.AnswerSheetAdapter;
import app.miteren.cn.adapter.DaTiExeciseTuijianShopAdpter;
import app.miteren.cn.adapter.InvolveAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetSectionAndChapter;
import app.miteren.cn.bean.Material;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.SaveInvolve;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.TestPaper;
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
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CustomizedProgressBarUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.RoundProgressBarUtils;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.TestResultDialog;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.view.ExpandListViewOnMeasure;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import app.miteren.cn.utils.RequestParams;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 做题结果
 */
public class ExeciseResultActivity extends BaseActivity implements View.OnClickListener, AddWeiXinContract.View2, WXXiaoCXView {

    private RecyclerView answerExecistRecycler, answerTuijianRecycler;
    private TextView shareResultButton;
    private TextView lookAnswerButton, resetTestButton, lookErrorButton, shejiTitle;
    private ImageView exeResultImg;
    private LinearLayout knowledgeLayout;
    private ExpandListViewOnMeasure knowledgeListView;
    private DaTiExeciseTuijianShopAdpter tuijianShopAdpter;
    private PopupWindow sharePopup;
    private View popupView;
    private TitleBar titleBar;
    private TextView single_choice_true, single_choice_false, mul_choice_true, mul_choice_false, test_result_score, short_choice_true, short_choice_false;
    /**
     * Set by the recommend response in the handler and read again by the course item click
     * listener to look up the clicked course's Id.
     */
    TestResultRecommendCourseBean recommend;
    private String paperTitleStr;
    private CustomizedProgressBarUtils dan_pb, duo_pb, zhu_pb, pan_pb, buding_pb, kong_pb;
    private TextView paper_title, dan_num, duo_num, zhu_num, pan_num, buding_num, kong_num, tuijian_name;
    private TestResultDialog sharePopupHelper;
    /**
     * Per-type true, false and total counts passed as the "result" extra; every score, bar and
     * share figure on this screen is derived from it.
     */
    private NewTestPaperTestCountStatusBean status;
    /**
     * Paper with its rule groups and questions, loaded under the key "questionInfo"; initViews,
     * requestSections and the share code all dereference info.Data.TestPaper, so it must be
     * present before they run.
     */
    private GetPaperRuleQuestionsInfo info;
    TestPaper testPaper;//做过的试卷；
    /**
     * Passed unchanged to every NewTestPaperActivity.start call; defaults to 6 when the extra is
     * missing.
     */
    private int source;//页面来源
    /**
     * Last-attempt detail loaded under "getLastDetail"; redo clears its question history and used
     * seconds before restarting.
     */
    private GetLastDetail detail;
    /**
     * Total question count and the denominator of correctRate.
     */
    private int pageCount;
    private AddWeixinPresenter presenter;
    private RoundProgressBarUtils test_result_progress;
    private RelativeLayout exe_zhu_rl, exe_pan_rl, exe_kong_rl, exe_buding_rl;
    private LinearLayout exe_dan_ll, exe_duo_ll;
    private WXXiaoCXPresenter wxPresenter;
    private MiniProgramShare share;

    ImageView answer_sheet_true, answer_sheet_error, answer_sheet_select, answer_sheet_no;
    LinearLayout new_answer_sheet_select_ll, execis_ll;
    /**
     * The what codes handed to HttpTask, so the single handler can tell the sections response from
     * the recommend response.
     */
    private static final int SECTIONS_MESSAGE = 0x1;
    private static final int RECOMMEND_MESSAGE = 0x6;
    private TextView execise_ll_dan, execise_ll_duo, execise_ll_zhu, execise_ll_pan, execise_ll_buding, execise_ll_kong;
    public Material material;
    /**
     * IDs of wrongly answered questions, filled by the error-review branch of onClick and used to
     * filter the paper copy down to those questions.
     */
    Set<String> errorCount = new HashSet<>();
    /**
     * Scratch set reused for each material during error filtering; its insertion order keeps the
     * paper order.
     */
    public Set<Questions> questionsSet = new LinkedHashSet<>();
    /**
     * Wrong answer records re-keyed 0, 1, 2... in paper order; this replaces userBeans when error
     * review opens.
     */
    public Map<Integer, NewTestPaperUserBean> error = new HashMap<>();
    /**
     * Snapshot of every answer record taken in initViews, so full analysis can be restored after
     * error review has cut userBeans down to wrong answers.
     */
    public Map<Integer, NewTestPaperUserBean> answerMap = new HashMap<>();

    /**
     * Created on the UI thread, so its messages are handled there and the view updates below run
     * on the main thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String resultString = null;
            switch (msg.what) {
                case SECTIONS_MESSAGE:
                    resultString = (String) msg.obj;
                    GetSectionAndChapter subjectResult = new Gson().fromJson(resultString, GetSectionAndChapter.class);
                    // The sections list is used only when the message text matches the expected
                    // success text and ResultCode is 0; otherwise the knowledge block keeps its
                    // layout default.
                    if (subjectResult.Message.equals("成功") && subjectResult.ResultCode == 0) {
                        handleSections(subjectResult);
                    }
                    break;
                case RECOMMEND_MESSAGE://推荐商品;
                    resultString = (String) msg.obj;
                    DebugLog.logInfo("推荐商品：" + resultString);
                    // Any parse failure or missing Data field hides the recommendation block
                    // instead of crashing the screen.
                    try {
                        recommend = new Gson().fromJson(resultString, TestResultRecommendCourseBean.class);
                        if (recommend.ResultCode == 0) {
                            tuijian_ll.setVisibility(View.VISIBLE);
                            tuijian_name.setText("" + recommend.Data.CourseDescription);
                            tuijianShopAdpter.setCourseList(recommend.Data.CourseList);
                            tuijianShopAdpter.notifyDataSetChanged();
                        } else {
                            tuijian_ll.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        tuijian_ll.setVisibility(View.GONE);
                    }
                    break;

            }
        }
    };

    /**
     * Scratch list reused per rule group while filtering the paper copy; cleared at the start of
     * each group.
     */
    List<Questions> tempQuestions = new ArrayList<>();
    private GetPaperRuleQuestionsInfo ruleQuestionsInfo;
    /**
     * Fraction from 0 to 1, not a percentage: 7 correct of 10 gives 0.7.
     */
    double correctRate;//答题结果正确率

    private List<SaveInvolve> knowledgeList = new ArrayList<SaveInvolve>();

    /**
     * Chapters from the sections response keyed by ID; each entry also records its index in the
     * response as position.
     */
    private Map<String, GetSectionAndChapter.GetSectionAndChapterData> chapterMap = new HashMap<String, GetSectionAndChapter.GetSectionAndChapterData>();
    /**
     * One SaveInvolve per chapter in the order chapters are first met in the answers, before
     * sorting in handleSections.
     */
    private LinkedHashMap<String, SaveInvolve> involveMap = new LinkedHashMap<String, SaveInvolve>();

    NewTestPaperUserBean userBean;

    @Override
    public int initContentView() {
        return R.layout.activity_execise_result;
    }

    @Override
    protected void initNetData() {

    }

    @Override
    protected void initBundle() {

    }

    @Override
    public void initUiAndListener() {
        // The loading dialog is dismissed at the end of initViews and again when the sections
        // response has been handled.
        dialogLoad.showWithMessageRes(R.string.msg_load_ing);//加载dialog
        Intent intent = getIntent();
        if (intent != null) {
            pageCount = intent.getIntExtra("pageCount", 0);
            status = (NewTestPaperTestCountStatusBean) intent.getSerializableExtra("result");
            // Read from getIntent() again; falls back to 6 when absent.
            source = getIntent().getIntExtra("source", 6);
            paperTitleStr = intent.getStringExtra("title");
            testPaper = (TestPaper) intent.getSerializableExtra("histroyData");
            // info and detail come from PhotoFileHelper, not from the intent; the current field
            // values are passed in along with the key.
            info = PhotoFileHelper.loadObject(info, "questionInfo");
            detail = PhotoFileHelper.loadObject(detail, "getLastDetail");
        }
        popupView = UIUtils.inflate(R.layout.popwindow_result);
        // Full-screen popup prepared here and shown only through showSharePopup.
        sharePopup = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        presenter = new AddWeixinPresenter();
        // Attaching the view lets the presenter deliver getAddWei back to this activity.
        presenter.attachView(this);
        // initViews must come before the two requests, because their responses write into views
        // and the course adapter that initViews creates.
        initViews();

        requestSections();// 获取知识点
        requestRecommend();
    }

    private void initViews() {

        // Copy taken before any button can replace or clear the shared map.
        answerMap.putAll(NewTestPaperActivity.userBeans);
        wxPresenter = new WXXiaoCXPresenter(this);
        share = new MiniProgramShare(this);
        titleBar = new TitleBar(this);
        titleBar.setTitle("测试结果");

        titleBar.showBackButton().setOnClickListener(this);

        shejiTitle = (TextView) findViewById(R.id.shejizhishi);
        knowledgeLayout = (LinearLayout) findViewById(R.id.exe_result_elv_ll);
        tuijian_ll = (LinearLayout) findViewById(R.id.llanswer_execise_tuijian);

        execis_ll = (LinearLayout) findViewById(R.id.execis_ll);
        single_choice_true = (TextView) findViewById(R.id.single_choice_true);
        single_choice_false = (TextView) findViewById(R.id.single_choice_false);

        mul_choice_true = (TextView) findViewById(R.id.mul_choice_true);
        mul_choice_false = (TextView) findViewById(R.id.mul_choice_false);

        test_result_score = (TextView) findViewById(R.id.test_result_score);//测试成绩
        exeResultImg = (ImageView) findViewById(R.id.exe_result_img);
        answerExecistRecycler = (RecyclerView) findViewById(R.id.answer_execise_result);
        answerTuijianRecycler = (RecyclerView) findViewById(R.id.answer_execise_tuijian);

        exe_zhu_rl = (RelativeLayout) findViewById(R.id.exe_zhu_rl);
        exe_pan_rl = (RelativeLayout) findViewById(R.id.exe_pan_rl);
        exe_kong_rl = (RelativeLayout) findViewById(R.id.exe_kong_rl);
        exe_buding_rl = (RelativeLayout) findViewById(R.id.exe_buding_rl);
        exe_dan_ll = (LinearLayout) findViewById(R.id.exe_dan_ll);
        exe_duo_ll = (LinearLayout) findViewById(R.id.exe_duo_ll);

        resetTestButton = (TextView) findViewById(R.id.reset_test_exe);//重做试卷
        lookAnswerButton = (TextView) findViewById(R.id.look_answer_ana_exe);//查看答案
        lookErrorButton = (TextView) findViewById(R.id.look_error_answer_ana_exe);//错题解析

        knowledgeListView = (ExpandListViewOnMeasure) findViewById(R.id.exe_result_elv);
        shareResultButton = (TextView) findViewById(R.id.share_result);
        short_choice_true = (TextView) findViewById(R.id.short_choice_true);
        short_choice_false = (TextView) findViewById(R.id.short_choice_false);

        dan_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_dan);
        duo_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_duo);
        zhu_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_zhu);
        pan_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_pan);
        buding_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_buding);
        kong_pb = (CustomizedProgressBarUtils) findViewById(R.id.exe_result_pb_kong);
        paper_title = (TextView) findViewById(R.id.exe_test_paper_title);

        dan_num = (TextView) findViewById(R.id.exe_dan_select_num);
        duo_num = (TextView) findViewById(R.id.exe_duo_select_num);
        zhu_num = (TextView) findViewById(R.id.exe_zhu_select_num);

        execise_ll_dan = (TextView) findViewById(R.id.exe_dan_select);
        execise_ll_duo = (TextView) findViewById(R.id.exe_duo_select);
        execise_ll_zhu = (TextView) findViewById(R.id.exe_zhu_select);
        execise_ll_pan = (TextView) findViewById(R.id.exe_pan_select);
        execise_ll_kong = (TextView) findViewById(R.id.exe_kong_select);
        execise_ll_buding = (TextView) findViewById(R.id.exe_buding_select);

        pan_num = (TextView) findViewById(R.id.exe_pan_select_num);
        buding_num = (TextView) findViewById(R.id.exe_buding_select_num);
        kong_num = (TextView) findViewById(R.id.exe_kong_select_num);

        test_result_progress = (RoundProgressBarUtils) findViewById(R.id.exe_test_result_progress);

        tuijian_name = (TextView) findViewById(R.id.answer_execise_tuiname);

        answer_sheet_true = (ImageView) findViewById(R.id.new_answer_sheet_true);

        answer_sheet_error = (ImageView) findViewById(R.id.new_answer_sheet_error);
        answer_sheet_select = (ImageView) findViewById(R.id.new_answer_sheet_select);
        answer_sheet_no = (ImageView) findViewById(R.id.new_answer_sheet_no);
        new_answer_sheet_select_ll = (LinearLayout) findViewById(R.id.new_answer_sheet_select_ll);
        // The answer sheet legend row stays hidden on this screen.
        new_answer_sheet_select_ll.setVisibility(View.GONE);

        // Each legend icon is null-checked before use; the three found here get a background alpha
        // of 20.
        if (answer_sheet_true != null) {
            UIUtils.setViewBackgroundAlpha(answer_sheet_true, 20);
        }

        if (answer_sheet_error != null) {
            UIUtils.setViewBackgroundAlpha(answer_sheet_error, 20);
        }

        if (answer_sheet_select != null) {
            UIUtils.setViewBackgroundAlpha(answer_sheet_select, 20);
        }
        //设置推荐商品
        answerTuijianRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created here, attached after its listener is set, and filled later by the
        // recommend response.
        tuijianShopAdpter = new DaTiExeciseTuijianShopAdpter(this);

        shareResultButton.setOnClickListener(this);
        resetTestButton.setOnClickListener(this);
        lookErrorButton.setOnClickListener(this);
        lookAnswerButton.setOnClickListener(this);

        // Each label reads "right/total" or "wrong/total" for its question type, e.g. "3/5".
        single_choice_true.setText(status.getSingleTrue() + "/" + status.getSingleTotal());
        single_choice_false.setText(status.getSingleFalse() + "/" + status.getSingleTotal());

        mul_choice_true.setText(status.getMulTrue() + "/" + status.getMulTotal());
        mul_choice_false.setText(status.getMulFalse() + "/" + status.getMulTotal());

        short_choice_true.setText(status.getShortanswerTrue() + "/" + status.getShortanswerTotal());
        short_choice_false.setText(status.getShortanswerFalse() + "/" + status.getShortanswerTotal());


        // Sums the true counts of all six types over pageCount: 3+2+1+1+0+1 = 8 right of 20 gives
        // 0.4. A pageCount of 0 gives 0 and avoids dividing by zero.
        if (pageCount > 0) {
            double rate = (status.getSingleTrue() + status.getMulTrue() + status.getShortanswerTrue() + status.getJudgeTrue() + status.getIndefiniteTrue() + status.getPackTrue()) * 1.0 / pageCount;
            correctRate = rate;
        } else {
            correctRate = 0.0;
        }

        // Three bands choose the picture and the share button text: below 0.6, from 0.6 to below
        // 0.8, and 0.8 or more. For example, 0.4 takes the first band and 0.75 the second.
        if (correctRate < 0.6) {
            exeResultImg.setImageResource(R.mipmap.test_result_down);
            shareResultButton.setText("\u4ec0\u4e48\uff0c\u6b63\u786e\u7387\u8fd9\u4e48\u4f4e\uff1f\u8d76\u7d27\u9080\u8bf7\u597d\u53cb\u6765\u97ad\u7b56\u6211\u5427\u3002");
        } else if (correctRate >= 0.6 && correctRate < 0.8) {
            exeResultImg.setImageResource(R.mipmap.test_result_yes);
            shareResultButton.setText("\u597d\u50cf\u8fd8\u4e0d\u9519\u54e6\uff01\u5feb\u548c\u597d\u53cb\u6bd4\u6bd4\u8c01\u5bf9\u7684\u591a");
        } else {
            exeResultImg.setImageResource(R.mipmap.great_result);
            shareResultButton.setText("\u54c7\u5594\uff0c\u6b63\u786e\u7387\u8fd9\u4e48\u9ad8\uff0c\u597d\u5389\u5bb3\u7684\u6837\u5b50\uff01\u8d76\u7d27\u53bb\u70ab\u8000\u4e00\u4e0b\u5427\uff01");
        }
        test_result_score.setText(UIUtils.getDoubleTwo(correctRate) + "%");

        // Hit and total counts for each of the six question types, reused for bars, labels and row
        // visibility.
        int danHit = status.getSingleTrue(), danAll = status.getSingleTotal();
        int duoHit = status.getMulTrue(), duoAll = status.getMulTotal();
        int zhuHit = status.getShortanswerTrue(), zhuAll = status.getShortanswerTotal();
        int panHit = status.getJudgeTrue(), panAll = status.getJudgeTotal();
        int budingHit = status.getIndefiniteTrue(), budingAll = status.getIndefiniteTotal();
        int kongHit = status.getPackTrue(), kongAll = status.getPackTotal();


        // Bar value is a percentage: 3 of 4 gives 75.0. A zero hit count or zero total gives 0 and
        // avoids dividing by zero.
        dan_pb.setCurrentCount(danHit == 0 | danAll == 0 ? 0.0f : (float) danHit / danAll * 100);
        // A type with no questions in the paper has its whole row hidden.
        exe_dan_ll.setVisibility(danAll > 0 ? View.VISIBLE : View.GONE);

        duo_pb.setCurrentCount(duoHit == 0 | duoAll == 0 ? 0.0f : (float) duoHit / duoAll * 100);
        exe_duo_ll.setVisibility(duoAll > 0 ? View.VISIBLE : View.GONE);

        zhu_pb.setCurrentCount(zhuHit == 0 | zhuAll == 0 ? 0.0f : (float) zhuHit / zhuAll * 100);
        exe_zhu_rl.setVisibility(zhuAll > 0 ? View.VISIBLE : View.GONE);


        // Each count label is HTML built by getScoreHtml, then rendered into styled text.
        this.dan_num.setText(Html.fromHtml(getScoreHtml(danHit, danAll)));
        this.duo_num.setText(Html.fromHtml(getScoreHtml(duoHit, duoAll)));
        this.zhu_num.setText(Html.fromHtml(getScoreHtml(zhuHit, zhuAll)));

        this.pan_num.setText(Html.fromHtml(getScoreHtml(panHit, panAll)));
        this.kong_num.setText(Html.fromHtml(getScoreHtml(kongHit, kongAll)));
        this.buding_num.setText(Html.fromHtml(getScoreHtml(budingHit, budingAll)));


        // All six bars use the same percentage formula, and rows for types with zero questions are
        // hidden.
        dan_pb.setCurrentCount(danHit == 0 | danAll == 0 ? 0.0f : (float) danHit / danAll * 100);
        duo_pb.setCurrentCount(duoHit == 0 | duoAll == 0 ? 0.0f : (float) duoHit / duoAll * 100);
        zhu_pb.setCurrentCount(zhuHit == 0 | zhuAll == 0 ? 0.0f : (float) zhuHit / zhuAll * 100);
        pan_pb.setCurrentCount(panHit == 0 | panAll == 0 ? 0.0f : (float) panHit / panAll * 100);
        buding_pb.setCurrentCount(budingHit == 0 | budingAll == 0 ? 0.0f : (float) budingHit / budingAll * 100);
        kong_pb.setCurrentCount(kongHit == 0 | kongAll == 0 ? 0.0f : (float) kongHit / kongAll * 100);
        exe_pan_rl.setVisibility(panAll > 0 ? View.VISIBLE : View.GONE);
        exe_zhu_rl.setVisibility(zhuAll > 0 ? View.VISIBLE : View.GONE);
        exe_kong_rl.setVisibility(kongAll > 0 ? View.VISIBLE : View.GONE);
        exe_buding_rl.setVisibility(budingAll > 0 ? View.VISIBLE : View.GONE);


        paper_title.setText(paperTitleStr);
        // The ring takes whole percent: a rate of 0.746 becomes 74.6 and rounds to 75.
        test_result_progress.setCurrentProgress((int) Math.round(correctRate * 100));


        // The answer sheet is a vertical grid with five cells per row.
        answerExecistRecycler.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false));
        final AnswerSheetAdapter adapter = new AnswerSheetAdapter();
        adapter.setData(-1, info, -1, PracticeType.PRACTICE);
        answerExecistRecycler.setAdapter(adapter);
        // The clicked cell's position arrives as an Integer and opens full analysis at that
        // question.
        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                openAnalysis((Integer) o);
            }
        });
        // 准备好分享的领奖对话框
        sharePopupHelper = new TestResultDialog(this, status.getSingleTrue(), status.getSingleFalse(), status.getSingleTotal(),
                status.getMulTrue(), status.getMulFalse(), status.getMulTotal(), correctRate, "http://wap.examsite.example/TikuPaper/Introduce?id=" + info.Data.TestPaper.ID, info.Data.TestPaper.ID);
        sharePopupHelper.setTotalCount(pageCount);
        // The locally computed part of the screen is ready, so the loading dialog goes away even
        // before the network responses arrive.
        UIUtils.isDismissDialog(dialogLoad);

        sharePopupHelper.setCallback(new TestResultDialog.ResultCallback() {

            @Override
            public void onResult(int score) {
                status.getSingleTrue();
                status.getMulTrue();
                status.getShortanswerTrue();
            }
        });

        // The title bar's right image shares the result with a title, message and status code
        // chosen by the same three correct-rate bands used above.
        titleBar.showRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareFriendBean shareFriendBean;
                String shareMsg = "";
                String shareTitle = "";
                int statusCode;
                String testPaperId = info.Data.TestPaper.ID;
                String testPaperScore = UIUtils.getDoubleTwo(correctRate);
                if (correctRate < 0.6) {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试失利啦，求监督！";
                    statusCode = AppConstants.statusFour;
                    shareMsg = "一不小心考砸了…不能气馁，继续努力！下次争取拿100！";
                } else if (correctRate >= 0.6 && correctRate < 0.8) {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考得还不错，快来比比谁厉害！";
                    shareMsg = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" + UIUtils.getDoubleTwo(correctRate) + "%，感觉还不错，你也来试试？";
                    statusCode = AppConstants.statusFive;
                } else {
                    shareTitle = "我正在" + UIUtils.getString(R.string.app_name) + "刷题～考试成绩逆天啦，求超越！";
                    shareMsg = "我在" + UIUtils.getString(R.string.app_name) + "模拟考试正确率达" + UIUtils.getDoubleTwo(correctRate) + "%，就是这么傲娇，不服来战！";
                    statusCode = AppConstants.statusSix;
                }
                shareFriendBean = new ShareFriendBean(
                        ExeciseResultActivity.this, shareTitle, shareMsg, "http://wap.examsite.example/TikuPaper/Introduce?id=" + info.Data.TestPaper.ID, null, statusCode, testPaperId, testPaperScore);
                // Paper ID and formatted score go with the share as extra parameters; request code
                // 1 comes back through onActivityResult.
                Map<String, String> map = new HashMap<String, String>();
                map.put("TestPaper_Id", info.Data.TestPaper.ID);
                map.put("TestPaper_Score", UIUtils.getDoubleTwo(correctRate));
                ShareUtils.shareWithRequestCode(shareFriendBean, map, 1);
            }
        });

        answerTuijianRecycler.setAdapter(tuijianShopAdpter);
        //推荐商品点击事件
        tuijianShopAdpter.setItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, Object o) {
                DebugLog.logInfo("我的位置是：" + o);
                if (recommend.ResultCode == 0) {
                    if (recommend.Data.CourseList != null && recommend.Data.CourseList.size() > 0) {
                        // The clicked position o indexes CourseList, and that course's Id opens
                        // the order screen.
                        ProductPlaceOrderActivity.startIntent(ExeciseResultActivity.this, recommend.Data.CourseList.get((int) o).Id);
                    }
                }
            }
        });
        // getChangeMode true styles the screen light; false styles it dark, matching
        // setActivityTheme, which applies the night theme in that case.
        if (AppUtils.getChangeMode()) {
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            setStatusBarTextColor(true);
            titleBar.applyLightStyle(this);

            titleBar.showRightImage().setImageResource(R.drawable.result2_shape);

            // getZTKApp chooses between two variants of the button drawable and the ring colours.
            resetTestButton.setBackground(AppUtils.getZTKApp() ?
                    UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            resetTestButton.setTextColor(UIUtils.getColor(R.color.white));

            test_result_progress.setProgressEndColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            test_result_progress.setCircleColor(AppUtils.getZTKApp() ? AppUtils.getColor(R.color.ztk_new_test_paper) : AppUtils.getColor(R.color.colorAccount));
            execise_ll_dan.setTextColor(UIUtils.getColor(R.color.textColorB5));
            execise_ll_duo.setTextColor(UIUtils.getColor(R.color.textColorB5));
            execise_ll_zhu.setTextColor(UIUtils.getColor(R.color.textColorB5));
            execise_ll_pan.setTextColor(UIUtils.getColor(R.color.textColorB5));
            execise_ll_kong.setTextColor(UIUtils.getColor(R.color.textColorB5));
            execise_ll_buding.setTextColor(UIUtils.getColor(R.color.textColorB5));
        } else {
            if (answer_sheet_true != null) {
                answer_sheet_true.setBackgroundResource(R.drawable.check_true_bg_night);
            }

            if (answer_sheet_error != null) {
                answer_sheet_error.setBackgroundResource(R.drawable.check_false_bg_night);
            }

            if (answer_sheet_select != null) {
                answer_sheet_select.setBackgroundResource(R.drawable.check_default_bg_night);
            }

            if (answer_sheet_no != null) {
                answer_sheet_no.setBackground(UIUtils.getDrawable(R.drawable.check_mul_bg_night));
            }

            titleBar.showRightImage().setImageResource(R.drawable.result2_shape_night);
            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#191919"));
            titleBar.applyDarkStyle(this);

            resetTestButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            resetTestButton.setTextColor(UIUtils.getColor(R.color.color_b0));

            test_result_progress.setProgressEndColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));
            test_result_progress.setCircleColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));
            // The cast assumes execis_ll sits in a LinearLayout; in dark style its margins become
            // 13 dp at the sides and 15 dp at top and bottom.
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) execis_ll.getLayoutParams();
            layoutParams2.setMargins(UIUtils.dip2px(13), UIUtils.dip2px(15), UIUtils.dip2px(13), UIUtils.dip2px(15));
            execise_ll_dan.setTextColor(UIUtils.getColor(R.color.color_b0));
            execise_ll_duo.setTextColor(UIUtils.getColor(R.color.color_b0));
            execise_ll_zhu.setTextColor(UIUtils.getColor(R.color.color_b0));
            execise_ll_pan.setTextColor(UIUtils.getColor(R.color.color_b0));
            execise_ll_kong.setTextColor(UIUtils.getColor(R.color.color_b0));
            execise_ll_buding.setTextColor(UIUtils.getColor(R.color.color_b0));
        }

    }

    /**
     * Builds two font spans: the hit count in the accent colour, then "/total" in grey with the
     * unit suffix. For example, p=3 and t=5 give "3" then "/5道". The accent colour is the value
     * from UIUtils.getColor appended as text.
     */
    public String getScoreHtml(int p, int t) {
        if (AppUtils.getChangeMode()) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=" + (AppUtils.getZTKApp() ?
                    UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount)) + ">").append(p).append("</font>").append("<font color=#AFB0B5>")
                    .append("/").append(t).append("道</font>");
            return sb.toString();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper_night) + ">").append(p).append("</font>").append("<font color=#666666>")
                    .append("/").append(t).append("道</font>");
            return sb.toString();
        }

    }

    /**
     * Back clears the shared answer map and finishes this screen before the default handling
     * runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewTestPaperActivity.userBeans.clear();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                // The shared answers belong to this attempt, so they are dropped before leaving.
                NewTestPaperActivity.userBeans.clear();
                finish();
                break;
            case R.id.look_error_answer_ana_exe:
                ruleQuestionsInfo = new GetPaperRuleQuestionsInfo();
                userBean = new NewTestPaperUserBean();
                error.clear();
                // A JSON round trip gives a separate copy of info, so the filtering below leaves
                // info whole for redo and full analysis.
                ruleQuestionsInfo = JSON.parseObject(JSON.toJSONString(info), GetPaperRuleQuestionsInfo.class);
                //进入错题模式
                if (NewTestPaperActivity.userBeans != null && NewTestPaperActivity.userBeans.size() > 0) {
                    // Reads userBeans with get(i) for i from 0 to size-1, so the map's keys must
                    // be the consecutive indexes 0..n-1.
                    for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                        userBean = NewTestPaperActivity.userBeans.get(i);
                        // A record counts as wrong when it has a choice that differs from the
                        // right choice, e.g. "AB" against "AC". With no choice, it is wrong only
                        // when getIsRight() is 2.
                        if (!TextUtils.isEmpty(userBean.getUserChoice())) {
                            if (!userBean.getUserChoice().equals(userBean.getRightChoice())) {
                                errorCount.add(userBean.getQuestions().ID);
                            }
                        } else {
                            if (userBean.getIsRight() == 2) {
                                errorCount.add(userBean.getQuestions().ID);
                            }
                        }
                    }
                    if (errorCount != null && errorCount.size() > 0) {
                        int errorIndex = 0;//使用错题的索引时要改变顺序
                        // Re-keys wrong records in paper order: wrong answers at indexes 1 and 4
                        // become keys 0 and 1 in error.
                        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                            if (errorCount.contains(NewTestPaperActivity.userBeans.get(i).getQuestions().ID)) {
                                error.put(errorIndex, NewTestPaperActivity.userBeans.get(i));
                                errorIndex = errorIndex + 1;
                            }
                        }
                        // The error-review screen reads userBeans, so it is replaced with only the
                        // wrong records.
                        NewTestPaperActivity.userBeans.clear();
                        NewTestPaperActivity.userBeans.putAll(error);
                    }
                }
                // The paper copy is filtered to match: each rule group keeps only its wrong
                // questions, and each material keeps only its wrong sub-questions.
                if (errorCount != null && errorCount.size() > 0) {
                    if (ruleQuestionsInfo != null && ruleQuestionsInfo.Data != null) {
                        if (ruleQuestionsInfo.Data.PaperRuleQuestions != null && ruleQuestionsInfo.Data.PaperRuleQuestions.size() > 0) {
                            for (int i = 0; i < ruleQuestionsInfo.Data.PaperRuleQuestions.size(); i++) {
                                tempQuestions.clear();
                                if (ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions != null && ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.size() > 0) {
                                    for (int j = 0; j < ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.size(); j++) {
                                        if (errorCount.contains(ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.get(j).ID)) {
                                            tempQuestions.add(ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.get(j));
                                        }
                                    }
                                    // Clearing and refilling the same list changes the copy in
                                    // place, keeping the group object the screen will read.
                                    ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.clear();
                                    ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Questions.addAll(tempQuestions);
                                }

                                if (ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials != null && ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.size() > 0) {
                                    for (int j = 0; j < ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.size(); j++) {
                                        // A fresh Material per entry; its fields are copied only
                                        // when at least one of its questions is wrong, otherwise
                                        // the entry ends with an empty Material and no questions.
                                        material = new Material();
                                        questionsSet.clear();
                                        if (ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions != null &&
                                                ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size() > 0) {
                                            for (int k = 0; k < ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.size(); k++) {
                                                if (errorCount.contains(ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.get(k).ID)) {
                                                    material.Content = ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.Content;
                                                    material.CreateTime = ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.CreateTime;
                                                    material.Title = ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.Title;
                                                    material.ID = ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.ID;
                                                    material.ExamID = ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material.ExamID;
                                                    questionsSet.add(ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.get(k));
                                                }
                                            }
                                        }
                                        ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.clear();
                                        ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Material = material;
                                        // questionsSet keeps the paper order of the re-added
                                        // questions, and equal questions collapse into one.
                                        ruleQuestionsInfo.Data.PaperRuleQuestions.get(i).Materials.get(j).Questions.addAll(questionsSet);
                                    }
                                }

                            }
                        }
                    }
                }
                // An empty error map means no wrong answers were found; the shared map is cleared
                // and a toast is shown instead of opening a screen.
                if (error != null && error.size() > 0) {
                    // Opens the filtered copy in analysis mode starting at 1, under the
                    // error-analysis title.
                    NewTestPaperActivity.start(this, ruleQuestionsInfo, detail, source, null, PracticeType.PRACTICE, true, 1, "错题解析");
                } else {
                    NewTestPaperActivity.userBeans.clear();
                    showToast("暂无错题哦");
                }
                break;
            case R.id.reset_test_exe:
                // Redo starts from scratch: no answers, no question history and zero used seconds,
                // then the full paper reopens and this screen closes.
                NewTestPaperActivity.userBeans.clear();
                if (detail != null && detail.Data != null) {
                    if (detail.Data.QuestionHistorys != null) {
                        detail.Data.QuestionHistorys.clear();
                    }
                    detail.Data.UsedSeconds = 0;
                }
                NewTestPaperActivity.start(this, info, detail, source, null, PracticeType.PRACTICE, false, 0, null);
                finish();
                break;
            case R.id.look_answer_ana_exe:
                // Starts full analysis at the first question.
                openAnalysis(0);
                break;
            case R.id.share_result:
                sharePopupHelper.showResult();
                break;
        }
    }

    /**
     * Joins the names of options whose IsRight is 1 with commas: A right, B wrong, C right gives
     * "A,C". A null list gives "".
     */
    private String joinRightOptions(List<Options> options) {
        String str = "";
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).IsRight == 1) {
                    str += TextUtils.isEmpty(str) ? options.get(i).Name : "," + options.get(i).Name;
                }
            }
        }
        return str;
    }

    // 用保存的全部作答记录打开解析，从所点题目开始
    private void openAnalysis(int position) {
        // Error review may have left only wrong records in userBeans, so the full snapshot is put
        // back first.
        NewTestPaperActivity.userBeans.clear();
        NewTestPaperActivity.userBeans.putAll(answerMap);
        // Passes position + 1, so grid cell 0 and the look-answer button both arrive as 1, the
        // same start value error review uses.
        NewTestPaperActivity.start(this, info, detail, source, null, PracticeType.PRACTICE, true, position + 1);
    }

    private void showSharePopup() {
        // Sets a semi-transparent background, shows the popup under the title view, then makes it
        // focusable and dismissable by outside touch; update() applies those flags to the popup
        // already showing.
        sharePopup.setBackgroundDrawable(new ColorDrawable(0xB0F7F7F7));
        sharePopup.showAsDropDown(findViewById(R.id.exe_result_title));
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        sharePopup.update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results also go to the share SDK, which completes shares started with request code 1.
        super.onActivityResult(requestCode, resultCode, data);
        // 回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    //请求父章节
    private void requestSections() {
        // GETs the sections of the paper's subject; the response arrives in the handler as
        // SECTIONS_MESSAGE.
        String url = ApiUrls.COREAPI_BASE + "Category/GetSections?id=" + info.Data.TestPaper.SubjectID;
        new HttpTask(this, handler, url, SECTIONS_MESSAGE).get();
    }

    private LinearLayout tuijian_ll;

    //请求推荐商品
    private void requestRecommend() {
        // POSTs the counts for course recommendation; RightCount sums only the single, multiple
        // and short-answer true counts, and the response arrives as RECOMMEND_MESSAGE.
        String url = ApiUrls.APIMVC_API_BASE + "course/GetTestResultRecommendCourse";
        RequestParams requestParams = new RequestParams();
        requestParams.put("ClassId", UIUtils.getSubjectID());
        requestParams.put("TestCount", pageCount + "");
        requestParams.put("RightCount", (status.getSingleTrue() + status.getMulTrue() + status.getShortanswerTrue()) + "");
        requestParams.put("username", UIUtils.getUserName());
        requestParams.put("SysClassId", UIUtils.getCurrentZTKId());
        requestParams.put("key", UIUtils.getLoginToken());
        DebugLog.logInfo("科目ClassId:" + UIUtils.getSubjectID() + ";总题数TestCount:" + pageCount + ";对题数RightCount:" + (status.getSingleTrue() + status.getMulTrue() + status.getShortanswerTrue()));
        new HttpTask(UIUtils.getContext(), handler, url, RECOMMEND_MESSAGE).post(requestParams.build());
    }

    private void handleSections(final GetSectionAndChapter subjectResult) {
        // Indexes chapters by ID, then tallies every answer record under its chapter and section
        // through mergeChapter. Records whose ChapterID is not in the response are skipped. An
        // exception is printed, and whatever was tallied before it is still shown.
        DebugLog.logInfo("ExeciseResultActivity getKnowledges:" + subjectResult.Data.size());
        try {
            for (int i = 0; i < subjectResult.Data.size(); i++) {
                GetSectionAndChapter.GetSectionAndChapterData subjectData = subjectResult.Data.get(i);
                subjectData.position = i;
                chapterMap.put(subjectData.ID, subjectData);
            }
            if (NewTestPaperActivity.userBeans != null && NewTestPaperActivity.userBeans.size() > 0) {
                for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
                    NewTestPaperUserBean paperUserBean = NewTestPaperActivity.userBeans.get(i);
                    String childID = paperUserBean.getQuestions().ChapterID;
                    String id = paperUserBean.getQuestions().SectionID;
                    // childID is the question's chapter ID and id its section ID; the first answer
                    // in a chapter creates its entry and later ones update it.
                    if (chapterMap.containsKey(childID)) {
                        GetSectionAndChapter.GetSectionAndChapterData subjectData = chapterMap.get(childID);
                        if (involveMap.containsKey(childID)) {
                            SaveInvolve saveInvolve = involveMap.get(childID);
                            saveInvolve = mergeChapter(saveInvolve, subjectData, id, isAnswerRight(paperUserBean));
                            involveMap.put(childID, saveInvolve);
                        } else {
                            SaveInvolve saveInvolve = mergeChapter(null, subjectData, id, isAnswerRight(paperUserBean));
                            involveMap.put(childID, saveInvolve);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // involveMap is copied into knowledgeList; the block is hidden when no chapter was
        // matched.
        for (Map.Entry<String, SaveInvolve> stringSaveInvolveEntry : involveMap.entrySet()) {
            knowledgeList.add(stringSaveInvolveEntry.getValue());
        }

        if (knowledgeList.size() < 1)
            knowledgeLayout.setVisibility(View.GONE);
        else
            knowledgeLayout.setVisibility(View.VISIBLE);
        if (knowledgeList != null && knowledgeList.size() > 0) {
            // Chapters and then each chapter's sections are sorted by SaveInvolve's own ordering
            // before the adapter is built.
            Collections.sort(knowledgeList);
            for (int i = 0; i < knowledgeList.size(); i++) {
                Collections.sort(knowledgeList.get(i).child);
            }
            knowledgeListView.setAdapter(new InvolveAdapter(this, knowledgeList));
        }
        UIUtils.isDismissDialog(dialogLoad);
    }

    private boolean isAnswerRight(NewTestPaperUserBean bean) {
        // Right when getIsRight() is 1 or the user's choice equals the right choice.
        return bean.getIsRight() == 1 || bean.getRightChoice().equals(bean.getUserChoice());
    }

    /**
     * A new chapter takes its name and response position, then gets its first section. An existing
     * chapter increments the matching section, or adds it when absent. Two answers in one section,
     * one right, give chapterCount 2, truechapterCount 1 and section counts 2 and 1.
     */
    private SaveInvolve mergeChapter(SaveInvolve saveInvolve, GetSectionAndChapter.GetSectionAndChapterData childKnowledge, String id, boolean isRight) {
        if (saveInvolve == null) {
            saveInvolve = new SaveInvolve();
            saveInvolve.chapterName = childKnowledge.Name;
            saveInvolve.position = childKnowledge.position;
            addChapterChild(saveInvolve, childKnowledge, id, isRight);
            return saveInvolve;
        } else {
            boolean isAdd = false;
            List<SaveInvolve.ChapterChildren> childrenList = saveInvolve.child;
            for (int i = 0; i < childrenList.size(); i++) {
                if (childrenList.get(i).getId().equals(id)) {
                    saveInvolve.chapterCount++;
                    SaveInvolve.ChapterChildren child = childrenList.get(i);
                    child.setSectionCount(child.getSectionCount() + 1);
                    if (isRight) {
                        child.setTrueSectionCount(child.getTrueSectionCount() + 1);
                        saveInvolve.truechapterCount++;
                    }
                    isAdd = true;
                    break;
                }
            }
            if (!isAdd) addChapterChild(saveInvolve, childKnowledge, id, isRight);
            return saveInvolve;
        }
    }


    private void addChapterChild(SaveInvolve saveInvolve, GetSectionAndChapter.GetSectionAndChapterData childKnowledge, String id, boolean isRight) {
        // Searches the chapter's Children for the section ID; a match creates a child with count
        // 1, its name, its index i as position, and a true count of 1 when right. No match adds
        // nothing and leaves the chapter counts unchanged.
        SaveInvolve.ChapterChildren childData = null;
        for (int i = 0; i < childKnowledge.Children.size(); i++) {
            if (childKnowledge.Children.get(i).ID.equals(id)) {
                saveInvolve.chapterCount++;
                childData = new SaveInvolve.ChapterChildren();
                childData.setSectionCount(childData.getSectionCount() + 1);
                childData.setSectionName(childKnowledge.Children.get(i).Name);
                childData.setPosition(i);
                childData.setId(childKnowledge.Children.get(i).ID);
                if (isRight) {
                    childData.setTrueSectionCount(childData.getTrueSectionCount() + 1);
                    saveInvolve.truechapterCount++;
                }
                break;
            }
        }
        if (childData != null) {
            saveInvolve.child.add(childData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysApplication.getInstance2().removeActivity(this);
        if (wxPresenter != null) {
            wxPresenter.detachView();
        }
    }

    @Override
    public void getAddWei(AddWeiXinBean addWeiXinBean) {
        tuijianShopAdpter.setWeiXinBean(addWeiXinBean);
        tuijianShopAdpter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        myToast.showMessage(msg);
    }

    @Override
    public void showData(WXXiaoCXBean wxxiaoCXBean) {
        // New config with a mini program block shares as a mini program. Otherwise the result
        // dialog does its own share.
        if (wxxiaoCXBean.isUseNewConfig() && wxxiaoCXBean.getMiniprogram() != null) {
            share.shareMiniProgram(wxxiaoCXBean);
        } else {
            sharePopupHelper.shareResult();
        }
    }

    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        if (!AppUtils.getChangeMode()) {
            setTheme(R.style.MyThemeNight);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishThisActivity(int resultCode) {

    }

    @Override
    public void showLoading() {

    }
}
