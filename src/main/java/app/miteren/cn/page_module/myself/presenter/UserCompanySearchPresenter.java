/*
 * Searches by a match string through ApiRequests2.getSchoolList. It shows the matching
 * ChangeUserInfoSearchCompanyDataBean list on a ChangeUserCompanyView, or the server's message
 * when isSuccess is false.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.page_module.myself.data.view.ChangeUserCompanyView;

import java.util.List;

import rx.Subscription;

public class UserCompanySearchPresenter extends BasePresenter<ChangeUserCompanyView> {

    public UserCompanySearchPresenter(ChangeUserCompanyView mView) {
        super(mView);
    }

    public void searchCompany(String matchString) {
        Subscription searchSub = ApiRequests2.getSchoolList(matchString)
                .subscribe(new HttpResultSubscriber<BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>>(mView, true) {
                    @Override
                    public void onSuccessData(BaseBean<List<ChangeUserInfoSearchCompanyDataBean>> data) {
                        onCompanyListLoaded(data);
                    }

                    private void onCompanyListLoaded(BaseBean<List<ChangeUserInfoSearchCompanyDataBean>> bean) {
                        if (bean.isSuccess()) {
                            mView.showSearchedCompanies(bean.Data);
                        } else {
                            mView.showToast(bean.Message);
                        }
                    }
                });
        mSubList.add(searchSub);
    }
}
