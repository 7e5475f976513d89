/*
 * Resumes the last study session in two chained requests. loadLastPaper fetches the last study
 * record and hands it, with its LastQuestionIndex, to the view. It then calls loadPaperRules,
 * which fetches the paper's rules and questions using the PaperID from that record. The
 * showLoading flag carries the caller's choice from the first request into the second, so both
 * show the loading indicator or neither does. Both requests share one subscription field that
 * detachView cancels, and attachView must run before any load because every callback uses the
 * view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.GetLastDetail;
import app.miteren.cn.bean.GetPaperRuleQuestionsInfo;
import app.miteren.cn.page_module.myself.data.view.ExamRecordContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 继续上次答题
 */
public class ContinueExamPresenter implements  IPresenter{
    private ExamRecordContract.PaperRuleView view;
    private Subscription subscription;
    /**
     * Set on each loadLastPaper call and read by loadPaperRules. A direct loadPaperRules call uses
     * whatever the last loadLastPaper left here, which is false before any call.
     */
    private boolean showLoading = false;

    @Override
    public void attachView(BaseView view) {
        this.view = (ExamRecordContract.PaperRuleView)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    public void loadLastPaper(String studyId,final String examId,boolean hasLoading){
        showLoading = hasLoading;
        if(hasLoading) {
            view.showLoading();
        }
        subscription = ApiRequests2.getLastStudyRecord(studyId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // hideLoading is called whether or not the indicator was shown, since
                        // hasLoading only guards showLoading.
                        view.hideLoading();
                        if(stringResult.response().isSuccessful()) {
                            GetLastDetail detail = new Gson().fromJson(stringResult.response().body(), GetLastDetail.class);
                            DebugLog.logInfo("历史中继续上次接口返回："+stringResult.response().body());
                            // The view receives the record before the paper request starts, along
                            // with its LastQuestionIndex.
                            view.showLastDetail(detail,detail.Data.LastQuestionIndex);
                            // This reassigns the shared subscription, so from here detachView
                            // cancels the paper request rather than the finished record request.
                            loadPaperRules(detail.Data.PaperID,examId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugLog.logInfo("历史继续答题错误了："+throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }


    /**
     * The default overload passes true, so the loading indicator is shown for both chained
     * requests.
     */
    public void loadLastPaper(String studyId,final String examId){
        loadLastPaper(studyId,examId,true);
    }

    public void loadPaperRules(String paperId,String examId){
        if(showLoading) {
            view.showLoading();
        }
        // paperId comes from the last study record when chained, and examId is the value the
        // caller gave to loadLastPaper.
        subscription = ApiRequests2.getTestDetail(paperId,examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        if(stringResult.response().isSuccessful()) {
                            GetPaperRuleQuestionsInfo detail = new Gson().fromJson(stringResult.response().body(), GetPaperRuleQuestionsInfo.class);
                            DebugLog.logInfo("历史中试卷接口返回："+stringResult.response().body());
                            view.showPaperRuleQuestions(detail);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugLog.logInfo("历史继续获取试卷错误了："+throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }

}
