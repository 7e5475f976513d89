/*
 * Submits a real-name signing with a name, an ID card number and a mobile phone number, and
 * reports success or failure to the view as a boolean. On failure, the server Message is also
 * shown as a toast.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.interf.IUserSignProtocol;
import app.miteren.cn.utils.UIUtils;

public class SignProtocolPresenter extends BasePresenter<IUserSignProtocol> {

    public SignProtocolPresenter(IUserSignProtocol iUserSignProtocol) {
        super(iUserSignProtocol);
    }

    public void submitSignProtocol(String RealName, String IDCard, String MobilePhone) {
        mSubList.add(ApiRequests.submitRealNameSign(RealName, IDCard, MobilePhone)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<String>) o);
                    }

                    // hideLoading comes before the branch so both outcomes clear it. A request
                    // that fails in transport reaches only HttpResultSubscriber's default error
                    // handling.
                    public void handleResult(BaseBean<String> baseBean) {
                        mView.hideLoading();
                        if (baseBean.isSuccess()) {
                            mView.xieYiIsSuccess(true);
                        } else {
                            mView.xieYiIsSuccess(false);
                            UIUtils.showToast(baseBean.Message);
                        }
                    }
                }));
    }
}
