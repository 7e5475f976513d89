/*
 * Loads the exams the user follows and saves a new set of followed class ids. Each runs as an
 * RxJava request whose raw string response is parsed with Gson on the main thread and passed to
 * the view. Both operations show loading first and hide it when any response arrives. A
 * non-successful HTTP response produces no further callback, and errors go through
 * UIUtils.showBaseViewError. attachView must be called first, because both methods dereference
 * view immediately.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyFollowExamBean;
import app.miteren.cn.bean.MyFollowExamSaveBean;
import app.miteren.cn.page_module.myself.data.view.FollowExamContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的关注考试Presenter层实现类
 */

public class MyFollowExamPresenter implements IPresenter {
    /**
     * Loading and saving each hold their own subscription, and detachView releases both.
     */
    private FollowExamContract.View2 view;
    /**
     * Holds the most recent exam-list request.
     */
    private Subscription subscription;
    /**
     * Holds the most recent save request.
     */
    private Subscription saveSubscription;

    @Override
    public void attachView(BaseView baseView) {
        this.view = (FollowExamContract.View2) baseView;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        UIUtils.detachView(saveSubscription);
        view = null;
    }

    public void loadFollowExam() {
        view.showLoading();
        subscription = ApiRequests2.getUserClassInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                               @Override
                               public void call(Result<String> stringResult) {
                                   view.hideLoading();
                                   // The body is parsed into MyFollowExamBean only for a
                                   // successful HTTP status.
                                   if (stringResult.response().isSuccessful()) {
                                       MyFollowExamBean myFollowExamBean = new Gson().fromJson(stringResult.response().body(), MyFollowExamBean.class);
                                       view.onExamListLoaded(myFollowExamBean);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // The error text goes to the debug log with a fixed prefix before
                                // the stack trace is printed.
                                DebugLog.logInfo("添加关注：" + throwable.getMessage());
                                throwable.printStackTrace();
                                UIUtils.showBaseViewError(view);
                            }
                        });
    }

    /**
     * The set of class ids is handed to the request as is, and an empty set is not rejected here.
     */
    public void saveFollowExam(Set<String> classIds) {
        view.showLoading();
        // throttleFirst passes the first emission and drops any further ones within the next 500
        // ms.
        saveSubscription = ApiRequests2.concernExams(classIds)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                               @Override
                               public void call(Result<String> stringResult) {
                                   view.hideLoading();
                                   if (stringResult.response().isSuccessful()) {
                                       MyFollowExamSaveBean myFollowExamSaveBean = new Gson().fromJson(stringResult.response().body(), MyFollowExamSaveBean.class);
                                       // The parsed MyFollowExamSaveBean is passed on without
                                       // checking any result code inside it.
                                       view.onSaveResult(myFollowExamSaveBean);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                DebugLog.logInfo("保存关注：" + throwable.getMessage());
                                throwable.printStackTrace();
                                UIUtils.showBaseViewError(view);
                            }
                        });
    }
}
