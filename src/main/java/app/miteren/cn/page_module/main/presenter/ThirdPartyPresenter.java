/*
 * Abstract base for presenters whose view is a ShareView. It adds two requests: getJFTask fetches
 * share information, and bindThirdData logs in with third-party account data. Subclasses choose
 * the concrete view type T and inherit both methods along with mSubList tracking.
 */
package app.miteren.cn.page_module.main.presenter;

import app.miteren.cn.api.CommonApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.DynamicLoginData;
import app.miteren.cn.page_module.common.view.ShareView;
import app.miteren.cn.utils.DebugLog;

import java.util.Map;

public abstract class ThirdPartyPresenter<T extends ShareView> extends BasePresenter<T> {

    public ThirdPartyPresenter(T view) {
        super(view);
    }

    public void getJFTask()
    {
        // The result is logged and passed whole to jiFenShare without a ResultCode check, so the
        // view must handle failures.
        mSubList.add( CommonApiRequests.getShareInfo()
                .subscribe(new HttpResultSubscriber()
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleShare((BaseBean) data);
                    }

                    public void handleShare(BaseBean data)
                    {
                        // String concatenation logs a null Message as the text "null".
                        DebugLog.logInfo("分享结果"+data.Message);
                        ThirdPartyPresenter.this.mView.jiFenShare(data);
                    }
                }));
    }

    public void bindThirdData(Map<String,String> datas)
    {
        // Loading is shown before the login request, and this subscriber is given the view.
        mView.showLoading();
        // The map is sent as it is, so its keys must match what the login endpoint expects.
        mSubList.add( CommonApiRequests.loginByThirdParty(datas)
                .subscribe(new HttpResultSubscriber(mView)
                {
                    @Override
                    public void onSuccessData(Object data) {
                        handleBindThird((BaseBean<DynamicLoginData>) data);
                    }

                    public void handleBindThird(BaseBean<DynamicLoginData> data)
                    {
                        // On code 0, the whole bean with its DynamicLoginData goes to bindThird;
                        // otherwise the server message is shown as a toast.
                        if(data.ResultCode==0)
                            ThirdPartyPresenter.this.mView.bindThird(data);
                        else
                            ThirdPartyPresenter.this.mView.showToast(data.Message);
                    }
                }));
    }
}
