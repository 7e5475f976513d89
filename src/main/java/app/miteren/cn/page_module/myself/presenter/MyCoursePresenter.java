/*
 * Loads the user's course list directly through RxJava. The raw string response is parsed with
 * Gson into a SubjectLuboBean on the main thread and handed to the attached view. Only one request
 * is tracked at a time, in subscription. detachView releases it and drops the view, so attachView
 * must run before any load.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.SubjectLuboBean;
import app.miteren.cn.page_module.myself.data.view.SubjectLuboContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MyCoursePresenter implements IPresenter {
    /**
     * Public, and set only through attachView. It is null after detachView.
     */
    public SubjectLuboContract.View2 view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView baseView) {
        this.view = (SubjectLuboContract.View2) baseView;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    public void refreshSubjectLubo() {
        // Type 0 is the variant that shows the loading indicator.
        loadSubjectLubo(0);
    }

    /**
     * Any other type, e.g. 1, skips showLoading but still calls hideLoading when a response
     * arrives.
     */
    public void loadSubjectLubo(int type) {
        if(type == 0) {
            view.showLoading();
        }
        // Each call releases the previous request before overwriting subscription.
        UIUtils.detachView(subscription);
        subscription = ApiRequests2.getMyCourseList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                               @Override
                               public void call(Result<String> stringResult) {
view.hideLoading();
                                   // A response that is not successful only hides loading, and
                                   // nothing else is reported to the view.
                                   if (stringResult.response().isSuccessful()) {
                                       SubjectLuboBean bean = new Gson().fromJson(stringResult.response().body(), SubjectLuboBean.class);
                                       view.showSubjectLubo(bean);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                DebugLog.logInfo("我的课程错误：" + throwable.getMessage());
                                UIUtils.showBaseViewError(view);
                            }
                        });
    }
}
