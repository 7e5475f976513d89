/*
 * Loads the user's wallet summary and pages of account records for the wallet view through two
 * independent requests, each held in its own subscription field. The wallet summary load is
 * silent: it shows no loading indicator and, on failure, only writes to the log. The record load
 * shows and hides the indicator and shows the shared error state on failure. detachView cancels
 * both fields before dropping the view, and attachView must come before either load.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.AccountRecordBean;
import app.miteren.cn.bean.WalletUserBean;
import app.miteren.cn.page_module.myself.data.view.WalletContract;
import app.miteren.cn.utils.DebugLog;
import app.miteren.cn.utils.UIUtils;

import com.google.gson.Gson;

import retrofit2.adapter.rxjava.Result;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class WalletPresenter implements IPresenter{
    private WalletContract.View2 view;
    private Subscription subscription;
    /**
     * Kept apart from subscription so that starting a record page request does not cancel the
     * wallet summary request.
     */
    private Subscription userSubscription;

    @Override
    public void attachView(BaseView view) {
        this.view = (WalletContract.View2)view;
    }

    @Override
    public void detachView() {
        UIUtils.detachView(subscription);
        // The null check covers the case where loadWalletUser never ran; subscription is instead
        // handed to UIUtils.detachView.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        view = null;
    }

    public void loadWalletUser(){
        // No showLoading is called here, so this request can run alongside loadAccountRecord
        // without touching its indicator.
        userSubscription = ApiRequests2.getUserDetail()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        if(stringResult.response().isSuccessful()) {
                            WalletUserBean userWallet = new Gson().fromJson(stringResult.response().body(), WalletUserBean.class);
                            view.showWalletUser(userWallet);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures are only printed and logged; the view is not told, so the
                        // wallet summary keeps whatever it showed before.
                        throwable.printStackTrace();
                        DebugLog.logInfo("用户钱包："+throwable.getMessage());
                    }
                });
    }

    /**
     * pageIndex is passed as a string to ApiRequests2.getListByPage without any change.
     */
    public void loadAccountRecord(String pageIndex){
        // A new page request cancels the one still running, so detachView cancels every request.
        UIUtils.detachView(subscription);
        view.showLoading();
        subscription = ApiRequests2.getListByPage(pageIndex)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<String>>() {
                    @Override
                    public void call(Result<String> stringResult) {
                        // The indicator is hidden on every delivered result, but only a 2xx body
                        // is parsed and passed to showAccountRecord.
                        view.hideLoading();
                        if(stringResult.response().isSuccessful()) {
                            AccountRecordBean accountRecord = new Gson().fromJson(stringResult.response().body(), AccountRecordBean.class);
                            view.showAccountRecord(accountRecord);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        DebugLog.logInfo("用户钱包："+throwable.getMessage());
                        UIUtils.showBaseViewError(view);
                    }
                });
    }


}
