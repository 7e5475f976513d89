/*
 * Fetches a list of exams with subjects for a query string, or the detail of one exam by id, and
 * passes the result to ExamSubjectView. Both calls subscribe to ApiRequests observables directly,
 * without the applySchedulers step used by the presenters built on ApiRequests2. Each keeps its
 * subscription in mSubList.
 */
package app.miteren.cn.page_module.selectexam.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.page_module.selectexam.view.ExamSubjectView;

import java.util.List;

/**
 * 考试列表
 */
public class ExamSubjectPresenter extends BasePresenter<ExamSubjectView> {
    public ExamSubjectPresenter(ExamSubjectView view) {
        super(view);
    }

    /**
     * 拉取考试信息
     */
    public void loadExamSubjects(String queryStr) {
        // queryStr goes to getExamSubjectList as given; it is not checked here for null or empty.
        mSubList.add(ApiRequests.getExamSubjectList(queryStr)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleExamSubjects((BaseBean<List<ExamAndSubjectBean>>) bean);
                    }

                    public void handleExamSubjects(BaseBean<List<ExamAndSubjectBean>> bean) {
                        // A non-zero ResultCode or a null Data is dropped silently: the view gets
                        // neither data nor a toast, unlike in loadExamDetail.
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            ExamSubjectPresenter.this.mView.showExamSubjectList(bean.Data);
                        }
                    }


                    @Override
                    public void onErrorData(Throwable t) {
                        // Forwards to the base error handling unchanged, so the view gets no extra
                        // callback on failure here.
                        super.onErrorData(t);
                    }

                }));
    }

    /**
     * 拉取考试信息
     */
    public void loadExamDetail(String id) {
        mSubList.add(ApiRequests.getExamSubjectDetail(id)
                .subscribe(new HttpResultSubscriber(mView, true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleExamDetail((BaseBean<ExamAndSubjectBean>) bean);
                    }


                    public void handleExamDetail(BaseBean<ExamAndSubjectBean> bean) {
                        // Both a non-zero ResultCode and a null Data end in a toast of
                        // bean.Message.
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            ExamSubjectPresenter.this.mView.showExamDetail(bean.Data);
                        } else {
                            ExamSubjectPresenter.this.mView.showToast(bean.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable t) {
                        super.onErrorData(t);
                    }

                }));
    }
}
