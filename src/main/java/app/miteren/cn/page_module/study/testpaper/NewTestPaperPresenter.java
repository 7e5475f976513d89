/*
 * Drives a test-paper answering screen: it turns paper-rule or exercise responses into
 * position-keyed question beans, restores earlier answers, scores and tallies them, and sends
 * collect, mark, answer, progress and submit requests whose replies are routed back to the
 * attached view. Most per-question state lives in the static NewTestPaperActivity.userBeans map,
 * read by position from 0 up, so the counting and scoring methods rely on the contiguous positions
 * that createPaperMap and loadNextPage assign. Day or night styling is re-read from the SpUtils
 * "changemode" key each time a dialog is themed. attachView must come first, and openResult must
 * run before any method that shows the submit, result, upgrade or image popups. Each request
 * reassigns the one subscription field, and detachView unsubscribes whatever it holds last before
 * nulling the view.
 */
package app.miteren.cn.page_module.study.testpaper;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetExeciseAllTest;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.GetUserMarkBean;
import app.miteren.cn.bean.GsonTurnStringBean;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.bean.NewTestPaperUserBean;
import app.miteren.cn.bean.NewTestRxBusBean;
import app.miteren.cn.bean.Options;
import app.miteren.cn.bean.Questions;
import app.miteren.cn.bean.ShareFriendBean;
import app.miteren.cn.bean.ShareMiniProgramData;
import app.miteren.cn.bean.UserCanTestCountBean;
import app.miteren.cn.bean.UserCollectGet;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CustomizedProgressBarUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.ImageScalePopupWindow;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.ShareUtils;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;
import app.miteren.cn.utils.UnlockDialog;
import app.miteren.cn.view.ContentDialog;

import cn.miteren.jlyoutiku.R;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One onClick serves every button registered in the init methods, switching on view id, so a new
 * clickable view needs both a setOnClickListener(this) call and a case below.
 */
public class NewTestPaperPresenter implements View.OnClickListener, NewTestPaperContract.Presenter {

    /**
     * Set by attachView and cleared by detachView; errorHandler and the delayed status-3 check in
     * listenRxBus test it for null before use.
     */
    private NewTestPaperContract.View2 view;

    /**
     * Views of the result dialog, looked up once in initResultDialog and filled each time
     * showQuestionAt runs.
     */
    private TextView singleChoiceCountText;
    private TextView singleChoiceText;
    private TextView multiChoiceCountText;
    private TextView multiChoiceText;

    private TextView shortAnswerCountText;
    private TextView shortAnswerText;

    private TextView judgeText;
    private TextView judgeCountText;

    private TextView indefiniteCountText;
    private TextView indefiniteText;

    private TextView fillBlankCountText;
    private TextView fillBlankText;

    private RelativeLayout shortAnswerLayout;
    private RelativeLayout judgeLayout;
    private RelativeLayout fillBlankLayout;
    private RelativeLayout indefiniteLayout;
    private RelativeLayout resultTopLayout;
    private LinearLayout resultLayout;

    //结果对话框
    private TextView accuracyText;
    private TextView accuracyTypeText;
    private TextView resultText;

    /**
     * Built in initResultDialog, shown by showQuestionAt, and dismissed from onClick,
     * dismissResultDialog or detachView.
     */
    private ContentDialog resultDialog;

    /**
     * Per-type accuracy bars; showQuestionAt sets each to a 0 to 100 percentage and
     * applyProgressColors themes them.
     */
    private CustomizedProgressBarUtils shortAnswerProgressBar;
    private CustomizedProgressBarUtils judgeProgressBar;
    private CustomizedProgressBarUtils indefiniteProgressBar;
    private CustomizedProgressBarUtils fillBlankProgressBar;

    private TextView singleRightText;
    private TextView singleWrongText;
    private TextView multiRightCountText;
    private TextView multiWrongCountText;
    private CustomizedProgressBarUtils multiProgressBar;
    private CustomizedProgressBarUtils singleProgressBar;

    private TextView shortAnswerTrueText;
    private TextView shortAnswerFalseText;
    /**
     * Result-dialog buttons; their background and text colour are re-themed on every
     * showQuestionAt call.
     */
    TextView finishTestButton;
    TextView answerSheetButton;

    //提交对话框
    private ContentDialog submitDialog;
    /**
     * Set by setCurrentPosition and cleared when the submit dialog is dismissed; while true, the
     * cancel button only closes the dialog and the confirm button always takes the showNetError
     * path.
     */
    private boolean isSubmitPending = false;
    public int submitState = 0;// 为1时提交对话框用于重新测试

    /**
     * Settings popup for day/night mode and font size, built in initStartTestPopup and shown by
     * showStartPopup.
     */
    private PopupWindow startTestPopup;
    LinearLayout dayLayout;
    LinearLayout upSelectLayout;
    LinearLayout downSelectLayout;

    /**
     * Created with outside-touch cancelling off; setSectionProgress shows it and swallows every
     * key so it cannot be closed with back.
     */
    private ContentDialog upgradeDialog;
    TextView daySelectText;
    TextView nightSelectText;
    TextView settingText;

    private View daySelectView;
    ImageView testSizeImage;
    ImageView upSelectImage;
    ImageView downSelectImage;

    // 自定义提示对话框
    private DialogPrompt promptDialog;
    /**
     * Both dialogs are built in openResult and nulled in detachView; setSectionProgress uses them
     * when its first argument is 1.
     */
    private UnlockDialog dialogHelper;
    private TextView upgradeContentText;
    /**
     * Reassigned by every request and by listenRxBus, so only the most recent subscription is
     * reachable from detachView.
     */
    private Subscription subscription;
    /**
     * Holds the 500 ms delay started for RxBus status 3; unsubscribed in detachView.
     */
    private Subscription timerSubscription;

    //请求分页
    private int pageNumber = 2;
    private int pageSize = 30;

