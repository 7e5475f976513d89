/*
 * Shows one mock contest's details and drives its single action button through a series of timed
 * phases. onResume asks MockSignUpPresenter for the contest by sourceId. updateMockInfo fills the
 * text views, and updateButtonState then maps the numeric test status to the button's text,
 * enabled flag and tag, and arms CountDownHandler for the next phase boundary. When a countdown
 * runs out, the handler rewrites the status in the shared mockInfo and calls updateButtonState
 * again, so the button advances without a new request. A tap reads the status back from the button
 * tag: status 3 signs up, which adds a calendar reminder and reloads. Status 6 either opens
 * CountDownActivity or fetches the last attempt and then the paper rules before opening
 * NewTestPaperActivity.
 */
package app.miteren.cn.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.activity.CountDownActivity;
import app.miteren.cn.activity.ProductDetailActivity;
import app.miteren.cn.activity.SimulationExamMatchActivity;
import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.MockInfoBean;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.IMockSignUp;
import app.miteren.cn.page_module.myself.presenter.AddWeixinPresenter;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.presenter.MockSignUpPresenter;
import app.miteren.cn.utils.AddWeixinDialog;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.CalendarUtils;
import app.miteren.cn.utils.DialogPrompt;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import java.lang.ref.WeakReference;

/**
 * The view fields are package-private because SignupMatchFragment_ViewBinding assigns them
 * directly; the two implemented contracts are how MockSignUpPresenter and AddWeixinPresenter call
 * back with results.
 */
public class SignupMatchFragment extends BaseMvpFragment implements View.OnClickListener, IMockSignUp, AddWeiXinContract.View2 {
    /**
     * Passed as the title extra to CountDownActivity and NewTestPaperActivity, and used as the
     * label of the link-bearing calendar event.
     */
    private static final String MOCK_CONTEST_TITLE = "模考大赛";
    TextView tvTestDesc;
    LinearLayout llShuoming;

    LinearLayout lljiexi;
    TextView tvJiexiContent;

    LinearLayout llFuli;
    TextView tvFuliContent;

    TextView tcMockName;
    TextView tcMockTime;
    TextView tcMockPeople;
    Button btnEnter;
    /**
     * Highlight colour for the sign-up count inside tcMockPeople, read once in initView.
     */
    private int textColor;
    private MockInfoBean mockInfo;
    private MockSignUpPresenter presenter;
    private String sourceId;
    /**
     * Built with the fragment, so as a no-argument Handler it posts to the looper of the thread
     * that constructed the fragment.
     */
    private CountDownHandler countDownHandler = new CountDownHandler(this);
    private String mockId;
    private DialogPrompt promptDialog;
    /**
     * Milliseconds left in the running countdown, overwritten by CountDownHandler.onTick on every
     * tick; joinKaoChang adds it when working out how much exam time is already used.
     */
    private long remainingMillis = 0;
    /**
     * Set by showHistoryLastDetail and read later by joinKaoChang, which only opens the paper when
     * it is non-null.
     */
    private GetLastDetail lastDetail;
    private AddWeixinPresenter mockPresenter;

    @Override
    protected View createView() {
        return UIUtils.inflate(R.layout.fragment_sign_up_match);
    }

    @Override
    protected void initView(View view) {
        textColor = getResources().getColor(R.color.textColorFF5E2C);
        mockPresenter = new AddWeixinPresenter();
        mockPresenter.attachView(this);

        promptDialog = new DialogPrompt(getActivity(), 2);
    }

