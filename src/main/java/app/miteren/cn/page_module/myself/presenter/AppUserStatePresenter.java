/*
 * Requests the app user's state from ApiRequests2 and passes the parsed AppUserStateResultBean
 * straight to the UserStateView. The subscription is kept in the inherited mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.AppUserStateResultBean;
import app.miteren.cn.page_module.myself.data.view.UserStateView;
import app.miteren.cn.utils.LogUtil;

import rx.Subscription;

public class AppUserStatePresenter extends BasePresenter<UserStateView> {


    public AppUserStatePresenter(UserStateView mView) {
        super(mView);
    }

    public void loadAppUserState() {
        Subscription sub = ApiRequests2.getAppUserState()
                .subscribe(new HttpResultSubscriber<AppUserStateResultBean>() {
                    @Override
                    public void onSuccessData(AppUserStateResultBean data) {
                        onAppUserStateLoaded(data);
                    }

                    private void onAppUserStateLoaded(AppUserStateResultBean bean) {
                        LogUtil.logInfo("消息消息消息消息");
                        mView.showUserState(bean);
                    }
                });
        mSubList.add(sub);
    }
}
