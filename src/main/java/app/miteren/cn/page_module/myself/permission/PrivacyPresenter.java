/*
 * Reads and updates privacy settings for a PrivacyView. loadPrivacy casts the raw payload to
 * BaseBean of PrivacyBean and shows Data only when isSuccess is true, with no message otherwise.
 * submitPrivacy sends four integer settings through updateUserSetting and does nothing on the view
 * with the reply.
 */
package app.miteren.cn.page_module.myself.permission;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.PrivacyBean;
import app.miteren.cn.page_module.myself.view.PrivacyView;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {

    public PrivacyPresenter(PrivacyView mView) {
        super(mView);
    }

    public void loadPrivacy() {
        mSubList.add(ApiRequests.getPrivacyInfo()
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        onPrivacyLoaded((BaseBean<PrivacyBean>) o);
                    }

                    private void onPrivacyLoaded(BaseBean<PrivacyBean> bean) {
                        if (bean.isSuccess()) {
                            mView.showPrivacy(bean.Data);
                        }
                    }
                }));
    }

    /**
     * The four ints are passed to updateUserSetting in this order. The subscription is kept in
     * mSubList like the load.
     */
    public void submitPrivacy(int status, int settingOutId, int settingId, int loginPopup) {
        mSubList.add(ApiRequests.updateUserSetting(status, settingOutId, settingId, loginPopup)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        onSubmitResult((BaseBean<Object>) o);
                    }

                    private void onSubmitResult(BaseBean<Object> bean) {
                        if (bean.isSuccess()) {
                        }
                    }
                }));
    }
}
