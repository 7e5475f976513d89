/*
 * Loads exam-point data for an exam and subject and relays it to ExamPointView through the
 * ThirdPartyPresenter base. Statistics are shown and also broadcast on RxBus. Point lists and
 * point details go through ApiRequests2.applySchedulers with a cache URL from UIUtils.getCacheUrl,
 * and the list result also sets the view's load status. The remaining methods mark a chapter,
 * unlock an exercise test and request a chapter unlock through AppHelper, and each subscription
 * joins mSubList.
 */
package app.miteren.cn.page_module.study.presenter;

import app.miteren.cn.AppHelper;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamPointStatisticsBean;
import app.miteren.cn.bean.ExaminationPointBean;
import app.miteren.cn.bean.LastStudyInfoBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.main.presenter.ThirdPartyPresenter;
import app.miteren.cn.page_module.study.selfexam.ExamPointView;
import app.miteren.cn.utils.EventKeys;
import app.miteren.cn.utils.RxBus;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

import rx.Observable;

public class ExamPointPresenter extends ThirdPartyPresenter<ExamPointView>{

    public ExamPointPresenter(ExamPointView view){
        super(view);
    }

    public void loadExamPointStatistics(String examId, String subjectId){
        Observable observable = ApiRequests2.getExamPointStatistics(examId, subjectId);
        mSubList.add(observable
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleStatistics((BaseBean<ExamPointStatisticsBean>) data);
                    }

                    public void handleStatistics(BaseBean<ExamPointStatisticsBean> data) {
                        mView.showPointStatistics(data);
                        // Posting data.Data under testPointExerciseEvent lets other RxBus
                        // subscribers receive the same statistics without making their own
                        // request.
                        RxBus.getInstance().post(EventKeys.testPointExerciseEvent, data.Data);
                    }
                }));
    }

    /**
     * refreshCache decides the subscriber's cache URL: true builds one from the observable and
     * examId, false passes null. getExaminationPoints receives subjectId before examId, the
     * reverse of this method's parameter order.
     */
    public void loadExamPoints(String examId, String subjectId, boolean refreshCache){
        Observable observable = ApiRequests2.getExaminationPoints(subjectId, examId);
        mSubList.add(ApiRequests2.applySchedulers(observable).subscribe(new HttpResultSubscriber(mView, refreshCache? UIUtils.getCacheUrl(true, observable, new String[]{examId}):null) {
            @Override
            public void onSuccessData(Object data) {
                handleExamPoints((BaseBean<List<ExaminationPointBean>>) data);
            }

            public void handleExamPoints(BaseBean<List<ExaminationPointBean>> data) {
                // ResultCode 0 with a list of 3 gives LOAD_SUCCESS_DATA, and 0 with an empty or
                // null list gives LOAD_SUCCESS_EMPTY. In both cases showExamPoints still gets the
                // list. Code 9 gives LOAD_SUCCESS_EMPTY without showing points, and any other code
                // gives LOAD_ERROR.
                if (data.ResultCode == 0) {
                    mView.setLoadStatus((data.Data != null && data.Data.size() > 0) ? LoadStatus.LOAD_SUCCESS_DATA : LoadStatus.LOAD_SUCCESS_EMPTY);
                    mView.showExamPoints(data.Data);
                } else if (data.ResultCode == 9) {
                    mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_EMPTY);
                } else {
                    mView.setLoadStatus(LoadStatus.LOAD_ERROR);
                }
            }
        }));
    }

    /**
     * Always passes refreshCache true, so a reload always gets a cache URL.
     */
    public void reloadExamPoints(String examId, String subjectId) {
        loadExamPoints(examId, subjectId, true);
    }

    public void loadPointsDetail(String examId, String subjectId, List<String> ids){
        Observable observable = ApiRequests2.getExaminationPointsByIds(examId, subjectId, ids);
        // Unlike loadExamPoints, a cache URL is always built here, with an extra 5000L argument
        // passed to getCacheUrl.
        mSubList.add(ApiRequests2.applySchedulers(observable).subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(true, observable, 5000L, new String[]{examId})) {
            @Override
            public void onSuccessData(Object data) {
                handlePointsDetail((BaseBean<ExaminationPointBean>) data);
            }

            public void handlePointsDetail(BaseBean<ExaminationPointBean> data) {
                // A non-zero ResultCode is dropped without any view call.
                if (data.ResultCode == 0) {
                    mView.showExamPoint(data.Data);
                }
            }
        }));
    }

    public void loadLastStudy(){
        Observable observable = ApiRequests2.getLastStudyInfo();
        mSubList.add(observable
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleLastStudy((BaseBean<LastStudyInfoBean>) data);
                    }

                    public void handleLastStudy(BaseBean<LastStudyInfoBean> data) {
                        mView.showLastStudy(data);
                    }
                }));
    }

    public void submitFeedback(String examId, String pointId){
        Observable observable = ApiRequests2.markChapter(examId, pointId);
        mSubList.add(observable
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleFeedback((BaseBean) data);
                    }

                    public void handleFeedback(BaseBean data) {
                        // The server message is shown whatever the ResultCode, and showEmpty
                        // follows only on 0.
                        mView.showToast(data.Message);
                        if (data.ResultCode == 0)
                            mView.showEmpty();
                    }
                }));
    }

    public void submitAnswer(int pointId, String testId){
        Observable observable = ApiRequests2.unlockExerciseTest(pointId, testId);
        mSubList.add(observable
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleAnswer((BaseBean) data);
                    }

                    public void handleAnswer(BaseBean data) {
                        // Only ResultCode 0 reaches the view, through showError; any other code
                        // produces no view call.
                        if (data.ResultCode == 0)
                            mView.showError();
                    }
                }));
    }

    public void checkVersion(){
        // requestChapterUnlock returns the subscription, so it is kept in mSubList like the direct
        // requests.
        mSubList.add(AppHelper.requestChapterUnlock(mView, 2, 2));
    }
}
