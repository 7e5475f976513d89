/*
 * Runs a paged question screen for practice, exams, mock contests, daily practice and answer
 * review. The static start overloads write the large question objects to storage with
 * PhotoFileHelper and pass small settings as Intent extras. initBundle reads both back, and
 * initNetData builds or reuses the static userBeans map, keyed by page index, that feeds the
 * ViewPager. Page changes go through updateQuestionInfo, which refreshes the counter, the answer
 * button, page locking and next-page loading. NewTestPaperPresenter does the network and countdown
 * work and calls back through the View2 methods, several of which act quite differently from their
 * names. Pages are refreshed by RxBus posts to "NewTestPaPerFragment" plus an index, and the
 * static practiceType, userBeans and answeredMap carry state across activity restarts.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.miteren.cn.activity.ErrorCheckActivity;
import app.miteren.cn.activity.ExeciseResultActivity;
import app.miteren.cn.activity.NewAnswerSheetActivity;
import app.miteren.cn.activity.SimulationExamMatchActivity;
import app.miteren.cn.activity.TestPointActivity;
import app.miteren.cn.activity.TestQuestionsResultKDActivity;
import app.miteren.cn.activity.TestResultActivity;
import app.miteren.cn.adapter.TestPaperPagerAdapter;
import app.miteren.cn.base.BaseActivity;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.GsonTurnStringBean;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.TestPaper;
import app.miteren.cn.bean.TestPaperLockBean;
import app.miteren.cn.bean.WXXiaoCXBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.db.LoginRecordDao;
import app.miteren.cn.fragment.TextAnaynisFragment;
import app.miteren.cn.interf.GetQuestionCountView;
import app.miteren.cn.interf.OnIsCanPageTurnListener;
import app.miteren.cn.callback2.PlayerControlListener;
import app.miteren.cn.page_module.dialog.AutoJumpDialog;
import app.miteren.cn.page_module.dialog.ErrorDialog;
import app.miteren.cn.page_module.examination.activity.MockResultActivity;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.study.activity.EveryDayExeciseResultActivity;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXPresenter;
import app.miteren.cn.page_module.study.presenter.WXXiaoCXView;
import app.miteren.cn.page_module.study.share.MiniProgramShare;
import app.miteren.cn.page_module.vip.activity.MyVipActivity;
import app.miteren.cn.page_module.vip.dialog.VipAnswerRemindDialog;
import app.miteren.cn.pop.PhotoFileHelper;
import app.miteren.cn.presenter.QuestionCountPresenter;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.EventTracker;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.StatusBarUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.utils.UpgradeHelper;
import app.miteren.cn.view.ContentDialog;
import app.miteren.cn.view.NewTestViewPager;

import butterknife.ButterKnife;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements several view contracts so that the question presenter, the add-WeChat presenter, the
 * mini-program presenter and the question-count presenter all report back to this one screen; each
 * callback below acts on the shared userBeans map and the ViewPager.
 */