    @Override
    protected void initData() {
        // onResume creates the presenter itself if it is still null here, so loading never depends
        // on initData having run first.
        presenter = new MockSignUpPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap that AppUtils.isFastClick does not accept is dropped before any branch runs, on
        // top of the debouncing listener the binding installs.
        if (!AppUtils.isFastClick()) {
            return;
        }
        switch (id) {
            case R.id.join_course_SignupMatchFragment://参加模考课程
                if (mockInfo != null) {
                    ProductDetailActivity.start(getActivity(), mockInfo.getMockId());
                }
                break;
            case R.id.get_fuli_SignupMatchFragment:
                mockPresenter.loadAddWeixin(13);
                break;
            case R.id.enter_btn_SignupMatchFragment:
                // Visitors only get the prompt dialog; neither sign-up nor entry is attempted.
                if (UIUtils.getIsVisitor()) {
                    promptDialog.onConfirm();
                    return;
                }
                if (mockInfo != null) {
                    // The tag holds the status that updateButtonState last applied, so the tap
                    // acts on what the button currently shows.
                    int status = (int) btnEnter.getTag();
                    if (status == 3) {
                        //如果是免费报名
                        presenter.signUpMock(mockInfo.getMockId());
                    } else if (status == 6) {
                        //如果是进入考场
                        if (mockInfo.isCountDownPage()) {
                            // With the countdown page still pending, CountDownActivity takes over
                            // the start countdown and receives the contest ids, times and titles
                            // as extras.
                            Intent intent = new Intent(getActivity(), CountDownActivity.class);
                            intent.putExtra("mockId", mockInfo.getMockId());
                            intent.putExtra("paperId", mockInfo.getPaperId());
                            intent.putExtra("mockTitle", MOCK_CONTEST_TITLE);
                            intent.putExtra("testMinutes", mockInfo.getTestTotalTime());
                            intent.putExtra("PaperTitle", mockInfo.getMockTitle());
                            startActivity(intent);
                        } else {
                            // Without the countdown page, entry starts the request chain
                            // submitHistory → showHistoryLastDetail → joinKaoChang.
                            submitHistory();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a fresh attempt record for the contest's paper and sends it through loadLastDetail.
     * The reply arrives in showHistoryLastDetail. Nothing is sent until both the presenter and
     * mockInfo exist.
     */
    private void submitHistory() {
        if (presenter != null && mockInfo != null) {
            GetLastDetailAndSubmit.GetLastDetailAndSubmitData data = new GetLastDetailAndSubmit.GetLastDetailAndSubmitData();
            GetLastDetailAndSubmit lastDetailAndSubmit = new GetLastDetailAndSubmit(data);
            data.Status = 0;
            data.Source = 3;
            data.Username = UIUtils.getUserName();
            data.PaperID = mockInfo.getPaperId();
            data.SubjectID = UIUtils.getSubjectID();
            data.ExamID = UIUtils.getExamID();
            data.PaperTitle = mockInfo.getMockTitle();
            data.UserScore = 0;
            // An answer status of "2" maps to IsEmpty 0 and "1" to 1; any other value leaves the
            // field at its default.
            if ("2".equals(mockInfo.getAnswerStatus())) {
                data.IsEmpty = 0;
            } else if ("1".equals(mockInfo.getAnswerStatus())) {
                data.IsEmpty = 1;
            }
            presenter.loadLastDetail(lastDetailAndSubmit);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter == null) {
            presenter = new MockSignUpPresenter(this);
        }
        // Reloads on every resume; the reply re-arms the countdown that onStop cancelled.
        presenter.loadMockInfo(sourceId);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping here keeps ticks and phase changes from firing while the fragment is not
        // visible.
        countDownHandler.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching stops AddWeixinPresenter from calling getAddWei after the views are gone.
        if (mockPresenter != null) {
            mockPresenter.detachView();
        }
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.onCancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results follow the order of the request array in updateSignUpResult, WRITE then READ.
        // Both must be granted. A shorter result array, as from a cancelled request, adds nothing,
        // and requestCode is not checked.
        if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            addCalendarEvent();
        }
    }

    @Override
    public void updateMockInfo(BaseBean<MockInfoBean> bean) {
        if (bean.ResultCode == 0) {
            mockInfo = bean.Data;
            // mockId is kept separately because addCalendarEvent uses it to decide whether to ask
            // for a link.
            mockId = mockInfo.getMockId();
            // Each empty field leaves the view's previous text unchanged instead of clearing it.
            if (!TextUtils.isEmpty(mockInfo.getTestDesc()))
                tvTestDesc.setText(mockInfo.getTestDesc());

            if (!TextUtils.isEmpty(mockInfo.getTestAnalysis()))
                tvJiexiContent.setText(mockInfo.getTestAnalysis());

            if (!TextUtils.isEmpty(mockInfo.getSignUpWelfare()))
                tvFuliContent.setText(mockInfo.getSignUpWelfare());

            if (!TextUtils.isEmpty(mockInfo.getMockTitle()))
                tcMockName.setText(mockInfo.getMockTitle());

            if (!TextUtils.isEmpty(mockInfo.getTestTime()))
                tcMockTime.setText(mockInfo.getTestTime());

            if (!TextUtils.isEmpty(mockInfo.getSignUpCount())) {
                String signPeople = "已有" + mockInfo.getSignUpCount() + "人报名";
                SpannableString spanString = new SpannableString(signPeople);
                // The span skips the two leading and three trailing characters, so only the count
                // is coloured: for a count of "128" the string has 8 characters and the span
                // covers indexes 2 to 5.
                spanString.setSpan(new ForegroundColorSpan(textColor), 2, spanString.length() - 3,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tcMockPeople.setText(spanString);
            }
            //设置按钮状态/倒计时
            try {
                // Any previous countdown is stopped before a new one is armed. isReadyState is set
                // to true to mark the offsets as freshly loaded rather than reached by a
                // countdown.
                countDownHandler.stop();
                isReadyState = true;
                updateButtonState();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            showToast(bean.Message);
        }
    }

    @Override
    public void updateSignUpResult(BaseBean bean) {
        showToast(bean.Message);
        //报名成功
        if (bean.ResultCode == 0) {
            // Sign-up success first ensures calendar permission; if it has to be requested, the
            // reminder is added later from onRequestPermissionsResult.
            if (hasPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR})) {
                addCalendarEvent();
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, 0);
            }
            // Reloading fetches the new status, so the button moves on from "free sign-up".
            presenter.loadMockInfo(sourceId);
        }
    }

    @Override
    public void updateMineData(String id) {
        // Assumes the host is SimulationExamMatchActivity and forwards the subject id to it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ((SimulationExamMatchActivity) getActivity()).updateSubjectId(id);
        }
    }

    @Override
    public void showHistoryLastDetail(GetLastDetail bean) {
        if (bean.ResultCode == 0) {
            lastDetail = bean;
            TestDetailInfoBean detailInfoBean = new TestDetailInfoBean();
            TestDetailInfoBean.TestDetailID detailID = new TestDetailInfoBean.TestDetailID();
            detailID.id = mockInfo.getPaperId();
            detailID.ExamID = UIUtils.getExamID();
            detailID.SubjectID = UIUtils.getSubjectID();
            detailID.username = UIUtils.getUserName();
            detailID.SysClassId = UIUtils.getCurrentZTKId();
            detailInfoBean.data = detailID;

            // Both requests use the same paper/user id bean; joinKaoChang, which handles the rules
            // reply, depends on lastDetail having been stored just above.
            presenter.loadPaperRules(detailInfoBean);
            presenter.joinExamRoom(detailInfoBean);

        } else {
            showToast(bean.Message);
        }
    }

    @Override
    public void joinKaoChang(GetPaperRuleQuestionsInfo bean) {
        // Every piece needed to open the paper must be present; any missing piece, or a failed
        // result code, only shows the server message.
        if (bean.ResultCode == 0 && lastDetail != null && bean.Data != null && lastDetail.Data != null && mockInfo != null) {
            try {
                long totalTime = Long.valueOf(mockInfo.getTestTotalTime());
                // Example: total 7,200,000, end offset 7,000,000, not-in-test offset 1,000,000 and
                // remainingMillis 300,000 give a remaining time of 6,300,000. The used time is
                // then (7,200,000 − 6,300,000) / 1000 = 900 seconds, and TestMinutes is 120.
                long remainSeconds = Long.valueOf(mockInfo.getToTestEndTime()) - Long.valueOf(mockInfo.getToNotInTestTime()) + remainingMillis;
                //倒计时时间
                int countDowmTime = (int) ((totalTime - remainSeconds) / 1000);
                lastDetail.Data.UsedSeconds = countDowmTime;
                bean.Data.TestPaper.TestMinutes = (int) (totalTime / 1000 / 60);
                // The attempt resumes at lastDetail's LastQuestionIndex with UsedSeconds already
                // counted against the clock.
                NewTestPaperActivity.start(getActivity(), bean, lastDetail, 10, null, PracticeType.MOCK, false, lastDetail.Data.LastQuestionIndex, MOCK_CONTEST_TITLE);
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            showToast(bean.Message);
        }
    }

    @Override
    protected void handleArguments(Bundle arguments) {

    }

    /**
     * Below API 23 permissions are granted at install, so this returns true. It also returns true
     * when the fragment has no activity, and false as soon as one permission is missing.
     */
    private boolean hasPermissions(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        if (getActivity() != null) {
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(getActivity(), permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void addCalendarEvent() {
        if (mockInfo != null) {
            // With no contest id there is no link to look up, so a plain reminder is written.
            if (TextUtils.isEmpty(mockId)) {
                addDefaultCalendarEvent();
            } else {
                // The link lookup is asynchronous; a failed result or a request error falls back
                // to the plain reminder, so one reminder is written in each case.
                ApiRequests.getBizInfo("201", mockId)
                        .subscribe(new HttpResultSubscriber() {

                            @Override
                            public void onSuccessData(Object data) {
                                handleSubscribeResult((BaseBean<String>) data);
                            }

                            public void handleSubscribeResult(BaseBean<String> bean) {
                                if (bean.isSuccess()) {
                                    // The offset to test start is added to the current wall-clock
                                    // time, and the reminder fires ten minutes earlier: an offset
                                    // of 3,600,000 puts the event 50 minutes from now.
                                    long openTime = System.currentTimeMillis() + Long.valueOf(mockInfo.getToTestStartTime());
                                    long advanceOpenTime = openTime - DateUtils.MINUTE_IN_MILLIS * 10;
                                    CalendarUtils.addEventWithSyncData("模考大赛提醒",
                                            "Hi~模考大赛即将开始!\n" + mockInfo.getMockTitle() + "\n点击链接进入:" + bean.Data,
                                            advanceOpenTime, 0, CalendarUtils.FLAG_OFF, MOCK_CONTEST_TITLE, bean.Data);
                                    AppUtils.showToast("日历推送添加成功");
                                } else {
                                    addDefaultCalendarEvent();
                                }
                            }

                            @Override
                            public void onErrorData(Throwable errorMsg) {
                                addDefaultCalendarEvent();
                            }

                        });
            }
        }
    }

    /**
     * Same timing as the link variant, but the event text has no link; callers guarantee mockInfo
     * is non-null.
     */
    private void addDefaultCalendarEvent() {
        long openTime = System.currentTimeMillis() + Long.valueOf(mockInfo.getToTestStartTime());
        long advanceOpenTime = openTime - DateUtils.MINUTE_IN_MILLIS * 10;
        CalendarUtils.addEvent("模考大赛提醒",
                "Hi~模考大赛即将开始!\n" + mockInfo.getMockTitle(),
                advanceOpenTime, 0, CalendarUtils.FLAG_OFF);
        AppUtils.showToast("日历推送添加成功");
    }

    /**
     * True after a server load and false after a countdown-driven phase change; only the status-7
     * branch of updateButtonState reads it.
     */
    private boolean isReadyState = true;

    @Override
    public void getAddWei(AddWeiXinBean respBean) {
        AddWeixinDialog dialog = new AddWeixinDialog(getActivity(), respBean);
        dialog.showDialog();
    }

    /**
     * Must be called before onResume, because the id is passed straight to loadMockInfo.
     */
    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    //设置按钮状态
    private void updateButtonState() {
        // Each branch arms at most one countdown. When a phase follows an expired one, its delay
        // is the difference of two load-time offsets, which gives the stretch between the two
        // milestones. Status 3 arms STATE_1, 4 and 5 arm STATE_2, 6 arms STATE_3 or STATE_4, and 7
        // arms STATE_5.
        if (mockInfo != null) {
            // A non-numeric status throws NumberFormatException; the try block in updateMockInfo
            // catches it for server loads.
            int status = Integer.valueOf(mockInfo.getTestStatus());
            btnEnter.setTag(status);
            if (status < 3) {
                btnEnter.setText("请耐心等待下次模考");
                btnEnter.setEnabled(false);
            } else {
                //可报名
                if (status == 3) {
                    btnEnter.setText("免费报名");
                    btnEnter.setEnabled(true);
                    //报名时间倒计时
                    long signUpTime = Long.valueOf(mockInfo.getToSignUpEndTime());
                    // Zero or negative offsets arm nothing, so the button stays as set until the
                    // next load.
                    if (signUpTime > 0) {
                        countDownHandler.start(signUpTime, TickHandler.STATE_1);
                    }
                } else if (status == 4) {
                    btnEnter.setText("报名成功" + mockInfo.getTestTimeStart() + "开考");
                    btnEnter.setEnabled(false);
                    //待进入考场倒计时
                    long waitTime = Long.valueOf(mockInfo.getToWaitingTime());
                    if (waitTime > 0) {
                        countDownHandler.start(waitTime, TickHandler.STATE_2);
                    }
                } else if (status == 5) {
                    btnEnter.setText("待进入考场");
                    btnEnter.setEnabled(false);
                    //待进入考场倒计时
                    long waitTime = Long.valueOf(mockInfo.getToWaitingTime()) - Long.valueOf(mockInfo.getToSignUpEndTime());
                    if (waitTime > 0) {
                        countDownHandler.start(waitTime, TickHandler.STATE_2);
                    }
                } else if (status == 6) {
                    btnEnter.setText("进入考场");
                    btnEnter.setEnabled(true);
                    //进入考场倒计时
                    long enterTime = Long.valueOf(mockInfo.getToTestStartTime()) - Long.valueOf(mockInfo.getToWaitingTime());
                    // The start countdown runs only while the countdown page is still pending;
                    // once STATE_3 has fired, the flag is false and the next pass takes the
                    // not-in-test branch.
                    if (enterTime > 0 && mockInfo.isCountDownPage()) {
                        countDownHandler.start(enterTime, TickHandler.STATE_3);
                    } else {
                        //距离未开考时间
                        long unEnterTime = Long.valueOf(mockInfo.getToNotInTestTime()) - Long.valueOf(mockInfo.getToTestStartTime());
                        if (unEnterTime > 0) {
                            // Clearing the flag makes a tap during this window go through
                            // submitHistory instead of CountDownActivity.
                            mockInfo.setCountDownPage(false);
                            countDownHandler.start(unEnterTime,TickHandler.STATE_4);
                        }
                    }
                } else if (status == 7) {
                    btnEnter.setText("进入考场");
                    btnEnter.setEnabled(false);
                    //距离未开考时间
                    long unEnterTime = Long.valueOf(mockInfo.getToNotInTestTime());
                    //距离考试结束时间
                    long enterTime = Long.valueOf(mockInfo.getToTestEndTime());
                    long countDownTime = enterTime;
                    // A fresh load counts to the full end offset, while a transition from STATE_4
                    // counts only from the not-in-test point to the end: for example, 7,000,000 −
                    // 1,000,000 = 6,000,000.
                    if (!isReadyState) {
                        countDownTime = enterTime - unEnterTime;
                    }
                    if (countDownTime > 0) {
                        countDownHandler.start(countDownTime,TickHandler.STATE_5);
                    }else{
                        btnEnter.setText("请耐心等待下次模考");
                        btnEnter.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * 时钟处理类
     */
    private abstract class TickHandler extends Handler {
        /**
         * The state codes are also the Message.what values, so each phase's pending tick is queued
         * under, and removed by, its own code.
         */
        public static final int STATE_1 = 1;//报名截止倒计时
        public static final int STATE_2 = 2;//待进入考场
        public static final int STATE_3 = 3;//开考倒计时
        public static final int STATE_4 = 4;//已开考，可进入考场
        public static final int STATE_5 = 5;//考试中

        /**
         * Tick period in milliseconds; ticks are aligned to it until less than one period remains.
         */
        private static final long interval = 1000;
        /**
         * Checked under the lock in handleMessage so a message already queued when stop() runs is
         * discarded.
         */
        private boolean stopped = false;
        /**
         * What of the last handled message; it stays 0 until the first tick, in which case stop()
         * only sets the flag.
         */
        private int state = 0;
        /**
         * Deadline on the elapsedRealtime clock, which wall-clock changes do not move.
         */
        private long endTime;

        /**
         * stopped is cleared even when the delay is not positive, but nothing is scheduled in that
         * case. The first message is sent immediately so that onTick fires at once.
         */
        public synchronized void start(long delay, int state) {
            stopped = false;
            if (delay <= 0) {
                return;
            }
            endTime = SystemClock.elapsedRealtime() + delay;
            sendMessage(obtainMessage(state));
        }

        /**
         * Only messages under the last handled code are removed, and the flag covers any other
         * that is still queued.
         */
        public final synchronized void stop() {
            stopped = true;
            if (state != 0) {
                removeMessages(state);
            }
        }

        public abstract void onStateReached(int state);

        public abstract void onTick(int state, long time);

        @Override
        public void handleMessage(Message msg) {
            synchronized (TickHandler.this) {
                if (stopped) {
                    return;
                }
                // Remaining time is recomputed from the deadline on every message, so late
                // delivery does not make the countdown drift.
                final long time = endTime - SystemClock.elapsedRealtime();
                state = msg.what;
                // All five codes are handled the same way; an unknown code only updates state and
                // schedules nothing.
                if (msg.what == STATE_1) {
                    scheduleTick(time, STATE_1);
                } else if (msg.what == STATE_2) {
                    scheduleTick(time, STATE_2);
                } else if (msg.what == STATE_3) {
                    scheduleTick(time, STATE_3);
                } else if (msg.what == STATE_4) {
                    scheduleTick(time, STATE_4);
                } else if (msg.what == STATE_5) {
                    scheduleTick(time, STATE_5);
                }
            }
        }


        /**
         * With 3,500 ms left and an onTick that takes 20 ms, the next message is due in 980 ms.
         * With 600 ms left it is due in 580 ms, and that message finds no time left and calls
         * onStateReached.
         */
        public synchronized void scheduleTick(long delay, int state) {
            if (delay <= 0) {
                onStateReached(state);
            } else {
                final long start = SystemClock.elapsedRealtime();
                onTick(state, delay);
                long delta = SystemClock.elapsedRealtime() - start;
                if (delay < interval) {
                    delay = delay - delta;
                    if (delay < 0) {
                        delay = 0;
                    }
                } else {
                    delay = interval - delta;
                    // If onTick overran, whole periods are added back: a 2,300 ms onTick gives
                    // −1,300, which becomes 700.
                    while (delay < 0) {
                        delay += interval;
                    }
                }
                sendMessageDelayed(obtainMessage(state), delay);
            }
        }
    }

    private class CountDownHandler extends TickHandler {
        /**
         * The weak reference is dereferenced in onStateReached without a null check.
         */
        private WeakReference<SignupMatchFragment> fragmentRef;

        public CountDownHandler(SignupMatchFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onStateReached(int state) {
            // Status strings are rewritten in the shared mockInfo; updateButtonState then reads
            // them as if they had come from the server.
            MockInfoBean mockInfo = fragmentRef.get().mockInfo;
            if (mockInfo != null) {
                if (state == STATE_1) {
                    mockInfo.setTestStatus("5");
                }else if (state == STATE_2) {
                    mockInfo.setTestStatus("6");
                }else if (state == STATE_3) {
                    mockInfo.setTestStatus("6");
                    mockInfo.setCountDownPage(false);
                }else if (state == STATE_4) {
                    mockInfo.setTestStatus("7");
                }else if (state == STATE_5) {
                    mockInfo.setTestStatus("1");
                }
                // Marking the state as not ready makes the status-7 branch count from the
                // not-in-test point instead of from the load.
                fragmentRef.get().isReadyState = false;
                fragmentRef.get().updateButtonState();
            }
        }

        @Override
        public void onTick(int state, long millis) {
            // Writes the outer fragment's field directly through the inner-class reference, not
            // through fragmentRef.
            remainingMillis = millis;
            LogUtil.logVerbose(state + "   " + millis / 1000);
        }
    }
}
