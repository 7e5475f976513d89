/*
 * Fetches one notice's details by its ID and shows them on the details view. The request shows the
 * loading indicator, then on the main thread hides it and parses the JSON body with Gson. Failures
 * are printed, logged and shown as the shared error state. The single subscription field holds the
 * latest request, and detachView cancels it before dropping the view, so attachView must come
 * before any load.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.TongZhiDetailsNewBean;
import app.miteren.cn.page_module.myself.data.view.NoticeDetailsContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NotificationPresenter implements IPresenter{
    private NoticeDetailsContract.DetailsView view;
    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        // The view must implement NoticeDetailsContract.DetailsView, or this cast throws.
        this.view = (NoticeDetailsContract.DetailsView)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        view = null;
    }

    public void loadNotificationDetail(String noticeid){
        view.showLoading();
        // The notice ID is sent through ApiRequests2.submitData, and the view receives the body
        // parsed as TongZhiDetailsNewBean.
        subscription = ApiRequests2.submitData(noticeid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        view.hideLoading();
                        // A non-2xx response only hides the indicator; neither the detail nor the
                        // error state is shown.
                        if(stringResult.response().isSuccessful()) {
                            TongZhiDetailsNewBean dataList = new Gson().fromJson(stringResult.response().body(), TongZhiDetailsNewBean.class);
                            view.showDetail(dataList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugLog.logInfo("通知错误："+throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }
}
