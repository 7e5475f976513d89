/*
 * Sends a praise for a live session with the given content. When the response passes isSuccess,
 * its Integer Data goes to praiseSuccess. Errors are left to HttpResultSubscriber's default
 * handling, since onErrorData is not overridden here.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.interf.ITecentChatFragment;

public class PraisePresenter extends BasePresenter<ITecentChatFragment> {

    public PraisePresenter(ITecentChatFragment praiseFragment) {
        super(praiseFragment);
    }

    public void praise(int LiveID, String Content) {
        mSubList.add(ApiRequests.praiseLive(LiveID, Content)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleResult((BaseBean<Integer>) o);
                    }

                    public void handleResult(BaseBean<Integer> baseBean) {
                        // A response that fails isSuccess is dropped without calling the view.
                        if (baseBean.isSuccess()) {
                            mView.praiseSuccess(baseBean.Data);
                        }
                    }
                }));
    }
}
