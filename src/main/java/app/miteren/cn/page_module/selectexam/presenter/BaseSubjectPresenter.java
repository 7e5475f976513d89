/*
 * Requests the subject data of one exam and hands it to any view extending SubjectsView;
 * subclasses inherit loadSubjectsById. The request is run through applySchedulers, and its
 * subscription is kept in mSubList, which comes from BasePresenter. The subscriber's success
 * callback then either shows the data or shows the server message.
 */
package app.miteren.cn.page_module.selectexam.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GetSubjectsIdData;
import app.miteren.cn.page_module.selectexam.view.SubjectsView;
import app.miteren.cn.utils.UIUtils;

import rx.Observable;

/**
 * 科目请求
 */
public abstract class BaseSubjectPresenter<T extends SubjectsView> extends BasePresenter<T> {

    public BaseSubjectPresenter(T view) {
        super(view);
    }

    public void loadSubjectsById(String examId) {
        Observable observable = ApiRequests2.getSubjectsByExam(examId);
        mSubList.add(ApiRequests2.applySchedulers(observable)
                .subscribe(new HttpResultSubscriber(mView, UIUtils.getCacheUrl(false, observable, false, examId), true) {
                    @Override
                    public void onSuccessData(Object bean) {
                        // Unchecked cast: at runtime only the BaseBean type is checked, and a Data
                        // of another type fails when it is handed to showSubjects.
                        handleSubjects((BaseBean<GetSubjectsIdData>) bean);
                    }


                    public void handleSubjects(BaseBean<GetSubjectsIdData> bean) {
                        if (bean.ResultCode == 0) {
                            BaseSubjectPresenter.this.mView.showSubjects(bean.Data);
                        } else {
                            BaseSubjectPresenter.this.mView.showToast(bean.Message);
                        }
                    }
                }));
    }

}
