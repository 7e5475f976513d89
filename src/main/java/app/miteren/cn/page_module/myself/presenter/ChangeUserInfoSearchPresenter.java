/*
 * Runs three search requests for the user-info page. Each takes a map of query parameters and ends
 * in the same split: a successful BaseBean passes its Data to a view method, otherwise the view
 * shows the reply's Message as a toast. User search feeds showSearchData. The two company lookups
 * both deliver a list of ChangeUserInfoSearchCompanyDataBean: getSearchCompany goes to
 * showCompanyList and getCompanyList goes to updateCompanyList. Every subscription is added to the
 * inherited mSubList.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ChangeUserInfoSearchCompanyDataBean;
import app.miteren.cn.bean.ChangeUserInfoSearchDataBean;
import app.miteren.cn.page_module.myself.data.view.ChangeUserSearchView;

import java.util.List;
import java.util.Map;

public class ChangeUserInfoSearchPresenter extends BasePresenter<ChangeUserSearchView> {
    public ChangeUserInfoSearchPresenter(ChangeUserSearchView view) {
        super(view);
    }

    public void loadSearchUserInfo(Map<String, String> token) {
        mSubList.add(ApiRequests2.getSearchUserInfo(token).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<ChangeUserInfoSearchDataBean>) o);
            }

            public void onResult(BaseBean<ChangeUserInfoSearchDataBean> data) {
                if (data.isSuccess()) {
                    mView.showSearchData(data.Data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }

    public void searchCompanies(Map<String, String> token) {
        mSubList.add(ApiRequests2.getSearchCompany(token).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object o) {
                // Because of generic erasure, this cast checks only the BaseBean type. The list's
                // element type is not checked until elements are read.
                onResult((BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>) o);
            }

            public void onResult(BaseBean<List<ChangeUserInfoSearchCompanyDataBean>> data) {
                if (data.isSuccess()) {
                    mView.showCompanyList(data.Data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }

    /**
     * Same flow as searchCompanies but against getCompanyList, and results go to updateCompanyList
     * instead of showCompanyList.
     */
    public void searchCompanyMatches(Map<String, String> token) {
        mSubList.add(ApiRequests2.getCompanyList(token).subscribe(new HttpResultSubscriber(mView, true) {
            @Override
            public void onSuccessData(Object o) {
                onResult((BaseBean<List<ChangeUserInfoSearchCompanyDataBean>>) o);
            }

            public void onResult(BaseBean<List<ChangeUserInfoSearchCompanyDataBean>> data) {
                if (data.isSuccess()) {
                    mView.updateCompanyList(data.Data);
                } else {
                    mView.showToast(data.Message);
                }
            }
        }));
    }
}
