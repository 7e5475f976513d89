/*
 * Loads a text through ApiRequests.getUpdateInfo and gives it to a VipTextView. It follows the
 * same flow as the other presenters: loading shown, subscription kept in mSubList, then showText
 * on ResultCode 0 or showToast with the Message.
 */
package app.miteren.cn.page_module.vip.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.vip.view.VipTextView;

public class VipTextPresenter extends BasePresenter<VipTextView> {

    public VipTextPresenter(VipTextView mView) {
        super(mView);
    }


    public void loadVipText() {
        mView.showLoading();
        mSubList.add(ApiRequests.getUpdateInfo().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object data) {
                handleResult((BaseBean<String>) data);
            }

            public void handleResult(BaseBean<String> bean) {
                mView.hideLoading();
                // hideLoading has already run, so the indicator ends whichever branch is taken.
                if (bean.ResultCode == 0) {
                    mView.showText(bean.Data);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }
}
