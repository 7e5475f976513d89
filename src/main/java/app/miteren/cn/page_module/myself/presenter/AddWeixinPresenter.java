/*
 * Fetches the add-WeChat button data for a version id and shows the parsed AddWeiXinBean on an
 * AddWeiXinView. The view is asked to show loading first, so attachView must run before
 * loadAddWeixin. detachView hands the tracked subscription to UIUtils.detachView and clears the
 * view.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.AddWeiXinBean;
import app.miteren.cn.page_module.myself.data.view.AddWeiXinContract;
import app.miteren.cn.utils.LogUtil;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class AddWeixinPresenter implements IPresenter {

    private AddWeiXinContract.AddWeiXinView view;

    private Subscription subscription;

    @Override
    public void attachView(BaseView view) {
        this.view = (AddWeiXinContract.AddWeiXinView) view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        this.view = null;
    }

    public void loadAddWeixin(int versionId) {
        view.showLoading();
        // throttleFirst sits before observeOn here, so the 500 ms window applies to the network
        // emission, and delivery then moves to the main thread.
        subscription = ApiRequests2.getSceneInfo(versionId)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> result) {
                        view.hideLoading();
                        // A non-2xx response hides loading and shows nothing.
                        if (result.response().isSuccessful()) {
                            Gson gson = new Gson();
                            AddWeiXinBean addWeiXinBean = gson.fromJson(result.response().body(), AddWeiXinBean.class);
                            view.getAddWei(addWeiXinBean);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path hides the loading indicator itself before it logs, prints
                        // the stack trace and calls showBaseViewError.
                        view.hideLoading();
                        throwable.printStackTrace();
                        LogUtil.logInfo("添加微信按钮信息错误：" + throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }
}
