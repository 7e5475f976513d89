/*
 * Lets the user pick filters for a randomly assembled practice set on one node (question kind,
 * answered state and question count), then requests the set from the question API and opens the
 * practice screen with it. Three radio groups feed onCheckedChanged, which stores the choices in
 * doState, questionType and questionCount and restyles the buttons. Tapping start checks the
 * stored username, opening login when it is empty or otherwise calling requestRandomQuestions. The
 * reply arrives in resultHandler, which starts the practice screen, warns that too few unanswered
 * questions remain, or offers a reset through the presenter, whose reply comes back in showResult
 * and repeats the request on success. A bus event clears the lock object handed to the practice
 * screen, and onDestroy releases that subscription.
 */
package app.miteren.cn.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.TestPaperLockBean;
import app.miteren.cn.bean.TestPointDetailBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.login.activity.UserPasswordLoginActivity;
import app.miteren.cn.page_module.study.presenter.TestPointResetPresenter;
import app.miteren.cn.page_module.study.selfexam.TestPointResetView;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.ApiUrls;
import app.miteren.cn.utils.CommonDialog;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.HttpTask;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.application.SysApplication;
import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能描述: 考点练习详情
 */

public class TestPointDetailActivity extends BaseAbstractActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TestPointResetView {
    private TitleBar titleBar;

    /**
     * Each group's checked button selects one filter value; onCheckedChanged tells the groups
     * apart by id.
     */
    private RadioGroup questionTypeGroup, choiceGroup, testTypeGroup;
    private RadioButton allRadio, onlyChoiceRadio, multipleChoiceRadio, alreadyDoRadio, undoRadio, errorRadio, choiceAllRadio, tenRadio, twentyRadio, threeRadio;
    private LinearLayout startLayout;
    /**
     * -1,全部;1,已作答;0,未作答;2,错题
     */
    private int doState = 0;
    /**
     * -1全部题目;1,单选题;2,多选题
     */
    private int questionType = -1;
    /**
     * Starts at 30 to match tenRadio, which initViews styles as selected; the other two buttons
     * set 50 and 100.
     */
    private int questionCount = 30;

    /**
     * Taken from the "id" extra; sent both in the question request and to the presenter's reset
     * call.
     */
    private String nodeId;
    /**
     * Intent title; initViews replaces an empty one with a fixed fallback, so startTestPaper
     * passes a non-empty title.
     */
    private String title;
    private String tagId;
    private String username;
    private final int mode = 1;
    /**
     * When 1, requestRandomQuestions takes the subject from the intent's "SysClassId" extra
     * instead of the stored subjectId.
     */
    private int typeId;
    /**
     * Handed to the practice screen; it comes from the intent and becomes null once the
     * lock-success bus event arrives, so later starts pass null.
     */
    public TestPaperLockBean testPaperLockBean;
    private boolean isChapter;
    /**
     * Created in initViews; sends the reset request and reports back through showResult.
     */
    public TestPointResetPresenter presenter;
    /**
     * One dialog instance is shared by the too-few-questions warning and the reset prompt; each
     * use sets its title, content and right-button listener before showing.
     */
    public CommonDialog messageDialog;
    /**
     * Held so onDestroy can unsubscribe and unregister the bus stream.
     */
    private Subscription lockEventSubscription;
    private Observable lockEventObservable;

    @Override
    public int initContentView() {
        return R.layout.activity_testpoint_detail;
    }

    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {

    }

    @Override
    public void initUiAndListener() {
        // With no intent, the fields keep their defaults: nulls, false and typeId 0.
        Intent intent = getIntent();
        if (intent != null) {
            nodeId = intent.getStringExtra("id");
            isChapter = intent.getBooleanExtra("isChapter", false);
            tagId = intent.getStringExtra("TagID");
            title = intent.getStringExtra("title");
            typeId = intent.getIntExtra("typeid", 0);
            testPaperLockBean = (TestPaperLockBean) intent.getSerializableExtra("testPaperLockBean");
        }
        // Read here and refreshed by onClick before its login check. This field is what
        // requestRandomQuestions sends.
        username = (String) SpUtils.get(this, "username", "");
        // initViews runs first because it creates the presenter and dialog and gives title its
        // fallback, all of which later callbacks use.
        initViews();
        subscribeLockEvent();
    }