    /**
     * Request failures are logged, and the loading indicator is hidden.
     */
    Action1<Throwable> errorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            if (view != null) {
                view.hideLoading();
            }
        }
    };
    /**
     * Created in openResult; showImagePopup resets and reuses it for each image.
     */
    private ImageScalePopupWindow imagePopup;
    private TextView submitContentText;
    private TextView submitCancelText;
    private TextView submitConfirmText;
    private ImageView dialogCloseImage;
    private View submitDivider;

    /**
     * The single running countdown; selectQuestion cancels it before replacing it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Registered under the "NewTestPaPerFragment" tag in listenRxBus and unregistered under the
     * same tag in detachView.
     */
    private Observable<NewTestRxBusBean> rxBusObservable;

    /**
     * Per-type totals and right/wrong tallies; countStatus zeroes and recomputes all of them from
     * userBeans before showQuestionAt reads them.
     */
    private int singleTotal = 0;
    private int singleRight = 0;
    private int singleWrong = 0;
    private int multiTotal = 0;
    private int multiRight = 0;
    private int multiWrong = 0;

    private int shortAnswerTotal = 0;
    private int shortAnswerRight = 0;
    private int shortAnswerWrong = 0;
    private int judgeTotal = 0;
    private int judgeRight = 0;
    private int judgeWrong = 0;
    private int indefiniteTotal = 0;
    private int indefiniteRight = 0;
    private int indefiniteWrong = 0;
    private int fillBlankTotal = 0;
    private int fillBlankRight = 0;
    private int fillBlankWrong = 0;

    /**
     * Passed to AppHelper.requestChapterUnlock by requestExamData; stays 2 unless
     * setQuestionSource changes it.
     */
    private int questionSource = 2;


    @Override
    public void attachView(BaseView baseView) {
        this.view = (NewTestPaperContract.View2) baseView;
    }

    @Override
    public void detachView() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        if (timerSubscription != null) {
            timerSubscription.unsubscribe();
        }

        if(rxBusObservable != null){
            RxBus.getInstance().unregister("NewTestPaPerFragment",rxBusObservable);
        }

        if(resultDialog != null && resultDialog.isShowing()){
            resultDialog.dismiss();
        }

        promptDialog = null;
        dialogHelper = null;
        // Cancelling the timer before nulling view stops further onTick calls from reaching
        // setScore on a null view.
        cancelCountdown();
        this.view = null;
    }

    @Override
    public void openPaper(Activity mContext) {
        // A missing "changemode" value counts as "day"; any other stored string selects night.
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (!themeMode.equals("day")) {
            mContext.setTheme(R.style.MyThemeNight);
        }
    }

    @Override
    public NewTestPaPerMapBean createPaperMap(GetPaperRuleQuestionsInfo bean, GetExeciseAllTest getExeciseAllTest) {
        NewTestPaPerMapBean newTestPaPerMapBean = new NewTestPaPerMapBean();
        final Map<Integer, NewTestPaperUserBean> titleIDMap = new HashMap<>();
        final HashMap<String, NewTestPaperUserBean> questionMap = new HashMap<>();

        // Running position shared by every rule and every material, so positions stay contiguous
        // from 0 across the whole paper.
        int questionIndex = 0;
        if (bean != null && bean.Data != null && bean.Data.PaperRuleQuestions != null) {
            for (int i = 0; i < bean.Data.PaperRuleQuestions.size(); i++) {
                GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions paperRuleQuestion = bean.Data.PaperRuleQuestions.get(i);
                if (paperRuleQuestion != null) {
                    float score = 0.0F;
                    float everyScore = 0.0F;
                    // A plain value such as "2" yields score 2 and everyScore 0. A value such as
                    // "2|0.5" fails the first parse, then splits into score 2 and per-option score
                    // 0.5. A null value throws in both tries and leaves both at 0.
                    try {
                        score = Float.parseFloat(paperRuleQuestion.PaperRule.QuestionsScore);
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            String[] split = paperRuleQuestion.PaperRule.QuestionsScore.split("\\|");
                            score = Float.parseFloat(split[0]);
                            everyScore = Float.parseFloat(split[1]);//每个选项的分数
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Zero, negative or unparsable scores all become 1, so every question is worth
                    // something in computeScore.
                    if (score <= 0) {
                        score = 1;
                    }
                    //主体题干
                    questionIndex = addQuestions(null, paperRuleQuestion.Questions, questionIndex, score, everyScore, titleIDMap, questionMap);
                    //添加材料分析题
                    if (paperRuleQuestion.Materials != null) {
                        // Material questions follow the rule's own questions and inherit the same
                        // score and per-option score.
                        for (int j = 0; j < paperRuleQuestion.Materials.size(); j++) {
                            GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials materials = paperRuleQuestion.Materials.get(j);
                            questionIndex = addQuestions(materials, materials.Questions, questionIndex, score, everyScore, titleIDMap, questionMap);
                        }
                    }
                }
            }
        } else if (getExeciseAllTest != null && getExeciseAllTest.Data != null) {
            for (int i = 0; i < getExeciseAllTest.Data.size(); i++) {
                Questions questions = getExeciseAllTest.Data.get(i);
                NewTestPaperUserBean newTestPaperUserBean = new NewTestPaperUserBean();
                newTestPaperUserBean.setQuestions(questions);
                newTestPaperUserBean.setCurrentPosition(i);
                String answerName = joinRightOptions(questions.Options);
                newTestPaperUserBean.setRightChoice(answerName);
                titleIDMap.put(i, newTestPaperUserBean);
            }
        }
        newTestPaPerMapBean.setUserTestInfoList(titleIDMap);
        newTestPaPerMapBean.setTestIDInfoList(questionMap);
        return newTestPaPerMapBean;
    }

    /**
     * Joins the names of options flagged IsRight == 1 in list order with commas; options A(right),
     * B, C(right) give "A,C", and a null or all-wrong list gives "".
     */
    private String joinRightOptions(List<Options> options) {
        String answerName = "";
        if (options != null) {
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).IsRight == 1) {
                    answerName = answerName + (TextUtils.isEmpty(answerName) ? options.get(j).Name : "," + options.get(j).Name);
                }
            }
        }
        return answerName;
    }

    /**
     * size is the first free position; each question takes the next one and the position after the
     * last is returned, so size 5 with three questions fills 5, 6, 7 and returns 8. A repeated
     * question ID replaces the earlier bean in questionMap while titleIDMap keeps both.
     */
    public int addQuestions(GetPaperRuleQuestionsInfo.Data.PaperRuleQuestions.Materials materials, List<Questions> questionList, int size, float score, float everyScore, Map<Integer, NewTestPaperUserBean> titleIDMap, Map<String, NewTestPaperUserBean> questionMap) {
        for (int i = 0; i < questionList.size(); i++) {
            Questions questions = questionList.get(i);
            NewTestPaperUserBean newTestPaperUserBean = new NewTestPaperUserBean();
            newTestPaperUserBean.setQuestions(questions);
            newTestPaperUserBean.setMaterials(materials);
            newTestPaperUserBean.setCurrentPosition(size);
            newTestPaperUserBean.setScore(score);
            newTestPaperUserBean.setEveryOptionScore(everyScore);
            String answerName = joinRightOptions(questions.Options);
            newTestPaperUserBean.setRightChoice(answerName);
            titleIDMap.put(size, newTestPaperUserBean);
            questionMap.put(questions.ID, newTestPaperUserBean);
            size++;
        }
        return size;
    }

    @Override
    public Map<Integer, NewTestPaperUserBean> parseLastDetail(NewTestPaPerMapBean map, GetLastDetail lastBean) {
        Map<Integer, NewTestPaperUserBean> titleIDMap = map.getUserTestInfoList();
        //将本地存储的数据刷新
        if (lastBean.Data != null && lastBean.Data.QuestionHistorys != null) {
            Map<String, NewTestPaperUserBean> questionMap = map.getTestIDInfoList();
            for (int i = 0; i < lastBean.Data.QuestionHistorys.size(); i++) {
                GetLastDetail.Data.QuestionHistorys history = lastBean.Data.QuestionHistorys.get(i);
                NewTestPaperUserBean mapItem = questionMap.get(history.QuestionID);
                if (mapItem != null) {
                    // The ID map and position map share bean objects, so the lookup by stored
                    // position reaches the same bean that was found by ID.
                    titleIDMap.get(mapItem.getCurrentPosition()).setUserChoice(history.UserOptionsName);
                }
            }
        }
        return titleIDMap;
    }

    @Override
    public void selectQuestion(int score) {
        cancelCountdown();
        countDownTimer = new CountDownTimer(score * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setScore((int) millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The final value sent to the view is always 0, since the last onTick can land
                // before the timer reaches zero.
                view.setScore(0);
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing if no timer was ever started; the field keeps the cancelled timer until
     * selectQuestion replaces it.
     */
    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showQuestionTip(Activity mContext, Questions questions, View shareButton) {
        // The regex removes every whitespace run and every asterisk, so "<p>A * b</p>" becomes
        // "Ab"; a null Content becomes the text "null" through the string concatenation.
        String questionResult = Html.fromHtml("" + questions.Content).toString().replaceAll("[\\s*]+", "");
        DebugLog.logInfo("html转化之后::" + questionResult);

        ShareFriendBean shareFriendBean = new ShareFriendBean(mContext, "我正在" + UIUtils.getString(R.string.app_name) + "刷题，快来帮我看看这道题吧！", questionResult.trim(), "http://wap.tiku.example/TikuPractice/OnePractice?id=" + questions.ID, null, AppConstants.statusThree, questions.ID, questionResult.trim());
        shareFriendBean.setMiniProgramData(new ShareMiniProgramData(AppConstants.statusThree, questions.ID, null, null, null, null, -1));
        Map<String, String> parms = new HashMap<>();
        parms.put("Question_Id", questions.ID);
        parms.put("Question_content", questionResult.trim());
        ShareUtils.shareWithViewAndCode(shareFriendBean, parms, 2, shareButton, "", 1);
    }

    /**
     * When the bean's collect status is 0 the server is asked and the view gets 2 on ResultCode 0
     * or 1 otherwise; any other stored status is passed straight to setTotal.
     */
    public void collectQuestion(int finalPosition) {
        NewTestPaperUserBean userTestInfo = NewTestPaperActivity.userBeans.get(finalPosition);
        if (userTestInfo.getUserCollectStatus() == 0) {
            subscription = ApiRequests.collectQuestion(userTestInfo.getQuestions().ID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Result<String>>() {
                        @Override
                        public void call(Result<String> retrofitResult) {
                            UserCollectGet userCollectInfo = new Gson().fromJson(retrofitResult.response().body(), UserCollectGet.class);
                            if (userCollectInfo.ResultCode == 0) {
                                view.setTotal(finalPosition, 2);
                            } else {
                                view.setTotal(finalPosition, 1);
                            }
                        }
                    }, errorHandler);
        } else {
            view.setTotal(finalPosition, userTestInfo.getUserCollectStatus());
        }
    }

    /**
     * Only ResultCode 0 and 9 change the bean, to mark states 1 and 2 respectively; any other code
     * leaves it unchanged.
     */
    public void markQuestion(String markData, int position) {
        subscription = ApiRequests.markQuestion(GsonTurnStringBean.markQuestion(markData))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        DebugLog.logInfo("标记章节：" + retrofitResult.response().body());
                        GetUserMarkBean userMarkBean = new Gson().fromJson(retrofitResult.response().body(), GetUserMarkBean.class);
                        if (userMarkBean.ResultCode == 0) {
                            NewTestPaperActivity.userBeans.get(position).setIsMarkQuestion(1);
                        } else if (userMarkBean.ResultCode == 9) {
                            NewTestPaperActivity.userBeans.get(position).setIsMarkQuestion(2);
                        }
                    }
                }, errorHandler);
    }

    @Override
    public void updateCollect(int position, NewTestPaperUserBean itemBean, int collectType) {
        subscription = ApiRequests.updateCollect(collectType, GsonTurnStringBean.webUserCollectInfo(itemBean.getQuestions()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        view.hideLoading();
                        UserCollectGet userCollectInfo = new Gson().fromJson(retrofitResult.response().body(), UserCollectGet.class);
                        int collectStatus = 2;
                        if (collectType == 2) {
                            if (userCollectInfo.ResultCode == 0) {
                                view.showToast("取消收藏成功...");
                                collectStatus = 1;
                            } else {
                                view.showToast("取消失败，请检查网络");
                                collectStatus = 0;
                            }
                        } else if (userCollectInfo.ResultCode == 0) {
                            view.showToast("收藏成功...");
                        } else {
                            view.showToast("收藏失败，请检查网络");
                            collectStatus = 0;
                        }
                        view.setTotal(position, collectStatus);
                    }
                }, errorHandler);
    }

    @Override
    public void setQuestionMarked(int finalPosition, boolean isCreate) {
        NewTestPaperUserBean userTestInfo = NewTestPaperActivity.userBeans.get(finalPosition);
        if (!userTestInfo.isShowAnswer()) {
            userTestInfo.setShowAnswer(true);
        } else {
            if (isCreate) {
                view.showToast("正在查看试卷解析~~");
            } else {
                userTestInfo.setShowAnswer(false);
            }
        }
        RxBus.getInstance().post("NewTestPaPerFragment" + finalPosition);
        view.setCurrentIndex(finalPosition);
    }

    @Override
    public void restoreProgress(GetLastDetail lastBean, int paperIndex, int paperId) {
        view.showLoading();
        subscription = ApiRequests.submitPaperProgress(lastBean, paperIndex, paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        DebugLog.logInfo("下次继续:" + stringResult.response().body());
                        view.finishThisActivity(404);
                    }
                }, errorHandler);
    }

    @Override
    public void setSectionProgress(int indexPosition, int index) {
        if (indexPosition == 0) {
            // Without openResult having run, upgradeDialog is null and the whole 0 branch is
            // skipped, including setPageIndex.
            if (upgradeDialog != null) {
                view.setPageIndex(index);
                // 999 only swaps the dialog text; setPageIndex has already received it as the page
                // index.
                if (index == 999) {
                    if (upgradeContentText != null) {
                        upgradeContentText.setText("视频解析免费学习次数已用完，请升级答题服务获取更多学习权限");
                    }
                }
                if (AppUtils.isOpenMemberService() && !AppUtils.isMember()) {
                    view.stopTimer();
                    return;
                } else {
                    upgradeDialog.show();
                    // Returning true consumes every key, so back cannot close the dialog and only
                    // its buttons, handled in onClick, act on it.
                    upgradeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            //拦截返回键
                            return true;
                        }
                    });
                }
            }
        } else if (indexPosition == 1) {
            // Index 0 confirms the prompt dialog, index 1 may show the unlock dialog, and any
            // other index does nothing.
            if (index == 0) {
                promptDialog.onConfirm();
            } else if (index == 1) {
                if (AppUtils.isOpenMemberService() && !AppUtils.isMember()) {
                    view.stopTimer();
                    return;
                } else {
                    dialogHelper.showDialog();
                }
            }
        }
    }

    @Override
    public void loadPaperTitle(String paperId) {
        view.showLoading();
        subscription = ApiRequests.getPaperQuestion(paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        view.hideLoading();
                        String body = retrofitResult.response().body();
                        DebugLog.logInfo("提交结果:" + body);
                        GetResultInfo resultInfo = new Gson().fromJson(body, GetResultInfo.class);
                        if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE) {
                            if (resultInfo == null) {
                                view.showToast("未知错误");
                            } else {
                                view.showResult(resultInfo);
                            }
                        } else if (NewTestPaperActivity.practiceType == PracticeType.PRACTICE) {
                            view.onSubmit();
                        } else if (NewTestPaperActivity.practiceType == PracticeType.MOCK) {
                            view.finishPage();
                        }
                    }
                }, errorHandler);
    }

    @Override
    public void openResult(Activity mContext) {
        imagePopup = new ImageScalePopupWindow();
        promptDialog = new DialogPrompt(mContext, 1);
        dialogHelper = new UnlockDialog(mContext, 2, 5, null, 1);
        initUpgradeDialog(mContext);
        initStartTestPopup();
        initSubmitDialog(mContext);
        initResultDialog(mContext);
    }

    /**
     * The same dialog serves setSectionProgress for every index; only its content text is changed
     * later, and only for index 999.
     */
    private void initUpgradeDialog(Activity mContext) {
        //升级的弹框
        View upgradeView = UIUtils.inflate(R.layout.upgrade_dialog);
        upgradeDialog = new ContentDialog(mContext, R.style.customDialog, upgradeView);
        upgradeDialog.setCanceledOnTouchOutside(false);
        upgradeContentText = upgradeView.findViewById(R.id.upgrade_dialog_content);
        upgradeView.findViewById(R.id.upgrade_now).setOnClickListener(this);
        upgradeView.findViewById(R.id.upgrade_cancel).setOnClickListener(this);
        // Hiding the close icon leaves the two buttons as the only way out, matching the key
        // listener set in setSectionProgress.
        upgradeView.findViewById(R.id.upgrade_cancel_iv).setVisibility(View.GONE);
    }

    /**
     * Builds the full-screen settings popup; its theme is read once here and later kept in step by
     * the day/night cases in onClick.
     */
    private void initStartTestPopup() {
        //答题设置弹框
        View startView = View.inflate(UIUtils.getContext(), R.layout.activity_starttest_popwindown, null);
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        startTestPopup = new PopupWindow(startView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            public void showAsDropDown(View anchor) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect visibleFrame = new Rect();
                    anchor.getGlobalVisibleRect(visibleFrame);
                    int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                    setHeight(height);
                }
                super.showAsDropDown(anchor);
            }
        };
        daySelectText = startView.findViewById(R.id.day_select);
        daySelectView = startView.findViewById(R.id.day_select_view);
        nightSelectText = startView.findViewById(R.id.night_select);
        settingText = startView.findViewById(R.id.tv_setting);
        daySelectText.setOnClickListener(this);
        nightSelectText.setOnClickListener(this);
        upSelectLayout = startView.findViewById(R.id.up_select);
        upSelectLayout.setOnClickListener(this);
        downSelectLayout = startView.findViewById(R.id.down_select);
        dayLayout = startView.findViewById(R.id.day_ll);
        downSelectLayout.setOnClickListener(this);
        testSizeImage = startView.findViewById(R.id.testsize_text);
        upSelectImage = startView.findViewById(R.id.up_select_img);
        downSelectImage = startView.findViewById(R.id.down_select_img);
        // The extra area inside the popup only dismisses it.
        startView.findViewById(R.id.starttest_pop_view_tv2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (startTestPopup != null && startTestPopup.isShowing()) {
                    startTestPopup.dismiss();
                }
            }
        });
        // Only the toggle for the other mode is visible, so in day mode the night toggle shows and
        // tapping it switches to night.
        if (themeMode.equals("day")) {
            dayLayout.setBackground(UIUtils.getDrawable(R.drawable.shape_white_bottom_dialog_bg_img));
            upSelectLayout.setBackground(UIUtils.getDrawable(R.drawable.testsize_down1right));
            downSelectLayout.setBackground(UIUtils.getDrawable(R.drawable.testsize_up1_left));
            daySelectText.setVisibility(View.GONE);
            nightSelectText.setVisibility(View.VISIBLE);
            nightSelectText.setTextColor(UIUtils.getColor(R.color.textColor6));
            settingText.setTextColor(UIUtils.getColor(R.color.textColor6));
            testSizeImage.setImageResource(R.drawable.testsize_text);
            upSelectImage.setImageResource(R.drawable.testsize_up1);
            downSelectImage.setImageResource(R.drawable.testsize_down1);
            daySelectView.setBackgroundColor(UIUtils.getColor(R.color.colorEE));
        } else {
            dayLayout.setBackground(UIUtils.getDrawable(R.drawable.share_dialog_back_shape_night));
            upSelectLayout.setBackground(UIUtils.getDrawable(R.drawable.testsize_down1righ_night));
            downSelectLayout.setBackground(UIUtils.getDrawable(R.drawable.testsize_up1_left_night));
            daySelectText.setVisibility(View.VISIBLE);
            nightSelectText.setVisibility(View.GONE);
            nightSelectText.setTextColor(UIUtils.getColor(R.color.color_6c));
            settingText.setTextColor(UIUtils.getColor(R.color.color_6c));
            testSizeImage.setImageResource(R.drawable.testsize_text_night);
            upSelectImage.setImageResource(R.drawable.testsize_up1_night);
            downSelectImage.setImageResource(R.drawable.testsize_down1_night);
            daySelectView.setBackgroundColor(UIUtils.getColor(R.color.textColor3));
        }
    }

    /**
     * One submit dialog is reused for the exit, submit and retest prompts; each caller sets its
     * texts through setSubmitDialogText before showing it.
     */
    private void initSubmitDialog(Activity mContext) {
        //提交对话框
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        View dialogView = UIUtils.inflate(R.layout.submit_dialog);
        submitContentText = dialogView.findViewById(R.id.submit_dialog_content);
        submitCancelText = dialogView.findViewById(R.id.submit_cancel);
        submitDivider = dialogView.findViewById(R.id.submit_view2);
        submitConfirmText = dialogView.findViewById(R.id.submit_submit);
        // The first divider and the second divider stay hidden in both themes.
        dialogView.findViewById(R.id.submit_dialog_view).setVisibility(View.GONE);
        submitDivider.setVisibility(View.GONE);
        submitCancelText.setOnClickListener(this);
        submitConfirmText.setOnClickListener(this);

        dialogCloseImage = dialogView.findViewById(R.id.login_dialog_cancel);
        dialogCloseImage.setOnClickListener(this);
        submitDialog = new ContentDialog(mContext, R.style.customDialog, dialogView);
        if (themeMode.equals("day")) {
            dialogView.setBackground(UIUtils.getDrawable(R.drawable.dialog_bg));
            // In day mode the cancel and confirm button styles depend on AppUtils.getZTKApp; night
            // mode uses one style either way.
            submitCancelText.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.ask_commit_bg) : UIUtils.getDrawable(R.drawable.living_back_online_consult_bg));
            submitCancelText.setTextColor(AppUtils.getZTKApp() ? UIUtils.getColor(R.color.ztk_new_test_paper) : UIUtils.getColor(R.color.colorAccount));
            submitConfirmText.setBackground(AppUtils.getZTKApp() ? UIUtils.getDrawable(R.drawable.shape_question_btn) : UIUtils.getDrawable(R.drawable.custom_tab_item_line_shape));
            submitConfirmText.setTextColor(UIUtils.getColor(R.color.white));

            submitContentText.setTextColor(UIUtils.getColor(R.color.color_26));
            dialogCloseImage.setImageResource(R.mipmap.dialog_close_icon_dark);
            submitDivider.setBackgroundColor(UIUtils.getColor(R.color.colorEE));
        } else {
            dialogView.setBackground(UIUtils.getDrawable(R.drawable.dialog_bg_night));
            submitCancelText.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg_night));
            submitCancelText.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
            submitConfirmText.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            submitConfirmText.setTextColor(UIUtils.getColor(R.color.color_b0));
            dialogCloseImage.setImageResource(R.mipmap.dialog_close_icon_dark_night);
            submitDivider.setBackgroundColor(UIUtils.getColor(R.color.textColor3));
            submitContentText.setTextColor(UIUtils.getColor(R.color.color_b0));
        }
        // Any dismissal clears both flags, so a pending-submit or retest mode lasts only for one
        // showing of the dialog.
        submitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isSubmitPending = false;
                submitState = 0;
            }
        });
    }

    /**
     * Only looks up the result views and wires the three buttons; all text, colours and row
     * visibility are set later by showQuestionAt.
     */
    private void initResultDialog(Activity mContext) {
        //结果对话框
        View resultView = UIUtils.inflate(R.layout.test_result_dialog);
        accuracyText = resultView.findViewById(R.id.accurary_test_dialog);
        accuracyTypeText = resultView.findViewById(R.id.accurary_test_dialog_type);
        singleRightText = resultView.findViewById(R.id.dialog_single_choice_true);
        singleWrongText = resultView.findViewById(R.id.dialog_single_choice_false);
        multiRightCountText = resultView.findViewById(R.id.dialog_mul_choice_true);
        multiWrongCountText = resultView.findViewById(R.id.dialog_mul_choice_false);
        shortAnswerTrueText = resultView.findViewById(R.id.dialog_shortanswer_true);
        shortAnswerFalseText = resultView.findViewById(R.id.dialog_shortanswer_false);
        singleChoiceCountText = resultView.findViewById(R.id.exe_dan_select_num);
        multiChoiceCountText = resultView.findViewById(R.id.exe_duo_select_num);
        shortAnswerCountText = resultView.findViewById(R.id.exe_zhu_select_num);
        singleChoiceText = resultView.findViewById(R.id.exe_dan_select);
        multiChoiceText = resultView.findViewById(R.id.exe_duo_select);
        shortAnswerText = resultView.findViewById(R.id.exe_zhu_select);
        judgeText = resultView.findViewById(R.id.exe_pan_select);
        judgeCountText = resultView.findViewById(R.id.exe_pan_select_num);
        resultText = resultView.findViewById(R.id.exexise_result_tv);
        indefiniteText = resultView.findViewById(R.id.exe_buding_select);
        indefiniteCountText = resultView.findViewById(R.id.exe_buding_select_num);
        fillBlankText = resultView.findViewById(R.id.exe_kong_select);
        fillBlankCountText = resultView.findViewById(R.id.exe_kong_select_num);
        shortAnswerLayout = resultView.findViewById(R.id.exe_zhu_rl);
        judgeLayout = resultView.findViewById(R.id.exe_pan_rl);
        fillBlankLayout = resultView.findViewById(R.id.exe_kong_rl);
        indefiniteLayout = resultView.findViewById(R.id.exe_buding_rl);
        resultLayout = resultView.findViewById(R.id.accurary_test_ll);
        resultTopLayout = resultView.findViewById(R.id.accurary_test_top_rl);
        singleProgressBar = resultView.findViewById(R.id.exe_result_pb_dan);
        multiProgressBar = resultView.findViewById(R.id.exe_result_pb_duo);
        shortAnswerProgressBar = resultView.findViewById(R.id.exe_result_pb_zhu);
        judgeProgressBar = resultView.findViewById(R.id.exe_result_pb_pan);
        indefiniteProgressBar = resultView.findViewById(R.id.exe_result_pb_buding);
        fillBlankProgressBar = resultView.findViewById(R.id.exe_result_pb_kong);
        answerSheetButton = resultView.findViewById(R.id.start_all_look_answersheet);
        answerSheetButton.setOnClickListener(this);
        finishTestButton = resultView.findViewById(R.id.start_all_teset_finish);
        finishTestButton.setOnClickListener(this);
        resultView.findViewById(R.id.cancle_dialog).setOnClickListener(this);
        resultDialog = new ContentDialog(mContext, R.style.customDialog, resultView);
        resultDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Returns 2 while the dialog is in retest mode, which takes priority; otherwise 1 for EXAMINE,
     * PRACTICE and MOCK, and 0 for any other practice type.
     */
    public int getSubmitMode() {
        if (submitState == 1) {
            return 2;
        }
        if (NewTestPaperActivity.practiceType == PracticeType.EXAMINE || NewTestPaperActivity.practiceType == PracticeType.PRACTICE || NewTestPaperActivity.practiceType == PracticeType.MOCK) {
            return 1;
        }
        return 0;
    }

    /**
     * true closes at once with code 404. Otherwise in mode 1 the cancel button reads "continue
     * next time" and leads to hideEmptyView in onClick; in other modes the cancel button is the
     * exit, which finishes the screen, while the confirm button only closes the dialog.
     */
    public void confirmExit(boolean mState) {
        if (mState) {
            view.finishThisActivity(404);
        } else {
            if (getSubmitMode() == 1) {
                dialogCloseImage.setVisibility(View.VISIBLE);
                setSubmitDialogText("您有题目尚未完成，确认交卷吗？", "下次继续", "交卷");
            } else {
                setSubmitDialogText("您确认要退出答题吗？", "确认退出", "再做一会");
                // INVISIBLE rather than GONE keeps the close icon's space in the layout while
                // hiding it.
                dialogCloseImage.setVisibility(View.INVISIBLE);
            }
            submitDialog.show();
        }
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        isSubmitPending = true;
        if (submitDialog != null) {
            if (currentPosition == 1) {
                setSubmitDialogText("您有题目尚未完成，确认交卷吗？", "取消", "交卷");
            } else {
                setSubmitDialogText("终于答完最后一道题啦~", "检查一遍", "交卷");
            }
            dialogCloseImage.setVisibility(View.VISIBLE);
            submitDialog.show();
        }
    }

    /**
     * The type is stored whatever it is, but only type 1 shows the dialog; confirming then starts
     * the timer through mode 2 and either button resets submitState to 0.
     */
    public void showRetestDialog(int type) {
        this.submitState = type;
        if (submitDialog != null) {
            if (type == 1) {
                setSubmitDialogText("答题记录将被清空，确定重新测试吗？", "继续答题", "重新测试");
                submitDialog.show();
            }
        }
    }

    @Override
    public void saveAnswer(String useTime) {
        view.showLoading();
        subscription = ApiRequests.getPaperDetail(GsonTurnStringBean.resetExamineData(useTime))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        view.hideLoading();
                        UserCanTestCountBean userCanTestCount = new Gson().fromJson(retrofitResult.response().body(), UserCanTestCountBean.class);
                        if (userCanTestCount.ResultCode == 0) {
                            view.showAnswerSheet(userCanTestCount.IsStartUpGrades, userCanTestCount.UpGradesType, userCanTestCount.UpGradesUserType, userCanTestCount.TestCount);
                        } else {
                            view.showToast("" + userCanTestCount.Message);
                        }
                    }
                }, errorHandler);
    }

    @Override
    public void showQuestionAt(int size) {
        // Recounting first makes the dialog reflect the answers currently in userBeans rather than
        // those of an earlier call.
        countStatus();
        double count = singleRight + multiRight + shortAnswerRight + judgeRight + indefiniteRight + fillBlankRight;
        double d = count * 1.0 / size;
        // Only the single, multiple and short-answer rows get separate right and wrong texts; the
        // other types show just the right/total text set below.
        singleRightText.setText(singleRight + "/" + singleTotal);
        singleWrongText.setText(singleWrong + "/" + singleTotal);
        multiRightCountText.setText(multiRight + "/" + multiTotal);
        multiWrongCountText.setText(multiWrong + "/" + multiTotal);
        shortAnswerTrueText.setText(shortAnswerRight + "/" + shortAnswerTotal);
        shortAnswerFalseText.setText(shortAnswerWrong + "/" + shortAnswerTotal);

        accuracyText.setText(Html.fromHtml("您本次答题正确率为<big><big>" + UIUtils.getDoubleTwo(d) + "</big></big>%"));
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (themeMode.equals("day")) {
            singleChoiceText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            multiChoiceText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            shortAnswerText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            judgeText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            fillBlankText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            indefiniteText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            accuracyText.setTextColor(UIUtils.getColor(R.color.white));
            accuracyTypeText.setTextColor(UIUtils.getColor(R.color.color_c3));
            answerSheetButton.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg));
            answerSheetButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper));
            resultText.setTextColor(UIUtils.getColor(R.color.textColorB5));
            resultText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.line_left_1), null, UIUtils.getDrawable(R.drawable.ling_right_1), null);
            finishTestButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn));
            finishTestButton.setTextColor(UIUtils.getColor(R.color.white));
            resultLayout.setBackground(UIUtils.getDrawable(R.drawable.test_result_bg));
            resultTopLayout.setBackground(UIUtils.getDrawable(R.drawable.accurary_test_bg_top));
        } else {
            singleChoiceText.setTextColor(UIUtils.getColor(R.color.color_b0));
            multiChoiceText.setTextColor(UIUtils.getColor(R.color.color_b0));
            shortAnswerText.setTextColor(UIUtils.getColor(R.color.color_b0));
            judgeText.setTextColor(UIUtils.getColor(R.color.color_b0));
            fillBlankText.setTextColor(UIUtils.getColor(R.color.color_b0));
            indefiniteText.setTextColor(UIUtils.getColor(R.color.color_b0));
            resultText.setTextColor(UIUtils.getColor(R.color.textColor6));
            accuracyText.setTextColor(UIUtils.getColor(R.color.color_7f));
            accuracyTypeText.setTextColor(UIUtils.getColor(R.color.color_7f));
            resultText.setCompoundDrawables(UIUtils.getDrawable(R.drawable.ling_left_1_night), null, UIUtils.getDrawable(R.drawable.ling_right_1_night), null);
            answerSheetButton.setBackground(UIUtils.getDrawable(R.drawable.ask_commit_bg_night));
            answerSheetButton.setTextColor(UIUtils.getColor(R.color.ztk_new_test_paper_night));
            finishTestButton.setBackground(UIUtils.getDrawable(R.drawable.shape_question_btn_night));
            finishTestButton.setTextColor(UIUtils.getColor(R.color.color_b0));
            resultLayout.setBackground(UIUtils.getDrawable(R.drawable.test_result_bg_night));
            resultTopLayout.setBackground(UIUtils.getDrawable(R.drawable.accurary_test_bg_top_night));
        }
        singleChoiceCountText.setText(Html.fromHtml(buildCountHtml(singleRight, singleTotal)));
        multiChoiceCountText.setText(Html.fromHtml(buildCountHtml(multiRight, multiTotal)));
        shortAnswerCountText.setText(Html.fromHtml(buildCountHtml(shortAnswerRight, shortAnswerTotal)));
        judgeCountText.setText(Html.fromHtml(buildCountHtml(judgeRight, judgeTotal)));
        fillBlankCountText.setText(Html.fromHtml(buildCountHtml(fillBlankRight, fillBlankTotal)));
        indefiniteCountText.setText(Html.fromHtml(buildCountHtml(indefiniteRight, indefiniteTotal)));

        // Percentages from 0 to 100, so 3 right of 4 gives 75; the zero check returns 0 instead of
        // evaluating 0/0, which would be NaN for floats.
        singleProgressBar.setCurrentCount((singleRight == 0 | singleTotal == 0) ? 0 : (float) singleRight / (float) singleTotal * 100);
        multiProgressBar.setCurrentCount((multiRight == 0 | multiTotal == 0) ? 0 : (float) multiRight / (float) multiTotal * 100);
        shortAnswerProgressBar.setCurrentCount((shortAnswerRight == 0 | shortAnswerTotal == 0) ? 0 : (float) shortAnswerRight / (float) shortAnswerTotal * 100);
        judgeProgressBar.setCurrentCount((judgeRight == 0 | judgeTotal == 0) ? 0 : (float) judgeRight / (float) judgeTotal * 100);
        indefiniteProgressBar.setCurrentCount((indefiniteRight == 0 | indefiniteTotal == 0) ? 0 : (float) indefiniteRight / (float) indefiniteTotal * 100);
        fillBlankProgressBar.setCurrentCount((fillBlankRight == 0 | fillBlankTotal == 0) ? 0 : (float) fillBlankRight / (float) fillBlankTotal * 100);

        // Rows for these four types are hidden when the paper has none of them; the single and
        // multiple choice rows are always shown.
        judgeLayout.setVisibility(judgeTotal > 0 ? View.VISIBLE : View.GONE);
        shortAnswerLayout.setVisibility(shortAnswerTotal > 0 ? View.VISIBLE : View.GONE);
        fillBlankLayout.setVisibility(fillBlankTotal > 0 ? View.VISIBLE : View.GONE);
        indefiniteLayout.setVisibility(indefiniteTotal > 0 ? View.VISIBLE : View.GONE);

        applyProgressColors(singleProgressBar);
        applyProgressColors(multiProgressBar);
        applyProgressColors(shortAnswerProgressBar);
        applyProgressColors(judgeProgressBar);
        applyProgressColors(indefiniteProgressBar);
        applyProgressColors(fillBlankProgressBar);

        resultDialog.show();
    }

    /**
     * Reads the theme on every call, so each bar follows the mode current when the dialog opens.
     */
    public void applyProgressColors(CustomizedProgressBarUtils mBar) {
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (!themeMode.equals("day")) {
            mBar.setRoundColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));
            mBar.setEndColor(AppUtils.getColor(R.color.ztk_new_test_paper_endColor_night));
            mBar.setStartColor(AppUtils.getColor(R.color.ztk_new_test_paper_night));
        } else {
            mBar.setRoundColor(AppUtils.getColor(R.color.ztk_new_test_paper));
            mBar.setEndColor(AppUtils.getColor(R.color.ztk_new_test_paper_endColor));
            mBar.setStartColor(AppUtils.getColor(R.color.ztk_new_test_paper));
        }
    }

    /**
     * Returns HTML with the right count in the theme colour and "/total" plus the question-count
     * suffix in grey; right 3 and total 10 give "3" coloured and "/10道" grey.
     */
    public String buildCountHtml(int right, int total) {
        String themeMode = (String) SpUtils.get(UIUtils.getContext(), "changemode", "day");
        if (themeMode.equals("day")) {
            return "<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper) + ">" + right + "</font>" + "<font color=#AFB0B5>/" + total + "道</font>";
        } else {
            return "<font color=" + UIUtils.getColor(R.color.ztk_new_test_paper_night) + ">" + right + "</font>" + "<font color=#666666>/" + total + "道</font>";
        }
    }

    /**
     * Sets the message, the cancel button label and the confirm button label, in that order; needs
     * initSubmitDialog to have run.
     */
    public void setSubmitDialogText(String result, String remake, String finalAnswer) {
        submitContentText.setText(result);
        submitCancelText.setText(remake);
        submitConfirmText.setText(finalAnswer);
    }

    public void dismissSubmitDialog() {
        if (submitDialog != null && submitDialog.isShowing()) {
            submitDialog.dismiss();
        }
    }

    public void dismissStartPopup() {
        if (startTestPopup != null && startTestPopup.isShowing()) {
            startTestPopup.dismiss();
        }
    }

    /**
     * Resets the view to an identity matrix with FIT_CENTER and a placeholder so nothing from the
     * previous image carries over, then shows the popup with a spinner before the load starts.
     */
    public void showImagePopup(String imgUrl, View viewById) {
        imagePopup.imageView.setImageMatrix(new Matrix());
        imagePopup.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagePopup.imageView.setImageResource(R.mipmap.u_default);
        imagePopup.progressBar.setVisibility(View.VISIBLE);
        ColorDrawable drawable = new ColorDrawable(0x50000000);
        imagePopup.setBackgroundDrawable(drawable);
        imagePopup.showAsDropDown(viewById);
        // Only completion swaps in the bitmap and hides the spinner; on failure or cancel the
        // placeholder and spinner stay visible.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imagePopup.imageView.setImageBitmap(loadedImage);
                imagePopup.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A background drawable is set so outside touches can dismiss the popup, and update applies
     * the focusable and outside-touch changes made after the popup is already showing. Below
     * KITKAT the popup is not shown at all.
     */
    public void showStartPopup(View viewById) {
        if (startTestPopup != null) {
            startTestPopup.setBackgroundDrawable(new ColorDrawable(0));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                startTestPopup.showAsDropDown(viewById);
            }
            startTestPopup.setFocusable(true);
            startTestPopup.setOutsideTouchable(true);
            startTestPopup.update();
        }
    }

    /**
     * Adds each question's score: full score for an exact match, partial credit when every chosen
     * option is in the right answer, and full score for an empty choice whose isRight flag is 1.
     * It reads positions 0 to size-1, relying on the contiguous keys set when the maps are built.
     */
    public float computeScore() {
        float nowScore = 0;
        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
            NewTestPaperUserBean itemBean = NewTestPaperActivity.userBeans.get(i);
            //自己的选择答案不为空
            if (!TextUtils.isEmpty(itemBean.getUserChoice())) {
                //当用户选择和正确答案不相同再进行判断
                if (!itemBean.getUserChoice().equals(itemBean.getRightChoice())) {
                    //当正确选项包含了用户所有选择，给部分分数
                    if (isSubsetOfRight(itemBean.getRightChoice(), itemBean.getUserChoice())) {
                        // Right "A,B,C", choice "A,C", per-option score 0.5 gives 2 x 0.5 = 1.0.
                        // If the product reaches the full score, as 2 x 1 against score 2, it is
                        // cut to score minus one option, here 1, so a partial answer never earns
                        // full marks.
                        int optionCount = 1;
                        if (itemBean.getUserChoice().length() != 1) {
                            String[] userChoiceList = itemBean.getUserChoice().split(",");
                            optionCount = userChoiceList.length;
                        }
                        float tempScore = itemBean.getEveryOptionScore() * optionCount;
                        tempScore = tempScore >= itemBean.getScore() ? itemBean.getScore() - itemBean.getEveryOptionScore() : tempScore;
                        nowScore += tempScore;
                    }
                } else {
                    //用户选中和当前选择是相同
                    nowScore += itemBean.getScore();
                }
            } else {
                if (itemBean.getIsRight() == 1) {
                    nowScore += itemBean.getScore();
                }
            }
        }
        return nowScore;
    }

    /**
     * 当正确选项包含了用户所有选择，给部分分数
     */
    private boolean isSubsetOfRight(String rightChoice, String userChoice) {
        // Containment is a substring check on the joined right answer, so each comma-separated
        // choice passes if its text appears anywhere in that string.
        if (TextUtils.isEmpty(rightChoice) || TextUtils.isEmpty(userChoice)) {
            return false;
        }
        String[] userChoiceList = userChoice.split(",");
        for (int k = 0; k < userChoiceList.length; k++) {
            if (!rightChoice.contains(userChoiceList[k])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Dispatches bus events by status: 1 submits the answer at the event's position and moves
     * there, 2 shows an image title when a URL is present, 3 checks the page after a delay, 4
     * shows a message for the question ID, and 5 goes back.
     */
    public void listenRxBus(int indexTitle, String mQuestionsIndex) {
        rxBusObservable = RxBus.getInstance().observe("NewTestPaPerFragment", NewTestRxBusBean.class);
        subscription = rxBusObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewTestRxBusBean>() {
                    @Override
                    public void call(NewTestRxBusBean bean) {
                        if (bean.getStatus() == 1) {
                            // Chapter and exam IDs are passed as null on this path; the paper
                            // index and question index come from the listenRxBus arguments.
                            submitQuestionAnswer(null, null, NewTestPaperActivity.userBeans.get(bean.getPosition()), indexTitle, mQuestionsIndex);
                            view.setCurrentIndex(bean.getPosition());
                        } else if (bean.getStatus() == 2) {
                            if (!TextUtils.isEmpty(bean.getImageUrl())) {
                                view.showTitle(bean.getImageUrl());
                            }
                        } else if (bean.getStatus() == 3) {
                            final int position = bean.getPosition();
                            // The page is checked again after 500 ms, so the empty view is shown
                            // only if the user is still on that position.
                            timerSubscription = Observable.timer(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Action1<Long>() {
                                        @Override
                                        public void call(Long aLong) {
                                            if (view != null) {
                                                if (view.getPageIndex() == position) {
                                                    view.showEmptyView();
                                                }
                                            }
                                        }
                                    });
                        } else if (bean.getStatus() == 4) {
                            view.showMessage(bean.getQuestionID());
                        } else if (bean.getStatus() == 5) {
                            view.onBack();
                        }
                    }
                }, errorHandler);
    }

    /**
     * The reply is only logged; failures go to errorHandler, which also calls hideLoading although
     * no loading was shown here.
     */
    public void submitQuestionAnswer(String chapterID, String examID, NewTestPaperUserBean itemBean, int indexTitle, String mQuestionsIndex) {
        subscription = ApiRequests.submitQuestionAnswer(chapterID, examID, itemBean, indexTitle, mQuestionsIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        DebugLog.logInfo("提交试题的结果：" + retrofitResult.response().body());
                    }
                }, errorHandler);
    }

    /**
     * New questions take positions after the current userBeans size, so with 30 loaded the next
     * page fills 30 to 59 and pageNumber moves from 2 to 3.
     */
    public void loadNextPage(String firstId, String secondId, int isMember) {
        view.showLoading();
        subscription = ApiRequests.getExamPaper(GsonTurnStringBean.nextPageQuestion(pageNumber, pageSize, isMember, firstId), secondId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> retrofitResult) {
                        view.hideLoading();
                        DebugLog.logInfo("获取到分页数据了:");
                        GetExeciseAllTest getExeciseAllTest = new Gson().fromJson(retrofitResult.response().body(), GetExeciseAllTest.class);
                        if (getExeciseAllTest.Data != null && getExeciseAllTest.Data.size() > 0) {
                            int questionsCount = NewTestPaperActivity.userBeans.size();
                            for (int i = 0; i < getExeciseAllTest.Data.size(); i++) {
                                Questions questions = getExeciseAllTest.Data.get(i);
                                NewTestPaperUserBean newTestPaperUserBean = new NewTestPaperUserBean();
                                newTestPaperUserBean.setQuestions(questions);
                                newTestPaperUserBean.setCurrentPosition(questionsCount + i);
                                String answerName = joinRightOptions(questions.Options);
                                newTestPaperUserBean.setRightChoice(answerName);
                                NewTestPaperActivity.userBeans.put(questionsCount + i, newTestPaperUserBean);
                            }
                            pageNumber++;
                            view.showQuestions(getExeciseAllTest.Data);
                        }
                    }
                }, errorHandler);
    }

    /**
     * Zeroes all eighteen counters and recounts from userBeans. Choice types 1, 2, 3 and 4 count
     * right only on an exact, non-empty match, so unanswered ones count as wrong; types 6 and 7
     * use the isRight flag; any other type is counted nowhere.
     */
    public NewTestPaperTestCountStatusBean countStatus() {
        singleTotal = 0;
        singleRight = 0;
        singleWrong = 0;
        multiTotal = 0;
        multiRight = 0;
        multiWrong = 0;
        judgeTotal = 0;
        judgeRight = 0;
        judgeWrong = 0;
        fillBlankTotal = 0;
        fillBlankRight = 0;
        fillBlankWrong = 0;
        indefiniteTotal = 0;
        indefiniteRight = 0;
        indefiniteWrong = 0;
        shortAnswerTotal = 0;
        shortAnswerRight = 0;
        shortAnswerWrong = 0;
        for (int i = 0; i < NewTestPaperActivity.userBeans.size(); i++) {
            NewTestPaperUserBean newTestPaperUserBean = NewTestPaperActivity.userBeans.get(i);
            if (newTestPaperUserBean.getQuestions().QuestionType == 1) {
                singleTotal++;
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {
                    singleRight++;
                } else {
                    singleWrong++;
                }
            } else if (newTestPaperUserBean.getQuestions().QuestionType == 2) {
                multiTotal++;
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {
                    multiRight++;
                } else {
                    multiWrong++;
                }
            } else if (newTestPaperUserBean.getQuestions().QuestionType == 4) {
                judgeTotal++;
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {
                    judgeRight++;
                } else {
                    judgeWrong++;
                }
            } else if (newTestPaperUserBean.getQuestions().QuestionType == 6) {
                fillBlankTotal++;
                if (newTestPaperUserBean.getIsRight() == 1) {
                    fillBlankRight++;
                } else {
                    fillBlankWrong++;
                }
            } else if (newTestPaperUserBean.getQuestions().QuestionType == 7) {
                shortAnswerTotal++;
                if (newTestPaperUserBean.getIsRight() == 1) {
                    shortAnswerRight++;
                } else {
                    shortAnswerWrong++;
                }
            } else if (newTestPaperUserBean.getQuestions().QuestionType == 3) {
                indefiniteTotal++;
                if (!TextUtils.isEmpty(newTestPaperUserBean.getUserChoice()) && newTestPaperUserBean.getUserChoice().equals(newTestPaperUserBean.getRightChoice())) {
                    indefiniteRight++;
                } else {
                    indefiniteWrong++;
                }
            }
        }
        // The returned bean is a snapshot; its Pack fields carry the fill-in-the-blank (type 6)
        // counts.
        NewTestPaperTestCountStatusBean testCountBean = new NewTestPaperTestCountStatusBean();
        testCountBean.setSingleTrue(singleRight);
        testCountBean.setSingleFalse(singleWrong);
        testCountBean.setSingleTotal(singleTotal);
        testCountBean.setMulTrue(multiRight);
        testCountBean.setMulFalse(multiWrong);
        testCountBean.setMulTotal(multiTotal);
        testCountBean.setShortanswerTrue(shortAnswerRight);
        testCountBean.setShortanswerFalse(shortAnswerWrong);
        testCountBean.setShortanswerTotal(shortAnswerTotal);
        testCountBean.setJudgeTrue(judgeRight);
        testCountBean.setJudgeFalse(judgeWrong);
        testCountBean.setJudgeTotal(judgeTotal);
        testCountBean.setIndefiniteTrue(indefiniteRight);
        testCountBean.setIndefiniteFalse(indefiniteWrong);
        testCountBean.setIndefiniteTotal(indefiniteTotal);
        testCountBean.setPackTrue(fillBlankRight);
        testCountBean.setPackFalse(fillBlankWrong);
        testCountBean.setPackTotal(fillBlankTotal);
        return testCountBean;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_dialog_cancel:
                dismissSubmitDialog();
                break;
            // Closes the dialog first. In mode 1 the cancel label was "continue next time" or
            // "cancel" and hideEmptyView runs, mode 2 only leaves retest mode, and mode 0 is the
            // exit choice that finishes the screen.
            case R.id.submit_cancel:
                dismissSubmitDialog();
                //提交的时候不能再次提交了
                if (isSubmitPending) {
                    return;
                }
                if (getSubmitMode() == 1) {
                    this.view.hideEmptyView();
                } else if (getSubmitMode() == 2) {
                    //重新开始的时候需要重置button状态
                    submitState = 0;
                } else {
                    this.view.finishThisActivity(404);
                }
                break;
            case R.id.cancle_dialog:
                dismissResultDialog();
                break;
            case R.id.upgrade_cancel:
                this.view.finishThisActivity(404);
                break;
            case R.id.upgrade_now:
                //立即升级
                this.view.hideNetError();
                break;
            // A pending submit or mode 1 calls showNetError, mode 2 restarts the timer and leaves
            // retest mode, and mode 0 only closes the dialog.
            case R.id.submit_submit:
                dismissSubmitDialog();
                if (getSubmitMode() == 1 || isSubmitPending) {
                    this.view.showNetError();
                } else if (getSubmitMode() == 2) {
                    this.view.startTimer();
                    //重新开始的时候需要重置button状态
                    submitState = 0;
                }
                break;
            case R.id.start_all_teset_finish:
                dismissResultDialog();
                this.view.finishThisActivity(404);
                break;
            case R.id.start_all_look_answersheet:
                this.view.dismissDialog();
                dismissResultDialog();
                break;
            // The popup is closed first; swapping the toggles keeps only the button for the other
            // mode visible.
            case R.id.day_select:
                dismissStartPopup();
                this.view.setDayMode(true);
                daySelectText.setVisibility(View.GONE);
                nightSelectText.setVisibility(View.VISIBLE);
                break;
            case R.id.night_select:
                dismissStartPopup();
                this.view.setDayMode(false);
                daySelectText.setVisibility(View.VISIBLE);
                nightSelectText.setVisibility(View.GONE);
                break;
            // The size is stored under "testSize" with default 16 and steps of 2; raising is
            // allowed while below 20, so it tops out at 20, and lowering while above 12, so it
            // bottoms out at 12. The cast needs the stored value to be a Float.
            case R.id.up_select:
                float testSize2 = (float) SpUtils.get(UIUtils.getContext(), "testSize", 16f);
                if (testSize2 < 20) {
                    SpUtils.put(UIUtils.getContext(), "testSize", testSize2 + 2);
                    this.view.onRefresh();
                } else {
                    this.view.showToast("已经是最大字体了哦");
                }
                break;
            case R.id.down_select:
                float testSize = (float) SpUtils.get(UIUtils.getContext(), "testSize", 16f);
                if (testSize > 12) {
                    SpUtils.put(UIUtils.getContext(), "testSize", testSize - 2);
                    this.view.onRefresh();
                } else {
                    this.view.showToast("已经是最小字体了哦");
                }
                break;
        }
    }

    public void dismissResultDialog() {
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
    }

    /**
     * Sends the question's ID, subject and exam of the current position; the body is logged only
     * for a successful response.
     */
    public void requestVideoAnalysis(int currentPosition) {
        Questions questions = NewTestPaperActivity.userBeans.get(currentPosition).getQuestions();
        subscription = ApiRequests.submitVideoAnalysis(questions.ID, questions.SubjectID, questions.ExamID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        if (stringResult.response().isSuccessful()) {
                            DebugLog.logInfo("提交视频解析结果:" + stringResult.response().body());
                        }
                    }
                }, errorHandler);

    }

    /**
     * An empty shared share-content value is filled from UIUtils.getCurrentZTKId before the
     * request; the returned subscription replaces the shared field.
     */
    public void requestExamData() {
        if (TextUtils.isEmpty(UnlockDialog.shareContent)) {
            UnlockDialog.shareContent = UIUtils.getCurrentZTKId();
        }
        subscription = AppHelper.requestChapterUnlock(view, 7, questionSource);
    }

    /**
     * Changes the value requestExamData sends from then on.
     */
    public void setQuestionSource(int source) {
        questionSource = source;
    }

    /**
     * Maps types 1, 2, 3, 4, 6 and 7 to single choice, multiple choice, indefinite choice,
     * true/false, fill in the blank and short answer; any other number, including 5, keeps the
     * default label.
     */
    public String getQuestionTypeName(int questionType) {
        String resultName = "报关题";
        switch (questionType) {
            case 1:
                resultName = "单选题";
                break;
            case 2:
                resultName = "多项选择题";
                break;
            case 3:
                resultName = "不定项选择题";
                break;
            case 6:
                resultName = "填空题";
                break;
            case 4:
                resultName = "判断题";
                break;
            case 7:
                resultName = "简述题";
                break;
        }
        return resultName;
    }
}
