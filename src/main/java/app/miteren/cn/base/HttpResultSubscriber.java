/*
 * Handles a Retrofit Result from an RxJava 1 call, can first answer it from a response cache, and
 * drives a loading indicator and an error view. onStart may deliver cached data and end the
 * subscription before any request is made. onNext checks for a transport error, then the HTTP
 * status, then the ResultCode of a BaseBean body, before it passes data to the subclass's
 * onSuccessData and caches successful bodies. Every terminal callback first hides the dialog or
 * the view's loading state, and onErrorData turns failures into a LoadStatus shown through
 * ILoadView.
 */
package app.miteren.cn.base;

import android.text.TextUtils;
import android.widget.Toast;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.cache.CacheRequest;
import app.miteren.cn.cache.CacheResult;
import app.miteren.cn.cache.ResponseCache;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.network.state.NetworkState;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.LoadingDialog;

import java.net.ConnectException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.Result;
import rx.Subscriber;

/**
 * Description :Rx响应基类
 */
public abstract class HttpResultSubscriber<T> extends Subscriber<Result<T>> {
    /**
     * View that gets show and hide loading calls and, if it implements ILoadView, load status
     * changes; it may be null.
     */
    private app.miteren.cn.base.BaseView mView;
    /**
     * Shown in onStart only when mView is null.
     */
    private LoadingDialog dialogLoad;
    /**
     * Names the cache entry to read and write; caching is skipped when this is null or its URL is
     * empty.
     */
    private CacheRequest cacheRequestData;
    /**
     * Created in onStart only when cacheRequestData has a URL, and onNext saves only under that
     * same check, so it is set whenever save is called.
     */
    private ResponseCache<T> cacheNetWorkUtil;
    private boolean showLoadView;
    /**
     * When true, a cache entry that has not expired is still followed by a network request.
     */
    private boolean isNeedRequest = false;
    private boolean showErrorView = true;//报错的时候是否显示错误视图

    /**
     * With nothing set, no loading UI is shown or hidden and setLoadStatus does nothing; only
     * onSuccessData and the logging in onErrorData take effect.
     */
    public HttpResultSubscriber() {

    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView) {
        // The constructors that delegate end in the five-argument form, which leaves any value it
        // is not given null or false.
        this(mView, false);
    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, boolean showLoadView) {
        this(mView, null, showLoadView);
    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, CacheRequest cacheRequestData) {
        this(mView, null, cacheRequestData, false);
    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, CacheRequest cacheRequestData, boolean showLoadView) {
        this(mView, null, cacheRequestData, showLoadView);
    }