    private void subscribeLockEvent() {
        // Listens for the lock-success event posted through RxBus under this key; delivery is
        // moved to the main thread.
        lockEventObservable = RxBus.getInstance().observe("test_point_lock_success", String.class);
        lockEventSubscription = lockEventObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String obj) {
                        // Dropping the lock object means the next startTestPaper passes null for
                        // it.
                        testPaperLockBean=null;
                    }
                });
    }

    /**
     * 设置Title，以及其他的点击事件
     */
    private void initViews() {
        presenter = new TestPointResetPresenter(this);
        titleBar = new TitleBar(this);
        titleBar.showRightImageOnly(View.GONE);
        titleBar.setTitle("考点练习筛选");

        // A launch title replaces the default heading with the title plus a filter suffix;
        // otherwise title gets a fixed value that is later handed to the practice screen.
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title + "筛选");
        } else {
            title = "考点练习";
        }

        // Back clicks come to this activity's onClick, which finishes the activity for the
        // imageview_title_back id.
        titleBar.showBackButton().setOnClickListener(this);
        questionTypeGroup = (RadioGroup) findViewById(R.id.detail_question_types_rg);
        allRadio = (RadioButton) findViewById(R.id.all_rb);
        onlyChoiceRadio = (RadioButton) findViewById(R.id.only_choice_rb);
        multipleChoiceRadio = (RadioButton) findViewById(R.id.mul_choice_rb);

        choiceGroup = (RadioGroup) findViewById(R.id.detail_choice_rg);
        alreadyDoRadio = (RadioButton) findViewById(R.id.already_do_rb);
        undoRadio = (RadioButton) findViewById(R.id.undo_rb);
        errorRadio = (RadioButton) findViewById(R.id.error_rb);
        choiceAllRadio = (RadioButton) findViewById(R.id.choice_all);

        testTypeGroup = (RadioGroup) findViewById(R.id.testtype_rg);
        tenRadio = (RadioButton) findViewById(R.id.ten_rb);
        twentyRadio = (RadioButton) findViewById(R.id.twenty_rb);
        threeRadio = (RadioButton) findViewById(R.id.three_rb);

        startLayout = (LinearLayout) findViewById(R.id.testpoint_detail_start);

        // One listener serves all three groups.
        questionTypeGroup.setOnCheckedChangeListener(this);
        choiceGroup.setOnCheckedChangeListener(this);
        testTypeGroup.setOnCheckedChangeListener(this);
        startLayout.setOnClickListener(this);
        // Initial styling matches the field defaults: all kinds (questionType -1), unanswered
        // (doState 0) and 30 questions.
        setSelectedStyle(allRadio);
        setSelectedStyle(undoRadio);
        setSelectedStyle(tenRadio);
        messageDialog = new CommonDialog(this);


    }

    /**
     * 选中
     *
     * @param radioButton
     */
    private void setSelectedStyle(RadioButton radioButton) {
        // Selected look: highlighted background, accent text colour and a background alpha of 20
        // set through AppUtils.
        radioButton.setBackgroundResource(R.drawable.testpoint_detail_choice_bg2);
        radioButton.setTextColor(UIUtils.getColor(R.color.colorAccount));
        AppUtils.setViewBackgroundAlpha(radioButton, 20);
    }

    /**
     * 未选中
     *
     * @param radioButton
     */
    private void setUnselectedStyle(RadioButton radioButton) {
        // Reverses setSelectedStyle's background and text colour.
        radioButton.setBackgroundResource(R.drawable.testpoint_detail_bg2);
        radioButton.setTextColor(Color.parseColor("#262626"));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        // Each branch stores the filter value, styles the checked button as selected and its
        // siblings as unselected. Example: checking mul_choice_rb sets questionType to 2 and
        // unstyles all_rb and only_choice_rb.
        switch (group.getId()) {
            case R.id.detail_question_types_rg:
                if (checkId == R.id.all_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 全部");
                    questionType = -1;
                    setSelectedStyle(allRadio);
                    setUnselectedStyle(onlyChoiceRadio);
                    setUnselectedStyle(multipleChoiceRadio);
                } else if (checkId == R.id.only_choice_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 单选题");
                    questionType = 1;
                    setSelectedStyle(onlyChoiceRadio);
                    setUnselectedStyle(allRadio);
                    setUnselectedStyle(multipleChoiceRadio);
                } else if (checkId == R.id.mul_choice_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 多选题");
                    questionType = 2;
                    setSelectedStyle(multipleChoiceRadio);
                    setUnselectedStyle(onlyChoiceRadio);
                    setUnselectedStyle(allRadio);
                }
                break;
            case R.id.detail_choice_rg:
                if (checkId == R.id.already_do_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 已答题");
                    doState = 1;
                    setSelectedStyle(alreadyDoRadio);
                    setUnselectedStyle(undoRadio);
                    setUnselectedStyle(errorRadio);
                    setUnselectedStyle(choiceAllRadio);
                } else if (checkId == R.id.undo_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 未答题");
                    doState = 0;
                    setSelectedStyle(undoRadio);
                    setUnselectedStyle(alreadyDoRadio);
                    setUnselectedStyle(errorRadio);
                    setUnselectedStyle(choiceAllRadio);
                } else if (checkId == R.id.error_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 错题");
                    doState = 2;
                    setSelectedStyle(errorRadio);
                    setUnselectedStyle(alreadyDoRadio);
                    setUnselectedStyle(undoRadio);
                    setUnselectedStyle(choiceAllRadio);
                } else if (checkId == R.id.choice_all) {
                    // The "all" choice is -1, which requestRandomQuestions leaves out of the
                    // request body.
                    doState = -1;
                    setSelectedStyle(choiceAllRadio);
                    setUnselectedStyle(alreadyDoRadio);
                    setUnselectedStyle(undoRadio);
                    setUnselectedStyle(errorRadio);
                }
                break;
            case R.id.testtype_rg:
                // tenRadio stands for 30, twentyRadio for 50 and threeRadio for 100 in
                // questionCount.
                if (checkId == R.id.ten_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 30题");
                    questionCount = 30;
                    setSelectedStyle(tenRadio);
                    setUnselectedStyle(twentyRadio);
                    setUnselectedStyle(threeRadio);
                } else if (checkId == R.id.twenty_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 50题");
                    questionCount = 50;
                    setSelectedStyle(twentyRadio);
                    setUnselectedStyle(tenRadio);
                    setUnselectedStyle(threeRadio);
                } else if (checkId == R.id.three_rb) {
                    DebugLog.logInfo("TestPointDetailActivity 100题");
                    questionCount = 100;
                    setSelectedStyle(threeRadio);
                    setUnselectedStyle(tenRadio);
                    setUnselectedStyle(twentyRadio);
                }
                break;
        }

    }

    /**
     * 单击事件处理,startLayout
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.testpoint_detail_start:
                // An empty stored username counts as logged out and opens the login screen with
                // request code 100 instead of sending the request.
                username = (String) SpUtils.get(this, "username", "");
                DebugLog.logInfo("DoState:" + doState + ";username:" + username);
                if (TextUtils.isEmpty(username)) {
                    startActivityForResult(new Intent(this, UserPasswordLoginActivity.class), 100);
                } else {
                    // The loading dialog stays up until resultHandler gets the reply.
                    dialogLoad.showWithMessageRes(R.string.msg_load_ing);
                    //发送请求 调取随机生成题目接口
                    requestRandomQuestions();
                }
                break;
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    /**
     * 请求接口
     */
    public void requestRandomQuestions() {
        // Builds the filter body and posts it as JSON; the reply is delivered to resultHandler.
        String url = ApiUrls.TIKU_API_PREFIX_BASE + "Question/GetsRandomByChapterOrSection";

        TestPointDetailBean.TestPointDetailData data = new TestPointDetailBean.TestPointDetailData();
        final TestPointDetailBean bean = new TestPointDetailBean(data);

        // DoState and QuestionType are set only for concrete filters; for -1 the field keeps the
        // data object's default. Example: questionType 2 and doState -1 send QuestionType 2 with
        // no DoState assigned.
        if (doState != -1) {
            data.DoState = doState;
        }
        // 题目类型
        if (questionType != -1) {
            data.QuestionType = questionType;
        }

        data.QuestionCount = questionCount;

        DebugLog.logInfo("----考点练习SUBJECTID" + SpUtils.get(this, "subjectId", ""));
        // typeId 1 takes the subject from the intent's SysClassId extra; any other value uses
        // subjectId from shared preferences, which defaults to an empty string.
        if (typeId == 1) {
            data.SubjectID = getIntent().getStringExtra("SysClassId");
        } else {
            data.SubjectID = (String) SpUtils.get(this, "subjectId", "");
        }
        data.Username = username;
        data.NodeId = nodeId;
        data.TagID = tagId;
        // This SysClassId comes from UIUtils, not from the intent extra of the same name used
        // above.
        data.SysClassId = UIUtils.getCurrentZTKId();

        DebugLog.logInfo("TestPointDetailActivity json:" + new Gson().toJson(bean));
        new HttpTask(UIUtils.getContext(), resultHandler, url, new Gson().toJson(bean), 1).execute();
    }

    /**
     * 随机组题请求结果 Handler
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The handler is built with the no-argument constructor while the activity is being
            // created, so messages run on the main thread; only message code 1 is handled.
            switch (msg.what) {
                case 1: {
                    String objString = (String) msg.obj;
                    DebugLog.logInfo("TestPointDetailActivity objString:" + objString);
                    // The loading dialog is closed before parsing, so it is gone whichever branch
                    // follows.
                    UIUtils.isDismissDialog(dialogLoad);
                    try {
                        // Gson returns null for a null or empty body, so the field reads below
                        // then throw and end in the catch block.
                        final GetExeciseAllTest result = new Gson().fromJson(objString, GetExeciseAllTest.class);

                        // Success needs ResultCode 0 and a non-empty Data list.
                        if (result.ResultCode == 0 && result.Data != null && result.Data.size() > 0) {
                            // A short list only triggers the warning with the unanswered filter.
                            // Example: questionCount 50 with 12 returned and doState 0 shows the
                            // warning and starts on confirm; the same 12 with doState 2 start at
                            // once.
                            if (result.Data.size() > 0 && result.Data.size() < questionCount && doState == 0) {

                                messageDialog.setCancelable(true);
                                messageDialog.setShowTitle(true);
                                messageDialog.setTitle("温馨提示");
                                messageDialog.setSpannedContent(
                                        Html.fromHtml("<font color='#AFB0B5'>您的未作答试题已经不足</font>"
                                                + "<font color=" + UIUtils.getColor(R.color.colorAccount) + ">" + questionCount + "</font>"
                                                + "<font color='#AFB0B5'>道了！</font>"));

                                messageDialog.setRightButtonText("继续做题");
                                messageDialog.setLeftButtonVisibility(View.GONE);
                                // Confirming starts practice with the shorter list and closes this
                                // screen; with the left button hidden, the dialog can otherwise
                                // only be cancelled.
                                messageDialog.setRightClickListener(new CommonDialog.RightClickListener() {
                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        startTestPaper(result);
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                messageDialog.show().show();
                            } else {
                                // A full list, or any filter other than unanswered, opens the
                                // practice screen directly and finishes this one.
                                startTestPaper(result);
                                finish();
                            }
                        } else if (result.ResultCode == 9 && doState == 0) {
                            messageDialog.setShowTitle(true);
                            messageDialog.setCancelable(true);
                            messageDialog.setTitle("重置提示");
                            messageDialog.setContent("考点练习试题已全部作答完毕，" + "是否要重置所有试题为未作答状态？");
                            messageDialog.setContentColor(R.color.textColor9);
                            messageDialog.setLeftButtonText("取消");
                            messageDialog.setRightButtonText("确定");
                            messageDialog.setRightClickListener(new CommonDialog.RightClickListener() {
                                @Override
                                public void onRightClick(Dialog dialog) {
                                    // The reset runs through the presenter with nodeId; its reply
                                    // reaches showResult, which repeats the question request on
                                    // success.
                                    presenter.loadData(nodeId);
                                    dialog.dismiss();
                                }
                            });
                            messageDialog.setLeftClickListener(new CommonDialog.LeftClickListener() {
                                @Override
                                public void onLeftClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                            messageDialog.show().show();
                        } else {
                            // Any other result shows the server's message as a toast.
                            myToast.showMessage("" + result.Message);
                        }
                    } catch (Exception e) {
                        // Parse errors are logged and reported to the user. The loading dialog is
                        // already gone at this point.
                        e.printStackTrace();
                        myToast.showMessage("数据加载失败");
                    }
                }
                break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is done with any result here, including request 100 from the login screen; the
        // user taps start again.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 开始做题
     */
    public void startTestPaper(GetExeciseAllTest result) {
        // A null result opens nothing.
        if (result == null) {
            return;
        }
        // Passes the current doState and lock object, with the title wrapped in a one-element
        // array.
        NewTestPaperActivity.start(this, result, null, null, 9, PracticeType.TESTPOINTPRACTICE, testPaperLockBean, 0, doState, new String[]{title});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is released and the observable unregistered under the same key used in
        // subscribeLockEvent, so the bus no longer holds this activity's callback.
        if (lockEventSubscription != null) {
            lockEventSubscription.unsubscribe();
        }
        RxBus.getInstance().unregister("test_point_lock_success", lockEventObservable);
        SysApplication.getInstance().removeActivity(this);
    }

    @Override
    public void showResult(BaseBean baseBean) {
        // Callback for the reset request: ResultCode 0 fetches a fresh question set with the
        // current filters, anything else shows the server message.
        if (baseBean.ResultCode == 0) {
            requestRandomQuestions();
        } else {
            showToast(baseBean.Message);
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Null until initViews creates it.
        return presenter;
    }
}
