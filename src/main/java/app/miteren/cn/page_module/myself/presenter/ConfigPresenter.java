/*
 * Loads the app configuration, stores its values in shared preferences and, when the server
 * reports success, goes on to load the study goals for the exams view. Both loads go through
 * ApiRequests2, and their results are observed on the Android main thread. Each load writes its
 * subscription into the single subscription field, which detachView cancels before dropping the
 * view. attachView must run first, because every callback and both public error handlers reach the
 * view through the field it sets.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppConfigBean;
import app.miteren.cn.bean.STExamsBean;
import app.miteren.cn.page_module.myself.data.view.ExamsContract;
import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.SpUtils;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ConfigPresenter implements ExamsContract.ExamsActionView{
    private ExamsContract.ExamsView view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        // The cast throws ClassCastException unless the view implements ExamsContract.ExamsView.
        this.view = (ExamsContract.ExamsView)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    @Override
    public void loadExams() {
        // This replaces any earlier subscription in the field, so once loadAppConfig chains here,
        // detachView cancels this request and not the finished config request.
        subscription = ApiRequests2.getStudyGoal()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // Only HTTP success is checked. A non-2xx response reaches neither the
                        // view nor targetErrorHandler, so the screen keeps what it showed before.
                        if(stringResult.response().isSuccessful()) {
                            STExamsBean dataList = new Gson().fromJson(stringResult.response().body(), STExamsBean.class);
                            view.showExams(dataList);
                        }
                    }
                }, targetErrorHandler);
    }

    @Override
    public void loadAppConfig() {
        view.showLoading();
        subscription = ApiRequests2.checkUpgrade()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // Loading is hidden before the status check, so the indicator goes away on
                        // every delivered result, including non-2xx responses.
                        view.hideLoading();
                        if(stringResult.response().isSuccessful()) {
                            AppConfigBean dataList = new Gson().fromJson(stringResult.response().body(), AppConfigBean.class);
                            // A ResultCode of 0 marks success. Any other code stores nothing and
                            // does not go on to load the exams.
                            if(dataList.ResultCode == 0) {
                                // Each config field is copied into preferences under a string key
                                // matching its own name. The exceptions are totalSign, which takes
                                // sign, and the order countdown minutes, which use the shared
                                // AppConstants key.
                                SpUtils.put(UIUtils.getContext(),"totalSign",dataList.Data.sign);
                                SpUtils.put(UIUtils.getContext(),"UmengAppID",dataList.Data.UmengAppID);
                                SpUtils.put(UIUtils.getContext(),"WXAppID",dataList.Data.WXAppID);
                                SpUtils.put(UIUtils.getContext(),"WXAppSecret",dataList.Data.WXAppSecret);
                                SpUtils.put(UIUtils.getContext(),"QQAppID",dataList.Data.QQAppID);
                                SpUtils.put(UIUtils.getContext(),"QQAppKey",dataList.Data.QQAppKey);
                                SpUtils.put(UIUtils.getContext(),"BaiduAppID",dataList.Data.BaiduAppID);
                                SpUtils.put(UIUtils.getContext(),"JPushAppKey",dataList.Data.JPushAppKey);
                                SpUtils.put(UIUtils.getContext(),"WeiXinPay_KEY",dataList.Data.WeiXinPay_KEY);
                                SpUtils.put(UIUtils.getContext(),"WeiXinPay_MCHID",dataList.Data.WeiXinPay_MCHID);
                                SpUtils.put(UIUtils.getContext(), AppConstants.orderCountDownMinuteKey,dataList.Data.OrderCountDownMinute);
                                // The study-goal request starts only after every config value has
                                // been stored, so it always runs second in the chain.
                                loadExams();
                            }
                        }
                    }
                }, configErrorHandler);
    }

    /**
     * Error path for loadExams only. It prints and logs the failure, then shows the shared error
     * state without touching the loading indicator, since loadExams never shows one.
     */
    public Action1 targetErrorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            DebugLog.logInfo("学习目标错误："+throwable.getMessage());
            UIUtils.showBaseViewError(view);
        }
    };

    /**
     * Config failures print the stack trace, hide the loading indicator and show the shared error
     * state.
     */
    public Action1 configErrorHandler = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            throwable.printStackTrace();
            view.hideLoading();
            UIUtils.showBaseViewError(view);
        }
    };

}
