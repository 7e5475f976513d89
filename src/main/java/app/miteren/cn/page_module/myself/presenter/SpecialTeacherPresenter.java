/*
 * Loads the user's dedicated teacher data and shows it on the view. The load shows the loading
 * indicator, then on the main thread hides it and parses the JSON body with Gson into
 * MyZhuanShuTeachBean. Failures are printed, shown as the shared error state and logged. The
 * single subscription field is cancelled by detachView, and attachView must run first since every
 * callback uses the view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.MyZhuanShuTeachBean;
import app.miteren.cn.page_module.myself.data.view.TeachZhuanShuContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SpecialTeacherPresenter implements IPresenter {
    private TeachZhuanShuContract.View2 view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        this.view = (TeachZhuanShuContract.View2)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    public void loadSpecialTeachers(){
        view.showLoading();
        // The data comes from ApiRequests2.getExamSubjectInfo, and its body is parsed as
        // MyZhuanShuTeachBean.
        subscription = ApiRequests2.getExamSubjectInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        // A non-2xx response only hides the indicator; the view gets no data and
                        // no error state.
                        if(stringResult.response().isSuccessful()){
                            MyZhuanShuTeachBean dataList = new Gson().fromJson(stringResult.response().body(), MyZhuanShuTeachBean.class);
                            view.showZhuanShuTeach(dataList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        UIUtils.showBaseViewError(view);
                        DebugLog.logInfo("专属老师错误了："+throwable.getMessage());
                    }
                });
    }
}
