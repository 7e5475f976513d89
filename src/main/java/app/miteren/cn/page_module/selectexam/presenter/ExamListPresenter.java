/*
 * Loads three lists for the exam selection screen and reports each result to SelectExamView,
 * besides the subject request inherited from BaseSubjectPresenter. Every loader follows the same
 * path: build the request, apply schedulers, keep the subscription in mSubList and unpack the bean
 * in the success callback. On a rejected response the view gets onLoadFailed and then a toast of
 * the server Message.
 */
package app.miteren.cn.page_module.selectexam.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.bean.ZDWXExamNewBean;
import app.miteren.cn.page_module.selectexam.view.SelectExamView;
import app.miteren.cn.utils.UIUtils;

import java.util.List;

import rx.Observable;

/**
 * 考试列表
 */
public class ExamListPresenter extends BaseSubjectPresenter<SelectExamView> {
    public ExamListPresenter(SelectExamView view) {
        super(view);
    }

    public void loadSelectExamChoices() {
        Observable zbObservable2 = ApiRequests2.getSelectExamChoice();
        mSubList.add(ApiRequests2.applySchedulers(zbObservable2)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, zbObservable2)) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleSelectExamChoices((BaseBean<SelectExamChoiceBean>) bean);
                    }

                    // ResultCode 0 is success, and Data is passed on even when null, unlike in
                    // handleExamAndSubjects.
                    public void handleSelectExamChoices(BaseBean<SelectExamChoiceBean> bean) {
                        if (bean.ResultCode == 0) {
                            ExamListPresenter.this.mView.showSelectExamChoice(bean.Data);
                        } else {
                            ExamListPresenter.this.mView.onLoadFailed();
                            ExamListPresenter.this.mView.showToast(bean.Message);
                        }
                    }

                }));
    }

    /**
     * Calling again issues a fresh request and adds another subscription to mSubList.
     */
    public void loadZdwxExams() {
        Observable zbObservable2 = ApiRequests2.getZDWXExamList();
        mSubList.add(ApiRequests2.applySchedulers(zbObservable2)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, zbObservable2)) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleZdwxExams((BaseBean<List<ZDWXExamNewBean>>) bean);
                    }

                    // This response is judged by State == 1, not ResultCode, and the view receives
                    // the whole bean rather than its Data.
                    public void handleZdwxExams(BaseBean<List<ZDWXExamNewBean>> bean) {
                        if (bean.State == 1) {
                            ExamListPresenter.this.mView.showZdwxExams(bean);
                        } else {
                            ExamListPresenter.this.mView.onLoadFailed();
                            ExamListPresenter.this.mView.showToast(bean.Message);
                        }
                    }

                }));
    }

    public void loadExamAndSubjects() {
        Observable zbObservable2 = ApiRequests2.getExamAndSubjects();
        mSubList.add(ApiRequests2.applySchedulers(zbObservable2)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, zbObservable2, UIUtils.getCurrentZTKId())) {
                    @Override
                    public void onSuccessData(Object bean) {
                        handleExamAndSubjects((BaseBean<List<ExamAndSubjectBean>>) bean);
                    }

                    public void handleExamAndSubjects(BaseBean<List<ExamAndSubjectBean>> bean) {
                        // A null Data counts as a failure here, so the view gets onLoadFailed and a
                        // toast instead of an empty list.
                        if (bean.ResultCode == 0 && bean.Data != null) {
                            ExamListPresenter.this.mView.showExamSubjects(bean.Data);
                        } else {
                            ExamListPresenter.this.mView.onLoadFailed();
                            ExamListPresenter.this.mView.showToast(bean.Message);
                        }
                    }
                }));
    }

}
