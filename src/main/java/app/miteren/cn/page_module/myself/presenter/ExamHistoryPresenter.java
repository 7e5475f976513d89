/*
 * Loads one page of exam history records for an exam and shows it on the record view.
 * loadExamHistory shows the loading indicator and requests the page through ApiRequests2. On the
 * main thread it hides the indicator and parses the JSON body with Gson before passing it on.
 * Errors are logged and turned into the shared error state. The single subscription field holds
 * only the latest page request, which detachView cancels before dropping the view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.UserHistoryExamRecordBean;
import app.miteren.cn.page_module.myself.data.view.ExamRecordContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *历史记录
 */
public class ExamHistoryPresenter implements IPresenter {
    private ExamRecordContract.ExamRecordView view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        this.view = (ExamRecordContract.ExamRecordView)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    /**
     * pageindex and pageSize go to the request unchanged; no bounds are checked here.
     */
    public void loadExamHistory(String mExamID,int pageindex,int pageSize){
        view.showLoading();
        subscription = ApiRequests2.getHistoryList(mExamID,pageindex,pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        // A non-2xx response hides the indicator but shows neither the records nor
                        // the error state.
                        if(stringResult.response().isSuccessful()) {
                            UserHistoryExamRecordBean dataList = new Gson().fromJson(stringResult.response().body(), UserHistoryExamRecordBean.class);
                            view.showExamRecord(dataList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugLog.logInfo("历史错误了："+throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }
}
