/*
 * Runs a mock-exam countdown and, when time runs out, submits an empty paper and opens the test
 * screen. initNetData reads the mock's ids and titles from the intent and asks
 * MockCountDownPresenter for the mock status. The presenter calls back showCountDownResult, whose
 * value starts a timer, shows a message or submits at once. Submission goes to loadLastDetail, and
 * its answer in showHistoryLastDetail triggers loadPaperRules and joinExamRoom. joinKaoChang then
 * launches NewTestPaperActivity with the stored lastDetail and closes this screen.
 */
package app.miteren.cn.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.miteren.cn.base.BaseAbstractActivity;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetLastDetailAndSubmit;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.TestDetailInfoBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.interf.IMockCountDown;
import app.miteren.cn.presenter.MockCountDownPresenter;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.titlebar.TitleBar;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

public class CountDownActivity extends BaseAbstractActivity implements View.OnClickListener, IMockCountDown {

    /**
     * Bound by CountDownActivity_ViewBinding; shows the remaining time as minutes and seconds.
     */
    TextView show_time_CountDownActivity;

    private String mockId;
    private String paperId;
    private String mockTitle;
    /**
     * Read as milliseconds in joinKaoChang, where it is divided by 60 and by 1000 to get minutes.
     */
    private String testMinutes;
    /**
     * Saved from a successful showHistoryLastDetail and read by joinKaoChang, so joinKaoChang
     * relies on that callback having come first.
     */
    private GetLastDetail lastDetail;
    private String paperTitle;


    @Override
    protected void initBundle() {

    }

    @Override
    protected void initNetData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.bindBackFinish(this);
        titleBar.setTitle("模考大赛");
        titleBar.showBackButton();


        final Intent intent = getIntent();
        //倒计时の参数
        presenter = new MockCountDownPresenter(this);
        if (intent != null) {
            mockId = intent.getStringExtra("mockId");
            paperId = intent.getStringExtra("paperId");
            mockTitle = intent.getStringExtra("mockTitle");
            testMinutes = intent.getStringExtra("testMinutes");
            paperTitle = intent.getStringExtra("PaperTitle");
            // Requested only when an intent is present; the status comes back through
            // showCountDownResult.
            presenter.loadMockStatus(mockId);
        }
    }

    private MockCountDownPresenter presenter;

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_count_down;
    }

    @Override
    public void initUiAndListener() {
    }

    private CountDownTimer countDownTimer;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_title_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            // Cancelling stops further onTick and onFinish calls, so no empty paper is submitted
            // after the screen is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void showCountDownResult(String result) {
        try {
            if (!TextUtils.isEmpty(result)) {
                long countDownExamMinute = Long.valueOf(result);
                if (countDownExamMinute > 0) {
                    //按毫秒倒计时
                    countDownTimer = new CountDownTimer(countDownExamMinute, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Ticks that arrive while the activity is finishing leave the view
                            // alone.
                            if (!isFinishing()) {
                                // 125000 ms gives 125 s, which is minute 2 and second 5, shown as
                                // "02:05". A minute below 10 gets one leading "0".
                                int second = (int) (millisUntilFinished / 1000);
                                int minute = second / 60;
                                second = second % 60;
                                String secondText = null;
                                if (second < 10) {
                                    secondText = "0" + second;
                                } else secondText = String.valueOf(second);
                                // Minutes are not capped: 6000000 ms shows as "100:00".
                                String minuteText = minute < 10 ? "0" + minute : String.valueOf(minute);
                                show_time_CountDownActivity.setText(minuteText + ":" + secondText);
                            }
                        }

                        @Override
                        public void onFinish() {
                            countDownTimer.cancel();
                            //直接交白卷
                            submitEmptyPaper();
                        }
                    };
                    countDownTimer.start();
                } else if (countDownExamMinute == -1) {
                    //考试已经结束
                    showToast("考试已经结束, 请耐心等待下次模考...");
                } else if (countDownExamMinute == 0) {
                    //直接交白卷
                    submitEmptyPaper();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a submission for the current paper with score 0 and IsEmpty 1, taking user, subject
     * and exam ids from UIUtils, and sends it through loadLastDetail. The answer arrives in
     * showHistoryLastDetail.
     */
    private void submitEmptyPaper() {
        GetLastDetailAndSubmit.GetLastDetailAndSubmitData data = new GetLastDetailAndSubmit.GetLastDetailAndSubmitData();
        GetLastDetailAndSubmit bean = new GetLastDetailAndSubmit(data);
        data.Status = 0;
        data.Source = 3;
        data.Username = UIUtils.getUserName();
        data.PaperID = paperId;
        data.SubjectID = UIUtils.getSubjectID();
        data.ExamID = UIUtils.getExamID();
        data.PaperTitle = paperTitle;
        data.UserScore = 0;
        data.IsEmpty = 1;
        presenter.loadLastDetail(bean);
    }

    @Override
    public void showHistoryLastDetail(GetLastDetail result) {
        // Only ResultCode 0 goes on to load the paper rules and join the exam room; any other code
        // shows the server message.
        if (result.ResultCode == 0) {
            lastDetail = result;
            if (presenter != null) {
                TestDetailInfoBean testDetailInfoBean = new TestDetailInfoBean();
                TestDetailInfoBean.TestDetailID data = new TestDetailInfoBean.TestDetailID();
                data.id = paperId;
                data.ExamID = UIUtils.getExamID();
                data.SubjectID = UIUtils.getSubjectID();
                data.username = UIUtils.getUserName();
                data.SysClassId = UIUtils.getCurrentZTKId();
                testDetailInfoBean.data = data;
                presenter.loadPaperRules(testDetailInfoBean);
                presenter.joinExamRoom(testDetailInfoBean);
            }
        } else {
            showToast(result.Message);
        }
    }

    @Override
    public void joinKaoChang(GetPaperRuleQuestionsInfo result) {
        if (result.ResultCode == 0 && result.Data != null) {
            if (lastDetail.Data != null) {
                // testMinutes is divided by 60 and by 1000 below, so 5400000 becomes a 90-minute
                // paper; a value of 0 or less skips the launch.
                long countDownExamMinute = Long.valueOf(testMinutes);
                if (countDownExamMinute > 0) {
                    lastDetail.Data.UsedSeconds = 0;
                    result.Data.TestPaper.TestMinutes = (int) (countDownExamMinute / 60 / 1000);
                    NewTestPaperActivity.start(this, result, lastDetail, 10, null,
                            PracticeType.MOCK, false, lastDetail.Data.LastQuestionIndex, mockTitle);
                }
            }
        }
        // The screen closes whether or not the test screen was launched.
        finish();
    }

    @Override
    public void showErrorResult(BaseBean<String> result) {
        showToast(result.Message);
    }

}
