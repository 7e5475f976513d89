/*
 * Fetches the privilege list for a classId and passes it to a PrivilegeListView. It calls
 * showLoading and keeps the subscription in mSubList. On a response it calls hideLoading, followed
 * by showPrivileges on ResultCode 0 or showToast with the server Message otherwise.
 */
package app.miteren.cn.page_module.vip.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.PrivilegeBean;
import app.miteren.cn.page_module.vip.view.PrivilegeListView;

import java.util.List;

public class PrivilegeListPresenter extends BasePresenter<PrivilegeListView>{

    public PrivilegeListPresenter(PrivilegeListView mView) {
        super(mView);
    }

    public void loadPrivileges(String classId) {
        mView.showLoading();
        mSubList.add(ApiRequests.getPrivilegeList(classId).subscribe(new HttpResultSubscriber() {

            @Override
            public void onSuccessData(Object data) {
                // The cast is unchecked: the list's element type is erased, so only BaseBean is
                // checked at this point.
                handleResult((BaseBean<List<PrivilegeBean>>) data);
            }

            public void handleResult(BaseBean<List<PrivilegeBean>> bean) {
                mView.hideLoading();
                if (bean.ResultCode == 0) {
                    mView.showPrivileges(bean.Data);
                } else {
                    mView.showToast(bean.Message);
                }
            }
        }));
    }
}
