/*
 * Loads the info-permission list and either passes it to the PermissionView or shows the server's
 * message. The loading indicator is hidden in both cases.
 */
package app.miteren.cn.page_module.myself.permission;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.InfoPermissionBean;
import app.miteren.cn.page_module.myself.view.PermissionView;

import java.util.List;

public class PermissionPresenter extends BasePresenter<PermissionView> {

    public PermissionPresenter(PermissionView mView) {
        super(mView);
    }


    public void loadPermissions() {
        // With the raw subscriber, the payload is cast unchecked to a BaseBean holding a list of
        // InfoPermissionBean, so the request must return that shape.
        mSubList.add(ApiRequests.getInfoPermission().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object o) {
                onPermissionsLoaded((BaseBean<List<InfoPermissionBean>>) o);
            }

            private void onPermissionsLoaded(BaseBean<List<InfoPermissionBean>> bean) {
                mView.hideLoading();
                // ResultCode 0 is success, and bean.Data is passed as it is.
                if (bean.ResultCode == 0) {
                    mView.showPermissions(bean.Data);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }

}
