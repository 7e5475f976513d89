/*
 * Each call issues one request, keeps its subscription in mSubList and maps the reply onto
 * CommonView callbacks. The presenter stores no state between calls, so nothing here ties a verify
 * submission to an earlier send; any order between them is left to the view.
 */
package app.miteren.cn.page_module.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.views.CommonView;

/**
 * Presenter for sending and for checking a verification code, both reported through CommonView.
 */
public class CollectPresenter extends BasePresenter<CommonView> {

    public CollectPresenter(CommonView view) {
        super(view);
    }

    /**
     * Result code 0 calls onCodeSent. Any other code, and any request error, shows the empty
     * state.
     */
    public void sendVerifyCode(String targetId) {
        mSubList.add(
                ApiRequests.sendVerifyCode(targetId, 1)
                        .subscribe(new HttpResultSubscriber(mView) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleSendResult((BaseBean) o);
                            }

                            public void handleSendResult(BaseBean bean) {
                                if (bean.ResultCode == 0) {
                                    mView.onCodeSent();
                                } else {
                                    mView.showEmpty();
                                }
                            }

                            @Override
                            public void onErrorData(Throwable e) {
                                super.onErrorData(e);
                                mView.showEmpty();
                            }
                        })
        );
    }

    /**
     * Sends the mobile number and code as given. Request errors fall to HttpResultSubscriber's own
     * handling, since onErrorData is not overridden here.
     */
    public void submitVerify(String mobile, String code) {
        mSubList.add(
                ApiRequests.verifyCode(mobile, code)
                        .subscribe(new HttpResultSubscriber(mView) {
                            @Override
                            public void onSuccessData(Object o) {
                                handleVerifyResult((BaseBean) o);
                            }

                            public void handleVerifyResult(BaseBean bean) {
                                // result code 16 is handled like success
                                if (bean.ResultCode == 0 || bean.ResultCode == 16) {
                                    mView.onVerified();
                                }
                                // The toast shows the reply's Data on every reply, success or not,
                                // and on success it comes after onVerified. For example,
                                // ResultCode 16 calls onVerified and then shows Data, while
                                // ResultCode 3 shows only Data.
                                mView.showToast(bean.Data.toString());
                            }
                        })
        );
    }
}