    /**
     * isNeedRequestLeatest forces a network request even when a fresh cache entry exists.
     */
    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, boolean isNeedRequestLeatest, CacheRequest cacheRequestData) {
        this(mView, null, cacheRequestData, false, isNeedRequestLeatest);
    }


    /**
     * Dialog-only form: with no view, onStart shows this dialog as the loading indicator.
     */
    public HttpResultSubscriber(LoadingDialog dialogLoad) {
        this(null, dialogLoad, null, false);
    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, LoadingDialog dialogLoad, CacheRequest cacheRequestData, boolean showLoadView) {
        this(mView, dialogLoad, cacheRequestData, showLoadView, false);
    }

    /**
     * The only constructor that can turn showErrorView off; the dialog and cache stay null.
     */
    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, boolean showLoadView, boolean showErrorView) {
        this.mView = mView;
        this.showLoadView = showLoadView;
        this.showErrorView = showErrorView;
    }

    public HttpResultSubscriber(app.miteren.cn.base.BaseView mView, LoadingDialog dialogLoad, CacheRequest cacheRequestData, boolean showLoadView, boolean isNeedRequestLeatest) {
        this.mView = mView;
        this.dialogLoad = dialogLoad;
        this.cacheRequestData = cacheRequestData;
        this.showLoadView = showLoadView;
        this.isNeedRequest = isNeedRequestLeatest;
    }

    /**
     * 请求开始前，根据需要是否加载缓存数据，是否显示dialog或view
     */
    @Override
    public void onStart() {
        super.onStart();
        // The cache is consulted only for a request that names a URL.
        if (cacheRequestData != null && !TextUtils.isEmpty(cacheRequestData.getUrl())) {
            cacheNetWorkUtil = new ResponseCache<>();

            // 获取cache
            CacheResult<T> cacheResponse = cacheNetWorkUtil.load(cacheRequestData);
            // A null cached payload means nothing usable is cached, so the request goes ahead as
            // normal.
            if (cacheResponse.data != null) {
                // Expired entry or forced refresh: show the cache if it may be shown, then request
                // unless offline.
                if (cacheResponse.expired || isNeedRequest) {
                    if (cacheRequestData.isCacheable()) {
                        onSuccessData(cacheResponse.data);
                    }
                    if (NetworkState.getState() == 3) {//无网络情况，展示缓存，取消本次请求
                        // Completing and unsubscribing cancels the request, so the cache shown
                        // above is the only result; if it was not cacheable, the subclass gets no
                        // data at all.
                        onCompleted();
                        unsubscribe();
                        return;
                    }
                } else {//返回缓存成功，不需要请求网络
                    onSuccessData(cacheResponse.data);
                    // onCompleted hides any loading UI and unsubscribe cancels the request; the
                    // return also skips the loading display below.
                    onCompleted();
                    unsubscribe();
                    return;
                }
            }
        }
        // The view comes first: the dialog is shown only when there is no view, and the view's
        // loading state only when showLoadView is true.
        if (mView != null) {
            if (showLoadView) {//在加载的时候是否显示状态
                mView.showLoading();
            }
        } else {
            if (dialogLoad != null) {
                dialogLoad.showIfActive();
            }
        }
    }

    @Override
    public void onCompleted() {
        cancelShowDialog();
    }

    @Override
    public void onError(Throwable e) {
        cancelShowDialog();
        onErrorData(e);
    }

    @Override
    public void onNext(Result<T> result) {
        // Loading UI is hidden before the result is checked, so every outcome clears it.
        cancelShowDialog();
        //网络原始请求响应
        if (result.isError()) {
            onErrorData(result.error());
            return;
        }
        //网络请求错误
        int code = result.response().code();
        // Any status other than 200, such as 404 or 500, is passed on as a null error, which
        // onErrorData maps to LOAD_ERROR; debug builds also toast the code.
        if (code != 200) {
            onErrorData(null);
            if (DebugLog.debuggable) {
                Toast.makeText(AppUtils.getContext(), "网络错误码:" + result.response().code() + ";" + result.response().toString(), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        T data = result.response().body();

        // Only BaseBean bodies go through the token and cache checks; bodies of other types go
        // straight to onSuccessData.
        if (data instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) data;
            // When the token has expired, onSuccessData is not called, so the subclass never sees
            // this response; ResultCode 15 with no stored token is handled as ordinary data.
            if (baseBean.ResultCode == 15 && !TextUtils.isEmpty(AppUtils.getLoginToken())) { //token失效
                AppUtils.turnToFirstLoginPage();
                AppUtils.showToast(TextUtils.isEmpty(baseBean.Message) ? "token失效了，请重新登录" : baseBean.Message);
            } else {
                onSuccessData(data);
                // Only ResultCode 0 bodies are cached, and only after the subclass has handled
                // them.
                if (baseBean.ResultCode == 0 && data != null && cacheRequestData != null && !TextUtils.isEmpty(cacheRequestData.getUrl())) {
                    //保存缓存
                    cacheNetWorkUtil.save(cacheRequestData, data);
                }
            }
        } else {
            onSuccessData(data);
        }
    }

    /**
     * Receives cached or network data; for a forced or expired refresh it can be called twice for
     * one request, first with the cache and then with the response.
     */
    public abstract void onSuccessData(T data);

    /**
     * Does nothing unless error views are enabled and the view implements ILoadView.
     */
    private void setLoadStatus(LoadStatus status) {
        if (showErrorView) {
            if (mView instanceof ILoadView) {
                ((ILoadView) mView).setLoadStatus(status);
            }
        }
    }

    /**
     * 请求失败
     */
    public void onErrorData(Throwable e) {
        // A null throwable comes from a status other than 200 in onNext.
        if (e == null) {//网络错误
            setLoadStatus(LoadStatus.LOAD_ERROR);
            return;
        }
        try {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }


        try {
            if (e != null) {
                // An unresolved host or a refused connection counts as no network and also shows a
                // toast; any other throwable is a generic load error.
                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                    setLoadStatus(LoadStatus.LOAD_NO_NET);
                    AppUtils.showToast("网络未连接~");
                } else {
                    setLoadStatus(LoadStatus.LOAD_ERROR);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Runs on every terminal event and hides both kinds of loading UI, whichever was shown.
     */
    private void cancelShowDialog() {
        if (dialogLoad != null) {
            dialogLoad.dismissSafely();
        }
        if (mView != null)
            mView.hideLoading();
    }
}