public class NewTestPaperActivity extends BaseActivity implements View.OnClickListener, GetQuestionCountView,
        AddWeiXinContract.View2, WXXiaoCXView, NewTestPaperContract.View2 {

    /**
     * Static, so it outlives the instance. It is set to null when a result screen opens or the
     * screen is cleared, and enterAnswerMode swaps it to PRACTICE while lastPracticeType keeps the
     * old value.
     */
    public static PracticeType practiceType;  //区分是练习还是考试
    /**
     * One entry per page, keyed from 0 to the number of loaded questions minus one. Because it is
     * static, reload() can restart the activity with isNeedResetData false and initNetData keeps
     * the existing answers instead of rebuilding them.
     */
    public static Map<Integer, NewTestPaperUserBean> userBeans = new HashMap<>();
    /**
     * Holds the daily-practice pages from index 10 upward that initNetData removes from userBeans
     * while the day is not shared; onActivityResult puts them back on RESULT_REFRESH.
     */
    public static Map<Integer, NewTestPaperUserBean> userBeans2 = new HashMap<>();
    /**
     * Read from the "DoState" extra, default -1; the removal prompts for test-point practice are
     * gated on the value 2.
     */
    public static int doState;

    /**
     * One-based page to open: initNetData selects lastIndex - 1, and reload() writes the current
     * item + 1.
     */
    private int lastIndex;
    private NewTestPaperPresenter presenter;
    /**
     * Only its size is read here. It is compared with testCount for the upgrade page and with
     * AppConstants.retryCount for the unlock dialog, and it is cleared whenever a result screen
     * opens or the screen is cleared.
     */
    public static Map<Integer, Integer> answeredMap = new HashMap<>();
    private WXXiaoCXPresenter cxPresenter;
    TitleBar titleBar;
    ImageView imageView_title_right;

    private TestPaperPagerAdapter pagerAdapter;
    private GetExeciseAllTest exerciseAll;
    private GetLastDetail lastDetail;
    private GetPaperRuleQuestionsInfo paperRule;
    private int sourceType;
    /**
     * Remaining seconds of the timed paper; totalCountDown is the full allowance, so elapsed time
     * is always computed as totalCountDown - countdown.
     */
    private int countdown;
    private boolean lookAll;
    private String title;
    private ContentDialog contentDialog;
    private String queryString;  //加载下一页的请求参数
    private String queryUrl;     //加载下一页的请求地址
    private String everyDate;    //每日一练日期
    private int totalCountDown;
    /**
     * Number of questions shown in the position counter; for paged exercise sets it can be the
     * server row count, which is larger than the number already loaded.
     */
    private int totalCount;
    public String paperId;
    /**
     * Defaults to true from the Intent, so a fresh launch rebuilds userBeans; only reload() passes
     * false.
     */
    private boolean needResetData;
    private AutoJumpDialog autoJumpDialog;
    private ErrorDialog removeErrorDialog;
    private ErrorDialog addErrorDialog;
    /**
     * Lock state loaded for exercise launches; checkAutoJump reads its status, and it is set to
     * null once a share or unlock succeeds.
     */
    private TestPaperLockBean lockBean;
    /**
     * Practice type saved by enterAnswerMode so that a retest result (resultCode 10) can restore
     * the mode that was active before review.
     */
    private PracticeType lastPracticeType;
    /**
     * Set by setPageIndex; hideNetError passes 1 to the upgrade service only when it equals 999.
     */
    private int pageIndex;


    /**
     * The three RxBus observables are kept as fields because onDestroy must pass the same
     * instances to RxBus.unregister.
     */
    private Observable observable;

    private Observable observable2;

    private Observable observable3;


    //是否开启升级配置
    private boolean isStartUpGrades;
    //升级类型
    private int upGradesType;
    //升级到几
    private int upGradesUserType;
    //做几道跳转
    private int testCount;

    //标记过的题目位置
    public Set<Integer> markedPositions = new HashSet<>();
    public List<String> stringList = new ArrayList<>();

    /**
     * Subscriptions to the RxBus streams and to the delayed visibility check; each is unsubscribed
     * in onDestroy when non-null.
     */
    private Subscription rxSubscription3, rxSubscription, rxSubscription2, timerSubscription;

    RelativeLayout relativeYinDao;

    RelativeLayout request_friends_questions_guide1;

    RelativeLayout request_friends_questions_guide2;

    String themeMode;   //主题

    private MiniProgramShare miniProgramShare;

    ImageView request_friends_questions_guide2_text;   //引导页
    ImageView request_friends_questions_guide3_text;    //引导页

    LinearLayout newTestLl;
    RelativeLayout newtest_study_useranswer_showrll;    //用户答案显示
    TextView newtest_study_ask_select_true;             //正确
    TextView newtest_study_ask_select_false;            //错误

    TextView newtest_item_title;
    TextView newtest_currentitem;       //当前位置
    NewTestViewPager newtest_viewpager;
    MockResultActivity mockResultDialog;
    TextView newtest_look_answer;       //看答案
    TextView newtest_submit;            //交卷
    TextView newtest_appeal_friend;     //求助好友
    TextView newtest_recovery_test;     //移出错题集
    TextView newtest_collection_exam;   //收藏
    TextView newtest_collection;        //收藏
    TextView newtest_time_countdown;
    TextView newtest_answersheet;       //答题卡
    TextView newtest_typeface;          //字体设置

    LinearLayout newtest_radiogroup;

    LinearLayout newtest_select_ll;          //正确与错误

    /**
     * -1 means no add-WeChat dialog timing is pending; getAddWei stores the dialog start time and
     * onResume resets it to -1.
     */
    private long dialogStartTime = -1L;

    /**
     * Receives results from the share and unlock helpers, which are given this handler. Message 20
     * carries a JSON share result; message 31 starts a web-page share, but only while lockBean has
     * status 3.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what != 20) {
                if (what == 31 && lockBean != null && lockBean.status == 3) {
                    UpgradeHelper.shareWebPage(NewTestPaperActivity.this, lockBean.chapterId, 2, 1, messageHandler,
                            "给你推荐一款刷题神器:" + UIUtils.getString(R.string.app_name),
                            "给你推荐一款刷题神器，刷题听课双结合，快来试试吧！",
                            ApiUrls.shareUrl + "?subjectID=" + UIUtils.getSubjectID() + "&sign=" + UIUtils.getCurrentZTKSign(),
                            AppConstants.shareIconUrl, 1);
                }
            } else {
                // The loading dialog is dismissed before parsing, so a malformed reply still
                // leaves the UI responsive; any parse error is caught below and only printed.
                UIUtils.isDismissDialog(dialogLoad);
                String json = (String) msg.obj;
                DebugLog.logInfo("分享结果：" + json);
                try {
                    // ResultCode 0 counts as success: a lock that this screen triggered is
                    // released and announced on "test_point_lock_success", and the upgrade
                    // settings are requested again.
                    if (new Gson().fromJson(json, AppointmentInfo.class).ResultCode == 0) {
                        if (lockBean != null && lockBean.isThisLock) {
                            lockBean = null;
                            RxBus.getInstance().post("test_point_lock_success", "");
                        }
                        refreshUpGrade();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Listener with empty callbacks, so share events cause no action here.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onCancel(SHARE_MEDIA media) {
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable throwable) {
        }

        @Override
        public void onResult(SHARE_MEDIA media) {
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };

    /**
     * Entry for a rule-based paper with no history record; it forwards a null TestPaper.
     */
    public static void start(Activity activity, GetPaperRuleQuestionsInfo questionsInfo, GetLastDetail getLastDetail, int source, String json,
                             PracticeType type, boolean lookAll, int index, String... title) {
        start(activity, questionsInfo, getLastDetail, source, json, type, lookAll, index, null, title);
    }

    /**
     * Entry for a rule-based paper. The Bundle stays empty: the two large objects go to storage
     * and initBundle reloads them when "getType" is 1. totalNumquestions and DoState are fixed at
     * -1, so initNetData never shows the expired-question notice on this path. Only the first
     * vararg becomes the title.
     */
    public static void start(Activity activity, GetPaperRuleQuestionsInfo questionsInfo, GetLastDetail getLastDetail, int source,
                             String json, PracticeType type, boolean lookAll, int index, TestPaper testPaper, String... title) {
        Intent intent = new Intent(UIUtils.getContext(), NewTestPaperActivity.class);
        Bundle bundle = new Bundle();

        PhotoFileHelper.saveObject(questionsInfo, "questionsInfo");
        PhotoFileHelper.saveObject(getLastDetail, "getLastDetail");

        intent.putExtras(bundle);
        intent.putExtra("source", source);
        intent.putExtra("getType", 1);
        intent.putExtra("type", type);
        intent.putExtra("lookAll", lookAll);
        intent.putExtra("lastIndex", index);
        intent.putExtra("histroyData", testPaper);
        intent.putExtra("totalNumquestions", -1);
        intent.putExtra("DoState", -1);
        if (title != null && title.length > 0) {
            intent.putExtra("title", title[0]);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Convenience overloads for exercise sets; each fills defaults and forwards down the chain
     * until it reaches the full version below.
     */
    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, int requestCode, String... everyDate) {
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, null, requestCode, false, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, String... everyDate) {
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, null, 0, false, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, int requestCode, int index, String... everyDate) {
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, null, requestCode, false, index, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, boolean lookAll, String... everyDate) {
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, null, 0, lookAll, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, TestPaperLockBean bean,
                             int requestCode, int index, String... everyDate) {
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, bean, requestCode, false, -1, index, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString,
                             String queryUrl, int source, PracticeType type, boolean lookAll, int index, String... everyDate) {
        // Calls the full version directly with no lock, requestCode 0 (plain startActivity), the
        // given lookAll and index, and -1 for both the total-question count and DoState.
        start(activity, getExeciseAllTest, queryString, queryUrl, source, type, null, 0, lookAll, index, -1, -1, everyDate);
    }

    /**
     * Full entry for exercise sets; initBundle takes the "getType" 2 branch. The varargs carry up
     * to two strings: the first is the title and the second is the daily-practice date. A
     * requestCode of 0 uses startActivity; any other value starts the activity for a result, and
     * onActivityResult does not see that value here.
     */
    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString, String queryUrl,
                             int source, PracticeType type, TestPaperLockBean bean,
                             int requestCode, boolean lookAll, int index, int totalNum, int doState, String... everyDate) {
        Intent intent = new Intent(UIUtils.getContext(), NewTestPaperActivity.class);
        intent.putExtra("queryString", queryString);
        intent.putExtra("source", source);
        intent.putExtra("queryUrl", queryUrl);
        intent.putExtra("type", type);
        if (everyDate != null && everyDate.length > 0) {
            intent.putExtra("title", everyDate[0]);
            if (everyDate.length > 1) {
                intent.putExtra("every_excise_date", everyDate[1]);
            }
        }
        intent.putExtra("getType", 2);
        intent.putExtra("lookAll", lookAll);

        // The exercise set and lock go through storage under fixed keys, so a second launch
        // overwrites what an earlier one saved.
        PhotoFileHelper.saveObject(getExeciseAllTest, "execiseAllTest");
        PhotoFileHelper.saveObject(bean, "lockBean");

        intent.putExtra("lastIndex", index);
        intent.putExtra("totalNumquestions", totalNum);
        intent.putExtra("DoState", doState);
        if (requestCode == 0) {
            activity.startActivity(intent);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString, String queryUrl,
                             int source, PracticeType type, TestPaperLockBean bean, int requestCode, boolean lookAll, int index, int totalNum, String... everyDate) {
        NewTestPaperActivity.start(activity, getExeciseAllTest, queryString, queryUrl, source, type, bean, requestCode, lookAll, 0, index, totalNum, everyDate);
    }


    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString, String queryUrl,
                             int source, PracticeType type, TestPaperLockBean bean, int requestCode, boolean lookAll, String... everyDate) {
        NewTestPaperActivity.start(activity, getExeciseAllTest, queryString, queryUrl, source, type, bean, requestCode, lookAll, 0, everyDate);
    }

    public static void start(Activity activity, GetExeciseAllTest getExeciseAllTest, String queryString, String queryUrl,
                             int source, PracticeType type, TestPaperLockBean bean, int requestCode, boolean lookAll, int index, String... everyDate) {
        NewTestPaperActivity.start(activity, getExeciseAllTest, queryString, queryUrl, source, type, bean, requestCode, lookAll, index, -1, everyDate);
    }


    @Override
    protected void setActivityTheme() {
        super.setActivityTheme();
        if (!((String) SpUtils.get(UIUtils.getContext(), "changemode", "day")).equals("day")) {
            setTheme(R.style.MyThemeNight);
        }
    }


    /**
     * 第一条引导
     */
    public void updateGuideOne() {
        boolean isFirst = (boolean) SpUtils.getValue(AppConstants.isFirstGoTest1Key, true);
        if (!isFirst || practiceType == PracticeType.EXAMINE) {
            request_friends_questions_guide1.setVisibility(View.GONE);
        } else {
            request_friends_questions_guide1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第二条引导
     */
    public void updateGuideTwo() {
        boolean isFirst = (boolean) SpUtils.getValue(AppConstants.isFirstGoTest2Key, true);
        if (!isFirst || practiceType == PracticeType.EXAMINE) {
            request_friends_questions_guide2.setVisibility(View.GONE);
        } else {
            request_friends_questions_guide2.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_new_test_paper;
    }

    @Override
    public boolean useBaseStatusbar() {
        return false;
    }


    @Override
    protected void initBundle() {
        Intent intent = getIntent();
        if (null != intent) {
            sourceType = intent.getIntExtra("source", 0);
            lookAll = intent.getBooleanExtra("lookAll", false);
            lastIndex = intent.getIntExtra("lastIndex", 0);
            practiceType = (PracticeType) intent.getSerializableExtra("type");
            title = intent.getStringExtra("title");

            //历史做题记录
            historyPaper = (TestPaper) intent.getSerializableExtra("histroyData");

            int getType = intent.getIntExtra("getType", 1);
            if (2 == getType) {
                // loadObject receives the field's current value, which is still null at this
                // point, together with the storage key that the start method used.
                exerciseAll = PhotoFileHelper.loadObject(exerciseAll, "execiseAllTest");
                lockBean = PhotoFileHelper.loadObject(lockBean, "lockBean");

            } else {
                paperRule = PhotoFileHelper.loadObject(paperRule, "questionsInfo");
                lastDetail = PhotoFileHelper.loadObject(lastDetail, "getLastDetail");

            }
            queryString = intent.getStringExtra("queryString");
            queryUrl = intent.getStringExtra("queryUrl");
            everyDate = intent.getStringExtra("every_excise_date");
            // When a "userTestInfoList" extra is present it replaces the whole static page map
            // before initNetData runs.
            Serializable map = intent.getSerializableExtra("userTestInfoList");
            if (null != map) {
                userBeans = ((NewTestPaPerMapBean) map).getUserTestInfoList();
            }
            countdown = intent.getIntExtra("countDownCount", 0);
            totalCountDown = intent.getIntExtra("totalCountDownCount", 0);
            totalCount = intent.getIntExtra("totalTestCount", 0);
            totalNumquestions = intent.getIntExtra("totalNumquestions", -1);
            doState = intent.getIntExtra("DoState", -1);
            needResetData = intent.getBooleanExtra("isNeedResetData", true);

            //设置导图显示
            boolean isFirst = (boolean) SpUtils.getValue(AppConstants.isFirstGoTestKey, true);
            // The main overlay takes priority; the first small guide is considered only once the
            // main overlay has been seen.
            if (isFirst) {
                relativeYinDao.setVisibility(View.VISIBLE);
            } else {
                relativeYinDao.setVisibility(View.GONE);
                updateGuideOne();
            }

        }
    }


    @Override
    public void initUiAndListener() {

        loginRecordDao = new LoginRecordDao(mContext);
        addWeixinPresenter = new AddWeixinPresenter();
        addWeixinPresenter.attachView(this);
        mockResultDialog = new MockResultActivity(this);
        miniProgramShare = new MiniProgramShare(this);
        autoJumpDialog = new AutoJumpDialog(this);
        addErrorDialog = new ErrorDialog(this);
        removeErrorDialog = new ErrorDialog(this);
        ButterKnife.bind(this);

        presenter = new NewTestPaperPresenter();

        //获取总的题目数
        questionCountPresenter = new QuestionCountPresenter(this);
        cxPresenter = new WXXiaoCXPresenter(this);
        presenter.attachView(this);
        pagerAdapter = new TestPaperPagerAdapter(getSupportFragmentManager());
        titleBar = new TitleBar(this);

        // Title rules. With no title: "试题解析" in review, "考试模式" for EXAMINE, "模考大赛" for MOCK, and
        // "练习模式" otherwise. With a title, PRACTICE still shows "练习模式" unless the title is "错题解析";
        // every other type shows the given title. For example, type ERRORPRACTICE with title
        // "错题练习" shows "错题练习".
        if (TextUtils.isEmpty(title)) {
            if (lookAll) {
                titleBar.setTitle("试题解析");
            } else {
                String str = "考试模式";
                if (practiceType != PracticeType.EXAMINE) {
                    str = "练习模式";
                    if (practiceType == PracticeType.MOCK) {
                        str = "模考大赛";
                    }
                }
                titleBar.setTitle(str);
            }
        } else {
            String tile = "练习模式";
            if (practiceType != PracticeType.PRACTICE || title.equals("错题解析")) {
                tile = title;
            }

            titleBar.setTitle(tile);
        }
        // The right-hand title text pauses the exam in EXAMINE mode outside review; everywhere
        // else it opens the ask-a-friend tip. Both routes go through onClick.
        String rightStr = "求助好友";
        if (practiceType == PracticeType.EXAMINE && !lookAll) {
            rightStr = "休息一下";
        }
        titleBar.showRightText().setText(rightStr);
        titleBar.showRightText().setOnClickListener(this);

        titleBar.setLineVisibility(View.GONE);

        Drawable drawable = UIUtils.getDrawable(R.mipmap.choice_only);

        UIUtils.tintDrawable(drawable, R.attr.colorPagerText);
        newtest_item_title.setCompoundDrawables(null, null, null, null);

        //设置主题
        String fontchange = "changemode";
        String changemode = "day";
        // Cached in themeMode, which later code reads to pick day or night drawables;
        // showPausePopup is the only place that reads the preference again.
        String ss = (String) SpUtils.get(UIUtils.getContext(), fontchange, changemode);
        themeMode = ss;
        if (ss.equals("day")) {   //日间模式

            //白色状态栏
            StatusBarUtils.setStatusBarColor(this, Color.WHITE);
            //深色状态栏字体
            setStatusBarTextColor(true);

            if (AppUtils.getZTKApp()) {
                newtest_item_title.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
                titleBar.showRightText().setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
                request_friends_questions_guide2_text.setImageDrawable(UIUtils.getDrawable(R.drawable.request_friends_questions_guide2_ztk));
                request_friends_questions_guide3_text.setImageDrawable(UIUtils.getDrawable(R.drawable.request_friends_questions_guide3_ztk));
            } else {
                newtest_item_title.setTextColor(UIUtils.getColor(R.color.colorAccount));
                titleBar.showRightText().setTextColor(UIUtils.getColor(R.color.colorAccount));
                request_friends_questions_guide2_text.setImageDrawable(UIUtils.getDrawable(R.drawable.request_guide_friends));
                request_friends_questions_guide3_text.setImageDrawable(UIUtils.getDrawable(R.drawable.request_guide_papers));

            }
            titleBar.bindBackFinish(this);
        } else { //夜间模式

            StatusBarUtils.setStatusBarColor(this, Color.parseColor("#191919"));
            setStatusBarTextColor(false);

            newtest_item_title.setAlpha(0.5f);
            titleBar.showRightText().setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
            titleBar.applyDarkStyle(this);
        }

        titleBar.showBackButton().setOnClickListener(this);
        newtest_viewpager.setAdapter(pagerAdapter);
        newtest_viewpager.addOnPageChangeListener(pageChangeListener);

        // Only a last-detail record with a non-empty ID gives the paper an ID; otherwise paperId
        // stays null for answer submission.
        if (null != lastDetail && null != lastDetail.Data && !TextUtils.isEmpty(lastDetail.Data.ID)) {
            paperId = lastDetail.Data.ID;
        }

        presenter.openResult(this);
        presenter.listenRxBus(sourceType, paperId);
        newtest_look_answer.setOnClickListener(this);
        newtest_submit.setOnClickListener(this);
        newtest_appeal_friend.setOnClickListener(this);
        newtest_recovery_test.setOnClickListener(this);
        newtest_collection_exam.setOnClickListener(this);
        newtest_answersheet.setOnClickListener(this);
        newtest_time_countdown.setOnClickListener(this);
        newtest_collection.setOnClickListener(this);
        newtest_typeface.setOnClickListener(this);
        relativeYinDao.setOnClickListener(this);
        request_friends_questions_guide1.setOnClickListener(this);
        request_friends_questions_guide2.setOnClickListener(this);

        newtest_study_ask_select_true.setOnClickListener(this);
        newtest_study_ask_select_false.setOnClickListener(this);

        // 保持屏幕不灭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The self-assessment row starts hidden; only the sketch and scroll events below can show
        // it.
        newtest_study_useranswer_showrll.setVisibility(View.GONE);
        newtest_select_ll.setVisibility(View.GONE);
          /* 自动跳转弹窗的回调 */
        autoJumpDialog.setListener(new AutoJumpDialog.Listener() {
            @Override
            public void onAutoJump() {
                UIUtils.setAutoJumpAnswer(true);
                autoJumpConfirmed = true; // 标记已确认
                UIUtils.setFirstTest(false); // 设置首次弹窗标记为false

                if ("答案".equals(newtest_look_answer.getText().toString())) {
                    lookAnswer();
                }
                checkPendingPrompt();
            }

            @Override
            public void onNoAutoJump() {
                UIUtils.setAutoJumpAnswer(false);
                autoJumpConfirmed = true; // 标记已确认
                UIUtils.setFirstTest(false); // 设置首次弹窗标记为false

                if ("取消查看".equals(newtest_look_answer.getText().toString())) {
                    lookAnswer();
                }
                checkPendingPrompt();
            }

            @Override
            public void onSkip() {
                checkPendingPrompt();
            }
        });
        // One-button notice; every callback turns the add-error prompt preference off, so it
        // appears at most until first dismissed.
        addErrorDialog.setTitleText("错题已加入错题集");
        addErrorDialog.setContentText("您可在“做题练习”或“学习记录”中\n查看错题集试题");
        addErrorDialog.setLeftVisibility(View.GONE);
        addErrorDialog.setRightVisibility(View.VISIBLE);
        addErrorDialog.setRightButtonText("好的");
        addErrorDialog.setCallback(new PlayerControlListener() {
            @Override
            public void onPlay() {
                UIUtils.setIsAddErrorPrompt(false);
            }

            @Override
            public void onPause() {
                UIUtils.setIsAddErrorPrompt(false);
            }

            @Override
            public void onStop() {
                UIUtils.setIsAddErrorPrompt(false);
            }
        });
        // Two-button choice. onPlay turns automatic removal on and onPause turns it off; all three
        // callbacks clear the prompt flag through dismissRemovePrompt.
        removeErrorDialog.setTitleText("移除错题提醒");
        removeErrorDialog.setContentText("答对题后将自动移除错题哦~\n请确认是否保留该设置？");
        removeErrorDialog.setLeftVisibility(View.VISIBLE);
        removeErrorDialog.setRightVisibility(View.VISIBLE);
        removeErrorDialog.setLeftButtonText("关闭设置");
        removeErrorDialog.setRightButtonText("自动移除");
        removeErrorDialog.setCallback(new PlayerControlListener() {
            @Override
            public void onPlay() {
                dismissRemovePrompt();
                AppUtils.setIsAutoRemoveErrorTest(true);
            }

            @Override
            public void onPause() {
                dismissRemovePrompt();
                AppUtils.setIsAutoRemoveErrorTest(false);
            }

            @Override
            public void onStop() {
                dismissRemovePrompt();
            }
        });
        newtest_viewpager.setOnIsCanPageTurnListener(new OnIsCanPageTurnListener() {
            @Override
            public boolean isPageTurn() {
                NewTestPaperUserBean userBean = userBeans.get(getPageIndex());
                if (userBean == null || userBean.getQuestions() == null) {
                    return true;
                }
                Questions questions = userBean.getQuestions();
                if (userBean.isShowAnswer()) {
                    return true;
                }
                if (TextUtils.isEmpty(userBean.getUserChoice())) {
                    return true;
                }
                if (questions.QuestionType == 2 || questions.QuestionType == 3) {
                    //单多选答题后记录下来
                    presenter.submitQuestionAnswer(questions.ExamID, questions.SubjectID, userBeans.get(getPageIndex()),
                            sourceType, paperId);
                    if (userBean.getUserChoice().equals(userBean.getRightChoice())) {
                        showRemoveErrorPrompt();
                    } else {
                        showAddErrorPrompt();
                    }
                    if (practiceType == PracticeType.EXAMINE || practiceType == PracticeType.MOCK) {
                        return true;
                    }
                    userBean.setShowAnswer(UIUtils.isAutoJumpAnswer());
                    userBean.setShowItemState(true);
                    RxBus.getInstance().post("NewTestPaPerFragment" + getPageIndex());
                    setCurrentIndex(getPageIndex());
                    return !UIUtils.isAutoJumpAnswer();

                }
                return true;
            }

            @Override
            public void isNeedShowSubmitDialog() {
                // A swipe past the last page submits, and only when AppUtils.isFastClick() returns
                // true; submitPaper(2) is the auto-submit path, which in MOCK mode shows the
                // unanswered summary.
                if (getPageIndex() == userBeans.size() - 1 && AppUtils.isFastClick()) {   //做完了最后一题点击交卷
                    //交卷
                    submitPaper(2);
                }
            }
        });

        // A back event from the mock answer card goes through the same exit confirmation as the
        // back key.
        observable = RxBus.getInstance().observe("Reporting_mock_card_back", String.class);
        rxSubscription = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        presenter.confirmExit(lookAll);
                    }
                });

        // A String payload shows the self-assessment row and any other payload hides it. The two
        // buttons are then reset to their unselected day or night style, whatever their previous
        // state.
        observable2 = RxBus.getInstance().observe(EventKeys.questionSketchEvent, String.class);
        rxSubscription2 = observable2.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof String) {
                            newtest_study_useranswer_showrll.setVisibility(View.VISIBLE);
                            newtest_select_ll.setVisibility(View.VISIBLE);
                        } else {
                            newtest_study_useranswer_showrll.setVisibility(View.GONE);
                            newtest_select_ll.setVisibility(View.GONE);
                        }
                        if (!themeMode.equals("day")) {
                            UIUtils.defaultButton(newtest_study_ask_select_true, "#407E59", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 3);
                            UIUtils.defaultButton(newtest_study_ask_select_false, "#B1585D", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 3);
                        } else {
                            UIUtils.defaultButton(newtest_study_ask_select_true, "#00CA52", R.drawable.test_paper_default_yes, R.drawable.self_section_review_bg);
                            UIUtils.defaultButton(newtest_study_ask_select_false, "#FF5B64", R.drawable.test_paper_default_no, R.drawable.self_section_grasp_bg);
                        }


                    }
                });

        /**
         * 滑动后刷新当前题目，延迟判断是否显示自评按钮
         */
        observable3 = RxBus.getInstance().observe(EventKeys.questionScrollEvent, Object.class);
        // On every scroll event the page now shown is told to refresh. Only an Integer payload
        // also updates the answer button and schedules the delayed check below; each such event
        // stores a new timer subscription in timerSubscription.
        rxSubscription3 = observable3.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        RxBus.getInstance().post("NewTestPaPerFragment" + newtest_viewpager.getCurrentItem());
                        if (o instanceof Integer) {
                            setCurrentIndex(newtest_viewpager.getCurrentItem());
                            timerSubscription = Observable.timer(1500, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            // Runs 1500 ms after a scroll event with an Integer
                                            // payload. The self-assessment row is shown only if
                                            // the analysis view exists but is not visible on
                                            // screen and AppConstants.shortAnswerCommitted is 1.
                                            // Both branches leave shortAnswerCommitted 0 and
                                            // hideSketchOnScroll 1.
                                            if (TextAnaynisFragment.transparentView != null &&
                                                    !AppUtils.checkIsVisible(NewTestPaperActivity.this, TextAnaynisFragment.transparentView)) {
                                                if (AppConstants.shortAnswerCommitted == 1) {
                                                    DebugLog.logInfo(",,,,,,,,,,,,,,,,,,,,,,,,,显示，，，，，，，，，");
                                                    newtest_study_useranswer_showrll.setVisibility(View.VISIBLE);
                                                    newtest_select_ll.setVisibility(View.VISIBLE);
                                                    if (!themeMode.equals("day")) {
                                                        UIUtils.defaultButton(newtest_study_ask_select_true, "#407E59", R.drawable.test_paper_default_yes_night_default, R.drawable.self_section_review_bg_night, 3);
                                                        UIUtils.defaultButton(newtest_study_ask_select_false, "#B1585D", R.drawable.test_paper_default_no_night_default, R.drawable.self_section_grasp_bg_night, 3);
                                                    } else {
                                                        UIUtils.defaultButton(newtest_study_ask_select_true, "#00CA52", R.drawable.test_paper_default_yes, R.drawable.self_section_review_bg);
                                                        UIUtils.defaultButton(newtest_study_ask_select_false, "#FF5B64", R.drawable.test_paper_default_no, R.drawable.self_section_grasp_bg);
                                                    }
                                                }
                                                AppConstants.shortAnswerCommitted = 0;
                                                AppConstants.hideSketchOnScroll = 1;
                                            } else {

                                                DebugLog.logInfo(",,,,,,,,,,,,,,,,,,,,,,,,,不显示，，，，，，，，，");
                                                AppConstants.shortAnswerCommitted = 0;
                                                AppConstants.hideSketchOnScroll = 1;
                                            }
                                        }
                                    });


                        }

                    }
                });

        // From the mock unanswered summary, the card button opens the answer sheet and the submit
        // button calls showNetError, which sends the paper.
        mockResultDialog.setListener(new MockResultActivity.OnMockResultListener() {
            @Override
            public void onCardClick() {
                dismissDialog();
                mockResultDialog.dismiss();
            }

            @Override
            public void onSubmitClick() {
                showNetError();
                mockResultDialog.dismiss();
            }
        });
        // vipDialog sends the user to the VIP page from the answer screen on confirm; its skip
        // callback does nothing.
        promptDialog = new DialogPrompt(this, 1);
        vipDialog = new VipAnswerRemindDialog(this).updateNightMode(true).setListener(new VipAnswerRemindDialog.Callback() {
            @Override
            public void onConfirm() {
                MyVipActivity.start(NewTestPaperActivity.this, "", 24, "答题页");
            }

            @Override
            public void onSkip() {

            }
        });
    }

    /**
     * 每次初始化界面，会走这个方法
     */
    @Override
    protected void initNetData() {
        // Builds or reuses the page map and then sets up the pager. Existing pages are kept when
        // the map is non-empty and either reload() asked for no reset or the screen is in review;
        // only the totals are recalculated.
        if (null != userBeans && userBeans.size() > 0 && (!needResetData || lookAll)) {
            //沿用已有题目数据
            totalCount = userBeans.size();
            if (null != paperRule && null != paperRule.Data && null != paperRule.Data.TestPaper) {
                // TestMinutes is converted to seconds; for example, 90 minutes gives 5400.
                totalCountDown = paperRule.Data.TestPaper.TestMinutes * 60;
            }
        } else {
            //重新生成题目数据
            userBeans.clear();
            userBeans2.clear();
            answeredMap.clear();
            NewTestPaPerMapBean testPaPerMapBean = presenter.createPaperMap(paperRule, exerciseAll);
            if (null != testPaPerMapBean) {
                userBeans = testPaPerMapBean.getUserTestInfoList();
            }
            if (null != paperRule) {
                if (null != paperRule && null != paperRule.Data && null != paperRule.Data.TestPaper) {
                    totalCountDown = paperRule.Data.TestPaper.TestMinutes * 60;
                }
                countdown = totalCountDown;
                // With a saved record, answers are restored and the seconds already used are
                // subtracted: 5400 with 600 used leaves a countdown of 4800. lastDetail.Data is
                // dereferenced here without a check.
                if (null != lastDetail) {
                    //恢复上次的答题记录
                    userBeans = presenter.parseLastDetail(testPaPerMapBean, lastDetail);
                    totalCountDown -= lastDetail.Data.UsedSeconds;
                    countdown = totalCountDown;
                }
                totalCount = userBeans.size();
            } else {
                // With neither source present the method stops before the pager, countdown and
                // rule setup.
                if (null == exerciseAll) {
                    return;
                }
                // For paged sets the server's row count is used, so the counter shows for example
                // "1/50" even when only 20 questions are loaded; more pages are fetched in
                // updateQuestionInfo.
                if (null != exerciseAll.PageInfo) {
                    totalCount = exerciseAll.PageInfo.RowCount;
                } else {
                    totalCount = (null == exerciseAll.Data ? 0 : exerciseAll.Data.size());
                }
            }
        }
        // Daily practice that has not been shared ("0" in the login record for this subject, user
        // and date) is cut to its first 10 pages. With 25 questions, keys 10 to 24 are copied into
        // userBeans2 and removed from userBeans, leaving totalCount 10; sharing later restores
        // them through RESULT_REFRESH.
        if (practiceType == PracticeType.EVERYDAYPRACTICE) {
            String subjectId = AppUtils.getSubjectID();

            String username = AppUtils.getUserName();
            String isShared = loginRecordDao.getIsShare(subjectId, username, everyDate);
            if ("0".equals(isShared)) {
                if (null != userBeans && userBeans.size() > 10) {
                    for (int i = 10; i < userBeans.size(); i++) {
                        userBeans2.put(i, userBeans.get(i));
                    }

                    int size = userBeans.size();
                    for (int i = 10; i < size; i++) {
                        userBeans.remove(i);

                    }
                }
            }
            totalCount = userBeans.size();

        }

        // The adapter holds only a count, so it must be set from the final map size after any
        // trimming.
        pagerAdapter.setCount(userBeans.size());
        pagerAdapter.notifyDataSetChanged();

        //判断不同模式，初始化显示那种状态的倒计时时间
        initCountdownViews();

        loadPaperRules();
        // lastIndex is one-based, so only values of 2 or more move the pager; for 0 or 1 the first
        // page's info is filled in directly instead.
        if (lastIndex - 1 > 0 && lastIndex - 1 < pagerAdapter.getCount()) {
            newtest_viewpager.setCurrentItem(lastIndex - 1);
        } else {
            updateQuestionInfo(0);
        }
        if (lookAll) {
            enterAnswerMode();
        }
        int totalNumQuestions = totalNumquestions;
        // totalNumquestions is the expected number of questions, or -1 when unknown. With 30
        // expected and 25 present, the toast says 25 to practice and 5 expired. With none present,
        // the screen closes after the toast.
        if (totalNumQuestions != -1 && totalNumQuestions > totalCount && totalCount > 0) {
            showToast("你只需练习" + totalCount + "道题（有" + (totalNumQuestions - totalCount) + "道题已过期哟)");
        } else if (totalNumQuestions != -1 && totalCount <= 0) {
            showToast("该章节下的题目已过期");
            finish();
        }

    }

    /**
     * Shows the add-to-errors notice that was deferred while the auto-jump question was open;
     * pendingResult is set from outside through setPendingPrompt.
     */
    public void checkPendingPrompt() {
        // 有待显示的“添加错题提示”时，在确认后弹出
        if (pendingResult == 1) {
            showAddErrorPrompt();
        }
    }

    /**
     * Clears the removal-prompt flag that matches the mode: error practice always, test-point
     * practice only when doState is 2.
     */
    public void dismissRemovePrompt() {
        if (practiceType == PracticeType.ERRORPRACTICE) {
            UIUtils.setIsRemoveErrorPrompt(false);
        } else if (practiceType == PracticeType.TESTPOINTPRACTICE) {
            if (doState == 2) {
                UIUtils.setIsRemoveErrorKDPrompt(false);
            }
        }
    }

    /**
     * Exam and mock hide the answer, ask, remove and practice-collect buttons and show the exam
     * collect button. Outside review they also pass the remaining seconds to
     * presenter.selectQuestion. Submission is hidden for exercise sets, which have no paper rules.
     */
    private void initCountdownViews() {
        if (practiceType == PracticeType.EXAMINE || practiceType == PracticeType.MOCK) {
            if (!lookAll) {
                if (practiceType == PracticeType.MOCK) {   //模考大赛

                    newtest_time_countdown.setCompoundDrawables(null, null, null, null);

                } else {  //单元测试
                    newtest_time_countdown.setCompoundDrawables(null, null, null, null);
                }

                //开启倒计时
                presenter.selectQuestion(countdown);
                //不显示倒计时
                newtest_time_countdown.setVisibility(View.GONE);
            }
            newtest_look_answer.setVisibility(View.GONE);
            newtest_appeal_friend.setVisibility(View.GONE);
            newtest_recovery_test.setVisibility(View.GONE);
            newtest_collection_exam.setVisibility(View.VISIBLE);
            newtest_collection.setVisibility(View.GONE);
        } else {
            newtest_time_countdown.setVisibility(View.GONE);
        }
        if (paperRule == null) {
            newtest_submit.setVisibility(View.GONE);
        }

    }

    /**
     * Video-analysis upgrade settings and ad count, copied by loadPaperRules from whichever source
     * this screen was opened with.
     */
    public boolean isStartVideoUpGrade;
    public long videoUpGradeLimitTime;
    public int videoUpGradeLimitCount;
    public int pangleAdNum;
    public String zeroPointTimestamp;

    /**
     * 读取升级配置及视频解析配置
     */
    private void loadPaperRules() {
        if (paperRule != null) {
            isStartUpGrades = paperRule.IsStartUpGrades;
            upGradesType = paperRule.UpGradesType;
            upGradesUserType = paperRule.UpGradesUserType;
            testCount = paperRule.TestCount;

            isStartVideoUpGrade = paperRule.IsStartVideoAnalysisUpGrade;
            videoUpGradeLimitTime = paperRule.VideoAnalysisUpGradeLimitTime;
            videoUpGradeLimitCount = paperRule.VideoAnalysisUpGradeLimitCount;
            pangleAdNum = paperRule.pangleAdNum;
            zeroPointTimestamp = paperRule.zeroPointTimestamp;
        } else {
            isStartUpGrades = exerciseAll.IsStartUpGrades;
            upGradesType = exerciseAll.UpGradesType;
            upGradesUserType = exerciseAll.UpGradesUserType;
            testCount = exerciseAll.TestCount;

            isStartVideoUpGrade = exerciseAll.IsStartVideoAnalysisUpGrade;
            videoUpGradeLimitTime = exerciseAll.VideoAnalysisUpGradeLimitTime;
            videoUpGradeLimitCount = exerciseAll.VideoAnalysisUpGradeLimitCount;
            pangleAdNum = exerciseAll.pangleAdNum;
            zeroPointTimestamp = exerciseAll.zeroPointTimestamp;
        }
    }

    /**
     * Page the user is held on once a lock or upgrade threshold is reached; -1 means no page is
     * held.
     */
    private int autoJumpPage = -1;

    /**
     * Set by either auto-jump choice; while false, lookAnswer shows the auto-jump question again
     * whenever there is more than one page.
     */
    public boolean autoJumpConfirmed = false;

    /**
     * 跳转题目的地方，做了多少道自动弹出升级配置页面
     */
    public void checkAutoJump() {
        //模考大赛模式下没有跳转
        if (practiceType == PracticeType.MOCK) {
            return;
        }


        DebugLog.logInfo("是否开启:" + isStartUpGrades + ";做了多少题:" + answeredMap.size() + ";testCount:" + testCount);
        if (null != lockBean && (lockBean.status == 2 || lockBean.status == 3 || lockBean.status == 4)
                && answeredMap.size() > AppConstants.retryCount) {

            lockBean.isThisLock = true;
            // Status 3 is sent to the presenter as 1; statuses 2 and 4 are sent unchanged.
            presenter.setQuestionSource(lockBean.status == 3 ? 1 : lockBean.status);
            if (lockBean.getType() == 4) {
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                } else {
                    promptDialog.onCancel();
                    addWeixinPresenter.loadAddWeixin(5);
                }
            } else {
                // The unlock dialog is built once and then reused, so the type and friend name
                // from the first call stay in effect.
                if (null == unlockDialog) {
                    unlockDialog = new UnlockDialog(this, lockBean.getType(), 3, messageHandler, 1);
                    unlockDialog.setFriendName(lockBean.getWeiXinNumber());
                }
                unlockDialog.show();
                UnlockDialog.shareContent = lockBean.chapterId;
            }
            if (getPageIndex() >= 0 && autoJumpPage == -1) {
                autoJumpPage = getPageIndex();
                newtest_viewpager.setCurrentItem(autoJumpPage, false);
            } else if (getPageIndex() != autoJumpPage) {
                newtest_viewpager.setCurrentItem(autoJumpPage, false);
            }
            return;
        }
        if (isStartUpGrades && answeredMap.size() >= testCount) {
            if (getPageIndex() >= 0 && autoJumpPage == -1) {
                autoJumpPage = getPageIndex();
                newtest_viewpager.setCurrentItem(autoJumpPage, false);
                //请求升级配置
                presenter.setSectionProgress(upGradesType, upGradesUserType);

            } else if (getPageIndex() != autoJumpPage) {
                newtest_viewpager.setCurrentItem(autoJumpPage, false);

                //请求升级配置
                presenter.setSectionProgress(upGradesType, upGradesUserType);
            }
        } else {
            autoJumpPage = -1;
        }

    }

    private UnlockDialog unlockDialog;

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null) {
            DebugLog.logInfo("分享：：DialogUnlock.startdateLongLIanxi=" + UnlockDialog.lastActionTime);
            presenter.requestExamData();
            dialogStartTime = -1;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshUpGrade();

    }

    /**
     * Asks for upgrade settings only when upgrades are on and the answered count has reached
     * testCount. The subject ID comes from the paper when paper upgrades are on, otherwise from
     * the first exercise question.
     */
    private void refreshUpGrade() {
        //请求升级配置
        if (null == paperRule || !paperRule.IsStartUpGrades) {
            if (null != exerciseAll
                    && exerciseAll.IsStartUpGrades
                    && isStartUpGrades
                    && answeredMap.size() >= testCount) {
                presenter.saveAnswer(exerciseAll.Data.get(0).SubjectID);
            }
        } else if (isStartUpGrades && answeredMap.size() >= testCount) {
            presenter.saveAnswer(paperRule.Data.TestPaper.SubjectID);
        }
    }

    /**
     * Practice record passed as "histroyData"; onSubmit forwards it to the result screen.
     */
    private TestPaper historyPaper;

    /**
     * Refreshes everything that depends on the current page. Pages without a bean or a question
     * are skipped entirely, including the auto-jump and paging checks.
     */
    private void updateQuestionInfo(int position) {
        final NewTestPaperUserBean newTestPaPerUserBean = userBeans.get(position);
        if (null == newTestPaPerUserBean) {
            return;
        }
        final Questions questions = newTestPaPerUserBean.getQuestions();
        if (null == questions) {
            return;
        }
        newtest_item_title.setText("[" + presenter.getQuestionTypeName(questions.QuestionType) + "]");

        setCurrentIndex(position);

        /**替换字体颜色**/
        newtest_currentitem.setText(Html.fromHtml
                ((AppUtils.getZTKApp() ? ("<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper)
                        + ">") : ("<font color=" + UIUtils.getColor(R.color.colorAccount) + ">")) + (position + 1)
                        + "</font>" + "/" + totalCount));
        if (!themeMode.equals("day")) {
            newtest_currentitem.setText(Html.fromHtml(("<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper)
                    + ">") + (position + 1) + "</font>" + "/" + totalCount));
            newtest_currentitem.setAlpha(0.5f);
        }

        presenter.collectQuestion(getPageIndex());
        // In test-point practice, a question with no chapter and no section that has not been
        // marked yet is marked through the presenter.
        if (practiceType == PracticeType.TESTPOINTPRACTICE && TextUtils.isEmpty(questions.ChapterID)
                && TextUtils.isEmpty(questions.SectionID) && newTestPaPerUserBean.getIsMarkQuestion() == 0) {
            presenter.markQuestion(questions.ID, getPageIndex());
        }
        // 试题跳转处理
        checkAutoJump();
        // Fetches the next page only when the presenter is not in submit mode 1, query data
        // exists, the last loaded page is reached, and fewer rows are loaded than the server
        // count. With RowCount 50 and 20 loaded, reaching position 19 triggers the load.
        if (presenter.getSubmitMode() != 1 && !TextUtils.isEmpty(queryString) && !TextUtils.isEmpty(queryUrl) &&
                position >= userBeans.size() - 1 && null != exerciseAll.PageInfo
                && exerciseAll.PageInfo.RowCount > 0 && userBeans.size() < exerciseAll.PageInfo.RowCount) {
            presenter.loadNextPage(queryString, queryUrl, sourceType);
        }
        // The static flags are reset on every question change. The delayed scroll check sets
        // them again, and the self-assessment row stays hidden until it runs.
        AppConstants.shortAnswerCommitted = 0;
        AppConstants.hideSketchOnScroll = 0;

        newtest_study_useranswer_showrll.setVisibility(View.GONE);
        newtest_select_ll.setVisibility(View.GONE);

        // The decor height minus the visible frame bottom is non-zero when something such as the
        // keyboard covers the window bottom; the keyboard is then hidden so it does not stay open
        // across pages. Any error here is ignored.
        try {
            int decorViewHeight = getWindow().getDecorView().getHeight();
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int systemBarBottom = decorViewHeight - rect.bottom;
            if (systemBarBottom != 0) {
                //隐藏输入法
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                View view2 = getWindow().peekDecorView();
                if (view2 != null) {
                    inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void setCurrentIndex(int pos) {
        if (practiceType != PracticeType.EXAMINE) {
            if (null != userBeans && null != userBeans.get(pos) && (userBeans.get(pos).isShowAnswer() || lookAll)) {
                newtest_look_answer.setText("隐藏");
                Drawable drawable = UIUtils.getDrawable(themeMode.equals("day") ?
                        R.drawable.look_answer_already1 : R.drawable.look_answer_already1_night);
                newtest_look_answer.setCompoundDrawables(null, drawable, null, null);
            } else {
                newtest_look_answer.setText("答案");
                Drawable drawable = UIUtils.getDrawable(themeMode.equals("day") ?
                        R.drawable.look_answer1 : R.drawable.look_answer1_night);
                newtest_look_answer.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    @Override
    public void showTitle(String json) {
        presenter.showImagePopup(json, findViewById(R.id.newtestpaper_title));
    }

    @Override
    public int getPageIndex() {
        // Returns 0 before the pager is bound, so early callbacks read the first page.
        return newtest_viewpager == null ? 0 : newtest_viewpager.getCurrentItem();
    }

    /**
     * 跳到下一题，已是最后一题时交卷
     */
    @Override
    public void showEmptyView() {
        if (null != newtest_viewpager) {
            if (newtest_viewpager.getCurrentItem() < userBeans.size() - 1) {
                newtest_viewpager.setCurrentItem(
                        newtest_viewpager.getCurrentItem() + 1,
                        true);
            } else {
                submitPaper(2);
            }
        }
    }

    @Override
    public void hideEmptyView() {
        // Saves progress with the one-based current page and the seconds used so far.
        presenter.restoreProgress(lastDetail, newtest_viewpager.getCurrentItem() + 1, totalCountDown - countdown);
    }

    /**
     * 提交试卷信息
     */
    @Override
    public void showNetError() {
        presenter.loadPaperTitle(
                GsonTurnStringBean.getTestPaperInfo(paperRule.Data.TestPaper, totalCountDown - countdown, presenter.computeScore(),
                        practiceType == PracticeType.PRACTICE ? 1 : (practiceType == PracticeType.MOCK ? 3 : 0), new String[]{lastDetail != null && lastDetail.Data != null ? lastDetail.Data.ID : null}));
    }


    @Override
    public void setDayMode(boolean isDay) {
        String fontchange = "changemode";
        String changemode = "day";
        String ss = (String) SpUtils.get(UIUtils.getContext(), fontchange, changemode);
        if (ss.equals("day")) {   //日间模式
            if (!isDay) {
                SpUtils.put(UIUtils.getContext(), fontchange, "night");
                reload();
            } else {
                showToast("已经是日间模式啦");
            }

        } else {
            if (isDay) {
                SpUtils.put(UIUtils.getContext(), fontchange, "day");
                reload();
            } else {
                showToast("已经是夜间模式咯");
            }
        }

    }

    @Override
    public void hideNetError() {
        UpgradeHelper.openUpgradeService(this, pageIndex == 999 ? 1 : 0);
    }

    @Override
    public void showAnswerSheet(boolean isStartUpGrades, int upGradesType, int upGradesUserType, int TestCount) {
        this.isStartUpGrades = isStartUpGrades;
        this.upGradesType = upGradesType;
        this.upGradesUserType = upGradesUserType;
        this.testCount += TestCount;


        if (null != paperRule) {
            paperRule.IsStartUpGrades = isStartUpGrades;
            paperRule.UpGradesType = upGradesType;
            paperRule.UpGradesUserType = upGradesUserType;
            paperRule.TestCount = TestCount;
        } else {
            exerciseAll.IsStartUpGrades = isStartUpGrades;
            exerciseAll.UpGradesType = upGradesType;
            exerciseAll.UpGradesUserType = upGradesUserType;
            exerciseAll.TestCount = TestCount;
        }

    }

    @Override
    public void dismissDialog() {
        //打开答题卡
        NewAnswerSheetActivity.startAnswerSheet(this, getPageIndex(), paperRule, null == exerciseAll ? -1 : userBeans.size(),
                practiceType, lookAll, "错题解析".equals(title) ? 1 : 0);
    }

    @Override
    public void showResult(GetResultInfo info) {
        Intent intent = new Intent(UIUtils.getContext(), TestResultActivity.class);
        intent.putExtra("pageCount", totalCount);

        PhotoFileHelper.saveObject(paperRule, "questionInfo");
        PhotoFileHelper.saveObject(lastDetail, "getLastDetail");

        intent.putExtra("getResultInfo", info);
        intent.putExtra("result", presenter.countStatus());
        intent.putExtra("source", sourceType);
        intent.putExtra("title", title);
        startActivity(intent);
        practiceType = null;
        answeredMap.clear();
        finish();
    }

    @Override
    public void onSubmit() {
        Intent intent = new Intent(UIUtils.getContext(), ExeciseResultActivity.class);
        intent.putExtra("pageCount", totalCount);

        PhotoFileHelper.saveObject(paperRule, "questionInfo");
        PhotoFileHelper.saveObject(lastDetail, "getLastDetail");

        intent.putExtra("result", presenter.countStatus());
        intent.putExtra("source", sourceType);
        intent.putExtra("title", title);
        intent.putExtra("histroyData", historyPaper);
        startActivity(intent);
        practiceType = null;
        answeredMap.clear();
        finish();
    }


    /*************************************************************/
    /*********************** 刷新当前及相邻题目  *******************/
    /*************************************************************/
    @Override
    public void onRefresh() {
        RxBus.getInstance().post("NewTestPaPerFragment" + getPageIndex(), 1);
        if (getPageIndex() - 1 >= 0) {
            RxBus.getInstance().post("NewTestPaPerFragment" + (getPageIndex() - 1), 1);
        }
        if (getPageIndex() + 1 < userBeans.size()) {
            RxBus.getInstance().post("NewTestPaPerFragment" + (getPageIndex() + 1), 1);
        }
    }


    /**
     * 从请求的数据返回之后，显示题目
     *
     * @param questions
     */
    @Override
    public void showQuestions(List<Questions> questions) {
        // New questions are appended to the exercise set, while the pager count is read from
        // userBeans rather than from the appended list.
        if (null != exerciseAll) {
            exerciseAll.Data.addAll(questions);
        }
        pagerAdapter.setCount(userBeans.size());
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void showMessage(String id) {
        // Opens the test-point picker for this question; request 88 with result 1 marks the
        // current page in onActivityResult.
        Intent intent = new Intent(UIUtils.getContext(), TestPointActivity.class);
        intent.putExtra("radioType", 0);
        intent.putExtra("QuestionId", id);
        startActivityForResult(intent, 88);
    }


    /**
     * 提交当前主观题的自评结果
     */
    @Override
    public void onBack() {
        // Submits a self-graded answer for the current page. Question types 1 to 4 are not handled
        // here, and an ungraded answer (isRight 0) is not sent. The true and false buttons set 1
        // and 2, which choose the remove or add error prompt.
        int pageIndex = getPageIndex();
        NewTestPaperUserBean userBean = userBeans.get(pageIndex);
        if (null == userBean) {
            return;
        }
        Questions questions = userBean.getQuestions();
        if (null == questions) {
            return;
        }
        switch (questions.QuestionType) {
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                if (userBeans.get(pageIndex).getIsRight() == 0) {
                    return;
                }
                presenter.submitQuestionAnswer(questions.ExamID, questions.SubjectID, userBeans.get(pageIndex),
                        sourceType, paperId);
                if (userBean.getIsRight() == 1) {
                    showRemoveErrorPrompt();
                } else if (userBean.getIsRight() == 2) {
                    showAddErrorPrompt();
                }
        }
    }

    /**
     * 按配置分享小程序，否则显示提问提示
     *
     * @param wxXiaoCXBean
     */
    @Override
    public void showData(WXXiaoCXBean wxXiaoCXBean) {

        if (wxXiaoCXBean != null && wxXiaoCXBean.isUseNewConfig() && wxXiaoCXBean.getMiniprogram() != null) {
            miniProgramShare.shareMiniProgram(wxXiaoCXBean);
        } else {
            presenter.showQuestionTip(this, userBeans.get(newtest_viewpager.getCurrentItem()).getQuestions(), newTestLl);
        }
    }

    @Override
    public void setScore(int score) {
        countdown = score / 1000;  //剩余秒数
        titleBar.setTitle(UIUtils.length2time(score));
        if (score <= 0) {
            DebugLog.logInfo("时间到了拉！！！！！");
            showToast("时间到，正在提交试卷...");
            showNetError();
        }
    }

    @Override
    public void setTotal(int pos, int result) {
        updateCollectIcon(pos, result);
    }


    /**
     * 从ViewPager的PagerChangeListener改变了更新题目信息
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            Drawable dra;
            if (themeMode.equals("day")) {
                imageView_title_right.setImageResource(R.mipmap.collect_black_normal_img);
                dra = UIUtils.getDrawable(R.drawable.collect_black_normal_img1);
            } else {
                imageView_title_right.setImageResource(R.drawable.collect_black_normal_img1_night);
                dra = UIUtils.getDrawable(R.drawable.collect_black_normal_img1_night);
            }
            newtest_collection.setCompoundDrawables(null, dra, null, null);   //文字和图片
            newtest_collection_exam.setCompoundDrawables(null, dra, null, null);   //文字和图片
            updateQuestionInfo(position);
        }
    };


    /**
     * 更新收藏icon
     *
     * @param position
     * @param colloectCode 用户刚收藏的当前试题字段
     */
    private void updateCollectIcon(int position, int colloectCode) {
        Drawable dra = null;
        if (themeMode.equals("day")) {   //日间模式
            if (colloectCode == 2) {
                dra = UIUtils.getDrawable(R.drawable.collect_selected_img1);
                imageView_title_right.setImageResource(R.mipmap.collect_selected_img);
            } else {
                imageView_title_right.setImageResource(R.mipmap.collect_black_normal_img);   //标题
                dra = UIUtils.getDrawable(R.drawable.collect_black_normal_img1);
            }
        } else {
            if (colloectCode == 2) {
                dra = UIUtils.getDrawable(R.drawable.collect_selected_img1);
                imageView_title_right.setImageResource(R.mipmap.collect_selected_img_night);   //标题
            } else {
                imageView_title_right.setImageResource(R.mipmap.collect_black_normal_img);   //标题
                dra = UIUtils.getDrawable(R.drawable.collect_black_normal_img1_night);
            }
        }
        newtest_collection.setCompoundDrawables(null, dra, null, null);   //文字和图片
        newtest_collection_exam.setCompoundDrawables(null, dra, null, null);   //文字和图片

        userBeans.get(position).setUserCollectStatus(colloectCode);

    }

    /**
     * Set to 1 when an add-to-errors notice should wait; showAddErrorPrompt and the answer button
     * reset it to 0.
     */
    int pendingResult = 0; // 为1时待显示添加错题提示

    public void setPendingPrompt(int result) {
        this.pendingResult = result;
    }

    /**
     * 手动移除错题弹出框
     */
    public void showRemoveErrorPrompt() {
        if (UIUtils.isRemoveErrorPrompt()) {
            if (practiceType == PracticeType.ERRORPRACTICE) {
                removeErrorDialog.show();
                return;
            }
        }
    }

    /**
     * 手动移除错题弹出框：考点模块的错题考点
     */
    public void showRemoveErrorKdPrompt() {
        if (UIUtils.isRemoveErrorKDPrompt()) {
            if (practiceType == PracticeType.TESTPOINTPRACTICE) {
                if (doState == 2) {
                    removeErrorDialog.show();
                    return;
                }
            }
        }
    }

    /**
     * 自动添加到错题集提示弹出框
     */
    public void showAddErrorPrompt() {
        if (UIUtils.isAddErrorPrompt()) {
            if (practiceType != PracticeType.EXAMINE
                    && practiceType != PracticeType.MOCK
                    && practiceType != PracticeType.ERRORPRACTICE) {
                addErrorDialog.show();
                pendingResult = 0; // 弹窗显示后，重置待处理状态
            }
        }
    }

    /**
     * The auto-jump choice only applies between pages, so it is not offered for single-question
     * sets.
     */
    public void showExitDialog() {
        if (userBeans.size() > 1) {
            autoJumpDialog.show();
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.countinue_test:   //继续答题
                // Resumes from the remaining seconds saved when the pause dialog opened.
                presenter.selectQuestion(countdown);
                if (contentDialog != null && contentDialog.isShowing()) {
                    contentDialog.dismiss();
                }
                newtest_time_countdown.setCompoundDrawables(null, null, null, null);
                break;

            case R.id.relativeYinDao_newTestPaperActivity:
                relativeYinDao.setVisibility(View.GONE);
                SpUtils.putValue(AppConstants.isFirstGoTestKey, false);
                updateGuideOne();
                break;

            case R.id.request_friends_questions_guide1:
                request_friends_questions_guide1.setVisibility(View.GONE);
                SpUtils.putValue(AppConstants.isFirstGoTest1Key, false);
                updateGuideTwo();
                break;

            case R.id.request_friends_questions_guide2:
                request_friends_questions_guide2.setVisibility(View.GONE);
                SpUtils.putValue(AppConstants.isFirstGoTest2Key, false);

                break;

            // Mock contests cannot be paused from the timer.
            case R.id.newtest_time_countdown:  //暂停倒计时
                if (practiceType == PracticeType.MOCK) {      //模考大赛
                    return;
                }
                newtest_time_countdown.setCompoundDrawables(null, null, null, null);
                showPausePopup();
                break;

            case R.id.newtest_answersheet:  //题卡
                dismissDialog();
                break;

            // Ask button and right title text share a handler: exams pause and every other mode
            // shows the ask tip.
            case R.id.newtest_appeal_friend:    //问老师 同时包含 暂停按钮
            case R.id.textview_title_right:
                if (practiceType == PracticeType.EXAMINE) {   ///考试模式
                    showPausePopup();
                } else {

                    NewTestPaperUserBean userbean = userBeans.get(newtest_viewpager.getCurrentItem());
                    if (userbean == null) {
                        return;
                    }
                    presenter.showQuestionTip(this, userBeans.get(newtest_viewpager.getCurrentItem()).getQuestions(), newTestLl);

                }

                break;

            case R.id.imageView_title_right:
            case R.id.newtest_collection:
            case R.id.newtest_collection_exam:  //收藏

                // Toggles between 2 and 1. The icon changes at once, while the presenter receives
                // the previous status.
                if (userBeans.size() > getPageIndex()) {
                    int collectStatus = userBeans.get(getPageIndex()).getUserCollectStatus();
                    updateCollectIcon(getPageIndex(), collectStatus != 2 ? 2 : 1);
                    presenter.updateCollect(getPageIndex(), userBeans.get(getPageIndex()), collectStatus);

                }


                break;

            case R.id.newtest_look_answer: //看答案
                lookAnswer();
                pendingResult = 0; // 重置待处理状态
                break;

            // Opens the error report for the current question; nothing happens if its page bean is
            // missing.
            case R.id.newtest_recovery_test:   //移出错题集

                NewTestPaperUserBean userBean = userBeans.get(getPageIndex());


                if (null == userBean) {
                    return;
                }
                Intent intent = new Intent(this, ErrorCheckActivity.class);
                intent.putExtra("questions", userBeans.get(getPageIndex()).getQuestions());
                startActivity(intent);
                break;

            case R.id.newtest_submit: //交卷
                submitPaper(1);
                break;

            case R.id.newtest_typeface:

            case R.id.imageview_title_right_left:

                presenter.showStartPopup(findViewById(R.id.newtest_typeface));
                break;

            case R.id.imageview_title_back:   //点击退出
                presenter.confirmExit(lookAll);
                break;


            // Records a self-graded "correct" (isRight 1), tells the pages with status 5, and
            // posts "true" on the sketch event key with "1" appended. The row is then hidden and
            // the buttons show the selection. hideSketchOnScroll is reset so the delayed check can
            // show the row again.
            case R.id.newtest_study_ask_select_true:  //判断正确

                NewTestPaperUserBean bean = userBeans.get(getPageIndex());
                if (bean == null) {
                    return;
                }
                bean.setIsRight(1);
                NewTestRxBusBean de = new NewTestRxBusBean();
                de.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", de);
                RxBus.getInstance().post(EventKeys.questionSketchEvent + "1", "true");
                Toast.makeText(UIUtils.getContext(), "回答正确", Toast.LENGTH_SHORT).show();
                newtest_select_ll.setVisibility(View.GONE);
                newtest_study_useranswer_showrll.setVisibility(View.GONE);
                AppConstants.hideSketchOnScroll = 0;
                if (!themeMode.equals("day")) {
                    UIUtils.defaultButton(newtest_study_ask_select_false, "#666666", R.drawable.ask_commit_no_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(newtest_study_ask_select_true, "#9EBDAA", R.drawable.test_paper_default_yes_night, R.drawable.self_section_review_bg_night, 2);
                } else {
                    UIUtils.defaultSelectButton(newtest_study_ask_select_false, R.drawable.test_paper_no);
                    UIUtils.selectButton(newtest_study_ask_select_true, R.drawable.self_section_review_bg, R.drawable.ask_commit_yes);
                }
                break;

            // Same as above for "wrong": isRight 2 and "false" on the sketch key.
            case R.id.newtest_study_ask_select_false:  //判断错误

                NewTestPaperUserBean bean1 = userBeans.get(getPageIndex());
                if (bean1 == null) {
                    return;
                }
                bean1.setIsRight(2);
                NewTestRxBusBean de1 = new NewTestRxBusBean();
                de1.setStatus(5);
                RxBus.getInstance().post("NewTestPaPerFragment", de1);
                RxBus.getInstance().post(EventKeys.questionSketchEvent + "1", "false");
                Toast.makeText(UIUtils.getContext(), "回答错误", Toast.LENGTH_SHORT).show();
                newtest_select_ll.setVisibility(View.GONE);
                newtest_study_useranswer_showrll.setVisibility(View.GONE);
                AppConstants.hideSketchOnScroll = 0;
                if (!themeMode.equals("day")) {
                    UIUtils.defaultButton(newtest_study_ask_select_true, "#666666", R.drawable.ask_commit_yes_night, R.drawable.self_section_default_bg_night, 2);
                    UIUtils.defaultButton(newtest_study_ask_select_false, "#F2C2C5", R.drawable.test_paper_default_no_night, R.drawable.self_section_grasp_bg_night, 2);
                } else {
                    UIUtils.defaultSelectButton(newtest_study_ask_select_true, R.drawable.test_paper_yes);
                    UIUtils.selectButton(newtest_study_ask_select_false, R.drawable.self_section_grasp_bg, R.drawable.ask_commit_no);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Asks the presenter to toggle answer display for the current page and, the first time with
     * more than one page, also asks the auto-jump question. When the answer is now shown and a
     * choice exists, that choice is submitted.
     */
    private void lookAnswer() {
        NewTestPaperUserBean bean = userBeans.get(newtest_viewpager.getCurrentItem());
        if (null == bean) {
            return;
        }
        // 还没确认过“自动跳转”设置时弹窗
        if (userBeans.size() > 1 && !autoJumpConfirmed) {
            autoJumpDialog.show();
        }
        presenter.setQuestionMarked(newtest_viewpager.getCurrentItem(), lookAll);
        if (bean.isShowAnswer() && !TextUtils.isEmpty(bean.getUserChoice())) {
            presenter.submitQuestionAnswer(bean.getQuestions().ExamID, bean.getQuestions().SubjectID,
                    userBeans.get(newtest_viewpager.getCurrentItem()), sourceType, paperId);
        }

    }

    /**
     * Stops the countdown before showing the dialog, so time does not run while paused. The used
     * time is (totalCountDown - countdown) × 1000 ms; 3600 and 3000 show 10 minutes. The dialog
     * cannot be cancelled, so the continue button is the only way back.
     */
    private void showPausePopup() {

        presenter.cancelCountdown();

        View view = UIUtils.inflate(R.layout.pause_dialog);
        TextView pause_dialog_content = (TextView) view.findViewById(R.id.pause_dialog_content);
        pause_dialog_content.setText("已用时" + UIUtils.length2time((totalCountDown - countdown) * 1000) + "  休息一下");
        TextView countinue_test = (TextView) view.findViewById(R.id.countinue_test);
        countinue_test.setOnClickListener(this);

        themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (themeMode.equals("day")) {
            view.setBackground(UIUtils.getDrawable(R.drawable.dialog_bg));
            pause_dialog_content.setTextColor(UIUtils.getColor(R.color.color_26));
            countinue_test.setTextColor(UIUtils.getColor(R.color.white));
            countinue_test.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
        } else {
            view.setBackground(UIUtils.getDrawable(R.drawable.dialog_bg_night));
            pause_dialog_content.setTextColor(UIUtils.getColor(R.color.color_b0));
            countinue_test.setTextColor(UIUtils.getColor(R.color.color_b0));
            countinue_test.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
        }
        contentDialog = new ContentDialog(NewTestPaperActivity.this, R.style.customDialog, view);
        contentDialog.setCancelable(false);
        contentDialog.show();
    }

    @Override
    public void showLoading() {
        dialogLoad.showDialog();
    }

    @Override
    public void hideLoading() {
        UIUtils.isDismissDialog(dialogLoad);
    }


    @Override
    public void showToast(String msg) {
        myToast.showMessage("" + msg);
    }


    @Override
    public void finishThisActivity(int requestCode) {

        if (requestCode == 404) {
            clearAndFinish();
        }
        if (requestCode == AppConstants.requestCodeA) {
            if (null != lockBean && lockBean.isThisLock) {
                lockBean = null;
                RxBus.getInstance().post("test_point_lock_success", "");
            }
            // 延迟2秒刷新升级配置
            Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            refreshUpGrade();
                        }
                    });
        }
    }


    private int totalNumquestions;

    /**
     * Clears the static mode and, outside review, the pages and answered count, so the next launch
     * rebuilds them.
     */
    public void clearAndFinish() {
        practiceType = null;
        //非查看解析时清空数据
        if (!lookAll) {
            userBeans.clear();
            answeredMap.clear();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.confirmExit(lookAll);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (isStartUpGrades && answeredMap.size() >= testCount) {
                checkAutoJump();
            } else if (resultCode == 1) {
                int position = data.getIntExtra("position", 0);
                newtest_viewpager.setCurrentItem(position, true);
            } else if (resultCode == 10) {
                if (lookAll) {
                    lookAll = false;
                    practiceType = lastPracticeType;
                }
                presenter.showRetestDialog(1);
            } else if (resultCode == EveryDayExeciseResultActivity.RESULT_WRONG_ANALYSIS) {
                clearAndFinish();
            } else if (resultCode == 100) {
                submitPaper(1);
            } else if (resultCode == EveryDayExeciseResultActivity.RESULT_REFRESH) {
                //补回每日一练中第10题之后的题目
                if (userBeans2 != null && userBeans2.size() > 0) {
                    for (int i = 10; i < 31 && userBeans2.get(i) != null; i++) {
                        userBeans.put(i, userBeans2.get(i));
                    }
                }
                totalCount = userBeans.size();
                pagerAdapter.setCount(userBeans.size());
                pagerAdapter.notifyDataSetChanged();
                newtest_viewpager.setCurrentItem(totalCount <= 10 ? totalCount - 1 : 10, false);
                RxBus.getInstance().post("NewTestPaPerFragment" + (totalCount <= 10 ? totalCount - 1 : 10));
            }
        }
        if (requestCode == 133) {
            clearAndFinish();
        }
        if (requestCode == 200) {
            handleResult(resultCode, data);
        }
        if (requestCode == 300) {
            handleResult(resultCode, data);
        }
        // Confirms a test-point mark started in showMessage and redraws the current page.
        if (requestCode == 88 && resultCode == 1) {
            userBeans.get(getPageIndex()).setIsMarkQuestion(1);
            RxBus.getInstance().post("NewTestPaPerFragment" + getPageIndex());
            showToast("标记成功");
        }
    }

    /**
     * Shared by requests 200 and 300. Result 1 switches to review, optionally at a given page; 10
     * offers a retest; anything else closes the screen.
     */
    public void handleResult(int resultCode, Intent data) {
        if (resultCode == 1) {
            lookAll = true;
            enterAnswerMode();
            if (data != null) {
                int position = data.getIntExtra("position", -1);
                if (position != -1) {
                    newtest_viewpager.setCurrentItem(position);
                    RxBus.getInstance().post("NewTestPaPerFragment" + position);
                }
            }
            onRefresh();
        } else if (resultCode == 10) {
            presenter.showRetestDialog(1);
        } else {
            clearAndFinish();
        }
    }

    /**
     * 切换到查看解析状态
     */
    private void enterAnswerMode() {
        newtest_submit.setVisibility(View.GONE);
        newtest_answersheet.setVisibility(View.VISIBLE);
        lastPracticeType = practiceType;
        if (lastPracticeType != PracticeType.MOCK) {
            practiceType = PracticeType.PRACTICE;
        }
        newtest_time_countdown.setVisibility(View.GONE);
        presenter.cancelCountdown();
        for (int i = 0; i < userBeans.size(); i++) {
            userBeans.get(i).setShowAnswer(true);
        }
        newtest_look_answer.setVisibility(View.GONE);
        newtest_appeal_friend.setVisibility(View.GONE);
        newtest_recovery_test.setVisibility(View.GONE);
        newtest_collection_exam.setVisibility(View.VISIBLE);
        newtest_collection.setVisibility(View.GONE);
    }

    /**
     * 清空作答记录，从第一题重新开始
     */
    @Override
    public void startTimer() {
        for (int i = 0; i < userBeans.size(); i++) {
            NewTestPaperUserBean userBean = userBeans.get(i);
            userBean.setShowAnswer(false);
            userBean.setShowItemState(false);
            userBean.setUserChoice("");
            userBean.setUserChoiceID("");
            userBean.setIsRight(0);
            userBean.setShortAnswerString("");
        }
        // setCurrentItem(0) does not refresh the pages when the pager is already on page 0, so
        // pages 0 and 1 are told directly.
        if (newtest_viewpager.getCurrentItem() == 0) {
            RxBus.getInstance().post("NewTestPaPerFragment" + getPageIndex());
            RxBus.getInstance().post("NewTestPaPerFragment" + (getPageIndex() + 1));
        }
        if (practiceType != PracticeType.EXAMINE && practiceType != PracticeType.PRACTICE && practiceType != PracticeType.MOCK) {
            newtest_submit.setVisibility(View.GONE);
        } else {
            newtest_submit.setVisibility(View.GONE);
            // Timed modes restart from the full allowance; the old countdown is cancelled first so
            // only one runs.
            if (practiceType == PracticeType.EXAMINE || practiceType == PracticeType.MOCK) {
                countdown = totalCountDown;
                presenter.cancelCountdown();
                presenter.selectQuestion(countdown);
                newtest_time_countdown.setVisibility(View.VISIBLE);
            }
        }
        newtest_viewpager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void stopTimer() {
        questionCountPresenter.loadQuestionCount();
    }

    @Override
    public void reload() {
        Intent intent = getIntent();
        intent.putExtra("lastIndex", newtest_viewpager.getCurrentItem() + 1);
        intent.putExtra("lookAll", lookAll);
        intent.putExtra("countDownCount", countdown);
        intent.putExtra("totalCountDownCount", totalCountDown);
        intent.putExtra("totalTestCount", totalCount);
        intent.putExtra("isNeedResetData", false);
        finish();
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != newtest_viewpager) {
            newtest_viewpager.removeOnPageChangeListener(pageChangeListener);
            newtest_viewpager.removeAllViews();
        }

        if (cxPresenter != null) {
            cxPresenter.detachView();
        }

        if (null != presenter) {
            presenter.detachView();
        }
        if (null != loginRecordDao) {
            loginRecordDao.close();
        }

        RxBus.getInstance().unregister("Reporting_mock_card_back", observable);

        RxBus.getInstance().unregister(EventKeys.questionSketchEvent, observable2);

        RxBus.getInstance().unregister(EventKeys.questionScrollEvent, observable3);

        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }

        if (rxSubscription3 != null) {
            rxSubscription3.unsubscribe();
        }

        if (rxSubscription2 != null) {
            rxSubscription2.unsubscribe();
        }

        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        AppConstants.shortAnswerCommitted = 0;
        AppConstants.hideSketchOnScroll = 0;

    }

    /**
     * 交卷
     *
     * @param type
     */
    public void submitPaper(int type) {
        if (practiceType != PracticeType.EXAMINE && practiceType != PracticeType.PRACTICE &&
                practiceType != PracticeType.MOCK) {
            if (sourceType == 3) {  // 每日一练
                EveryDayExeciseResultActivity.start(this, -1, paperRule, (null == exerciseAll ? -1 : userBeans.size()), practiceType, everyDate, exerciseAll);
            } else { // 其他练习
                Intent intent = new Intent(UIUtils.getContext(), TestQuestionsResultKDActivity.class);
                intent.putExtra("result", presenter.countStatus());
                PhotoFileHelper.saveObject(exerciseAll, "execiseAllTest");
                intent.putExtra("pageCount", totalCount);
                intent.putExtra("result", presenter.countStatus());
                intent.putExtra("source", sourceType);
                this.startActivityForResult(intent, 60);
                practiceType = null;
                answeredMap.clear();
                finish();
            }

        } else {
            // 测验与练习模式处理
            // 判断是在练习模式下查看答案
            if (!lookAll) {
                // An automatic submission in a mock contest only shows the summary: with 20 pages
                // and 5 left ungraded (isRight 0), it reports 20 and 5. An empty page map is
                // reported as a network problem.
                if (practiceType == PracticeType.MOCK && type == 2) {
                    //模考大赛弹出未答题卡
                    if (null == userBeans || userBeans.size() <= 0) {
                        showToast("请检查网络");
                        return;
                    }
                    int unCompletedCount = 0;
                    //计算未完成数量
                    for (int i = 0; i < userBeans.size(); i++) {
                        if (userBeans.get(i).getIsRight() == 0) {
                            unCompletedCount++;
                        }
                    }
                    mockResultDialog.showResult(userBeans.size(), unCompletedCount);
                    return;
                }
                presenter.setCurrentPosition(type);
            } else {
                // 查看答案模式，不允许重复提交
                if (type == 1) {
                    myToast.showMessage("正在查看答案，不要重复提交咯~~");
                }
            }
        }
    }

    /**
     * Records a flagged page; the set can grow without limit, and a duplicate is stored once.
     */
    public void markPosition(int mPosition) {
        markedPositions.add(mPosition);
    }

    public Set<Integer> getMarkedPositions() {
        return markedPositions;
    }

    /**
     * Requests section progress with 0 and 999.
     */
    public void resetProgress() {
        presenter.setSectionProgress(0, 999);
    }

    @Override
    public void setPageIndex(int index) {
        pageIndex = index;
    }


    /**
     * Opens the contest match screen and closes this one.
     */
    @Override
    public void finishPage() {
        SimulationExamMatchActivity.start(this, 1);
        finish();
    }

    public void refreshCurrentQuestion() {
        presenter.requestVideoAnalysis(getPageIndex());
    }

    private AddWeiXinBean addWeiXinBean;
    private AddWeixinPresenter addWeixinPresenter;
    private LoginRecordDao loginRecordDao;
    private VipAnswerRemindDialog vipDialog;
    private QuestionCountPresenter questionCountPresenter;
    private DialogPrompt promptDialog;
    AddWeixinDialog weixinDialog;

    @Override
    public void getAddWei(AddWeiXinBean addWeiXinBean) {
        if (addWeiXinBean.ResultCode == 0 && addWeiXinBean.Data != null && addWeiXinBean.Data.IsShow) {
            if (null == weixinDialog) {
                weixinDialog = new AddWeixinDialog(this, addWeiXinBean);
            }
            weixinDialog.showDialog();
            UnlockDialog.lastActionTime = System.currentTimeMillis() - 10 - 5;
            dialogStartTime = UnlockDialog.lastActionTime;
            DebugLog.logInfo("分享：：DialogUnlock.startdateLongLIanxi2=" + UnlockDialog.lastActionTime);
            UnlockDialog.shareContent = lockBean.chapterId;
            UnlockDialog.shareMode = 1;
        }
    }

    /**
     * 按来源模块显示会员提醒
     *
     * @param jsonObject
     */
    @Override
    public void getSuccess(String jsonObject) {
        String source = "";
        if (sourceType == 2) {
            source = "错题练习";
        } else if (sourceType == 3) {
            source = "每日一练";
        } else if (sourceType == 4) {
            source = "我的收藏";
        } else if (sourceType == 5) {
            source = "高频题库";
        } else if (sourceType == 6) {
            source = "历年真题";
        } else if (sourceType == 7) {
            source = "模拟试题";
        } else if (sourceType == 8) {
            source = "试题笔记";
        } else if (sourceType == 9) {
            source = "考点练习";
        } else if (sourceType == 10) {
            source = "模考大赛";
        }
        EventTracker.trackModuleType(source);
        vipDialog.setSubjectCount(jsonObject).setSource(source).show().show();
    }

}
