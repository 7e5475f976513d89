/*
 * Shows the analysis part of a mock exam report: answer counts, an embedded answer card, and
 * buttons that open NewTestPaperActivity on either the whole paper or only the wrongly answered
 * questions. Loading starts from setPaperId or from the fragment becoming visible, through
 * ContinueExamPresenter.loadLastPaper, and the presenter reports back through showLastDetail and
 * showPaperRuleQuestions. History merging and wrong-question filtering use lastDetail, so they
 * take effect only if showLastDetail ran before showPaperRuleQuestions. The static
 * NewTestPaperActivity.userBeans list is shared with that activity: every launch clears it and
 * each paper load rebuilds it. Answer-card taps arrive as an index on RxBus topic
 * "Reporting_mock_card".
 */
package app.miteren.cn.page_module.examination.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.miteren.cn.base.BaseMvpFragment;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.bean.GetResultInfo;
import app.miteren.cn.bean.NewTestPaPerMapBean;
import app.miteren.cn.bean.NewTestPaperTestCountStatusBean;
import app.miteren.cn.constant.PracticeType;
import app.miteren.cn.page_module.myself.presenter.ContinueExamPresenter;
import app.miteren.cn.page_module.myself.data.view.ExamRecordContract;
import app.miteren.cn.page_module.study.fragment.AnswerCardKaFragment;
import app.miteren.cn.page_module.study.testpaper.NewTestPaperActivity;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import cn.miteren.jlyoutiku.R;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReportingJXFrament extends BaseMvpFragment implements ExamRecordContract.PaperRuleView {
    LinearLayout reportingJxBottomLl;
    TextView reportingJxText1;
    TextView reportingJxText2;
    TextView reportingJxText3;
    TextView reportingJxText4;
    TextView reportingJxAllAnalysis;
    TextView reportingJxErrorAnalysis;
    FrameLayout newAnswerSheetFrame;
    private ContinueExamPresenter presenter;
    private GetResultInfo resultInfo;
    /**
     * Set to the rebuilt userBeans size in showPaperRuleQuestions. The local variable of the same
     * name declared there is a different value.
     */
    private int questionCount;
    private GetLastDetail lastDetail;
    private int resultType = 0;
    /**
     * Paper as loaded; used by the all-analysis button and by answer-card taps.
     */
    GetPaperRuleQuestionsInfo allAnalysisPaper;
    /**
     * Independent copy of the loaded paper whose rule question lists are cut down to the wrong
     * questions.
     */
    GetPaperRuleQuestionsInfo errorAnalysisPaper;
    /**
     * IDs of history questions with IsRight == 0, rebuilt on each paper load.
     */
    List<String> wrongQuestionIds = new ArrayList<>();
    /**
     * 0 until a paper load succeeds, then 1. While it is 1, becoming visible does not reload. It
     * is reset on destroy.
     */
    int dataReady=0;
    @Override
    protected View createView() {
        View inflate = UIUtils.inflate(R.layout.fragment_reporting_jx);
        return inflate;
    }

    @Override
    protected void handleArguments(Bundle bundle) {


    }

    public Observable subscription;
    @Override
    protected void initView(View view) {
        // The presenter is created here rather than in createPresenter. setPaperId and
        // setUserVisibleHint skip loading while it is still null.
        presenter = new ContinueExamPresenter();
        presenter.attachView(this);
        subscription = RxBus.getInstance().observe("Reporting_mock_card", Integer.class);
        subscription.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        NewTestPaperActivity.userBeans.clear();
                        // The bus value is offset by one, so index 0 passes the same position
                        // value the buttons pass as 1. The paper and history used are those from
                        // the latest load.
                        NewTestPaperActivity.start(getActivity(), allAnalysisPaper, lastDetail, 3, null, PracticeType.MOCK, true, integer+1);
                    }
                });//跳转到答题卡界面的解析

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reporting_jx_all_analysis:
                // The shared list is cleared before the null check, so a click with no paper
                // loaded still empties it.
                NewTestPaperActivity.userBeans.clear();
                if (allAnalysisPaper == null) {
                    return;
                }
                NewTestPaperActivity.start(getActivity(), allAnalysisPaper, lastDetail, 3, null, PracticeType.MOCK, true,1);
                break;
            case R.id.reporting_jx_error_analysis:
                NewTestPaperActivity.userBeans.clear();
                if (errorAnalysisPaper == null) {
                    return;
                }
                NewTestPaperActivity.start(getActivity(), errorAnalysisPaper, lastDetail, 3, null, PracticeType.MOCK, true,1);//做着错题解析，错题id
                break;
        }
    }

    @Override
    public void showLastDetail(GetLastDetail object, int type) {
        // Builds a result holder from the last attempt's average score, defeat percent and user
        // score; object.Data must be non-null.
        resultInfo = new GetResultInfo();
        GetResultInfo.Data dataResult = resultInfo.new Data();
        this.resultType = type;
        this.lastDetail = object;
        dataResult.AverageScore = object.Data.AverageScore;
        dataResult.DefeatPercent = object.Data.DefeatPercent;
        dataResult.UserScore = object.Data.UserScore;
        resultInfo.Data = dataResult;
    }

    @Override
    public void showPaperRuleQuestions(GetPaperRuleQuestionsInfo object) {
        // A failed result shows the server message and returns with dataReady still 0, so the next
        // time the fragment becomes visible the load is retried.
        if (object.ResultCode != 0) {
            loadingDialog.showMessage("" + object.Message);
            return;
        }

        allAnalysisPaper = object;
        // After this clear the block below always runs, rebuilding the shared list from this
        // paper.
        NewTestPaperActivity.userBeans.clear();
        if (NewTestPaperActivity.userBeans == null || NewTestPaperActivity.userBeans.size() <= 0) {
            NewTestPaPerMapBean newTestPapers = UIUtils.calculateQuestionTotal(object);
            if (newTestPapers != null) {
                NewTestPaperActivity.userBeans = newTestPapers.getUserTestInfoList();
            }
            if (lastDetail != null) {
                // When a last attempt is present, its history is merged in and the merged list
                // replaces the plain one.
                NewTestPaperActivity.userBeans = UIUtils.mergeHistoryRecord(newTestPapers, lastDetail);
            }
            questionCount = NewTestPaperActivity.userBeans.size();
        }
        // The correct and wrong totals below each add the single-choice and multiple-choice
        // counts.
        NewTestPaperTestCountStatusBean questionCount = UIUtils.computeQuestionCount(NewTestPaperActivity.userBeans);
        reportingJxText1.setText(Html.fromHtml("<font color=#999999>" + "共" + "</font><font color=#333333>" + NewTestPaperActivity.userBeans.size() + "</font><font color=#999999>" + "道题" + "</font>"));
        reportingJxText2.setText(Html.fromHtml("<font color=#999999>" + "答对" + "</font><font color=#333333>" + (questionCount.getSingleTrue() + questionCount.getMulTrue()) + "</font><font color=#999999>" + "道题" + "</font>"));
        reportingJxText3.setText(Html.fromHtml("<font color=#999999>" + "答错" + "</font><font color=#333333>" + (questionCount.getSingleFalse() + questionCount.getMulFalse()) + "</font><font color=#999999>" + "道题" + "</font>"));
        AnswerCardKaFragment answerCardFragment = AnswerCardKaFragment.newInstance(-1, object,-1, PracticeType.MOCK,1);
        // A new answer card fragment replaces the one in the frame on every successful load, in its own
        // transaction separate from the show.
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.new_answer_sheet_frame, answerCardFragment).commit();
            getActivity().getSupportFragmentManager().beginTransaction().show(answerCardFragment).commit();
        }

        // The JSON round trip makes an independent copy, so trimming its question lists below
        // leaves allAnalysisPaper whole.
        errorAnalysisPaper =  JSON.parseObject(JSON.toJSONString(object),GetPaperRuleQuestionsInfo.class);
        List errorQuestions = new ArrayList<>();

        wrongQuestionIds.clear();
        if (lastDetail != null && lastDetail.Data != null && lastDetail.Data.QuestionHistorys != null && lastDetail.Data.QuestionHistorys.size() > 0) {
            for (int i = 0; i < lastDetail.Data.QuestionHistorys.size(); i++) {
                if (lastDetail.Data.QuestionHistorys.get(i).IsRight == 0) {
                    wrongQuestionIds.add(lastDetail.Data.QuestionHistorys.get(i).QuestionID);
                }
            }
        }

        // With no wrong IDs, the copy keeps every question. Otherwise each rule's list is rebuilt
        // from its wrong questions: rule questions A, B, C with wrong IDs [B] leave [B], and a
        // rule with no wrong question ends up empty.
        if (wrongQuestionIds != null && wrongQuestionIds.size() > 0) {
            if (errorAnalysisPaper != null && errorAnalysisPaper.Data != null && errorAnalysisPaper.Data.PaperRuleQuestions != null && errorAnalysisPaper.Data.PaperRuleQuestions.size() > 0) {
                for (int ruleCount = 0; ruleCount < errorAnalysisPaper.Data.PaperRuleQuestions.size(); ruleCount++) {
                    // The temporary list is emptied for each rule; addAll copies its items into
                    // the rule before the next rule clears it.
                    errorQuestions.clear();
                    if (errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions != null && errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.size() > 0) {
                        for (int j = 0; j < errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.size(); j++) {
                            if (wrongQuestionIds.contains(errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.get(j).ID)) {
                                errorQuestions.add(errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.get(j));
                            }
                        }
                    }
                    if (errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions != null) {
                        errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.clear();
                        errorAnalysisPaper.Data.PaperRuleQuestions.get(ruleCount).Questions.addAll(errorQuestions);
                    }
                }
            }

        }
        dataReady=1;
    }

    public  void setPaperId(String id){
        // Loads at once only while the fragment is visible; otherwise the id waits for
        // setUserVisibleHint. Unlike that path, this one does not check dataReady.
        paperId=id;
        if(userVisible) {
            if (presenter != null) {
                presenter.loadLastPaper(id, UIUtils.getSubjectID(),true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataReady=0;
        // Releases the card-tap subscription taken in initView.
        RxBus.getInstance().unregister("Reporting_mock_card", subscription);
    }
    String paperId;
    boolean userVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // Loads only once the presenter exists, no paper has loaded yet and an id has been
            // set.
            if (presenter != null&&dataReady==0&&!TextUtils.isEmpty(paperId)) {
                presenter.loadLastPaper(paperId, UIUtils.getSubjectID(),true);
            }
        }
    }
}
