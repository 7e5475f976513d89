/*
 * Loads one tab of the issue list and hands it to the view, and for tab 7 chains a second request
 * for tab 3. The chained call reuses the key and page but fixes pageSize at 10 and passes no
 * subject id. It runs whether the first request succeeded, failed on the server or errored.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.view.FindIssueSortView;

public class IssueListPresenter extends BasePresenter<FindIssueSortView> {

    public IssueListPresenter(FindIssueSortView view) {
        super(view);
    }

    public void loadIssueList(final int tab, final String key, final int page, final int pageSize, String subjectId) {
        mView.showLoading();
        // The tab number is sent as its decimal string, e.g. 7 becomes "7".
        mSubList.add(FindApi.getIssueList(key, tab + "", page, pageSize, subjectId).subscribe(new HttpResultSubscriber<BaseBean<FindModuleIssueListBean>>(mView) {
            @Override
            public void onSuccessData(BaseBean<FindModuleIssueListBean> data) {
                handleResult(data);
            }

            //处理结果
            public void handleResult(BaseBean<FindModuleIssueListBean> data) {
                if (data.isSuccess()) {
                    mView.showIssuesByTab(tab, data.Data);
                } else {
                    AppUtils.showToast(data.Message);
                }
                //tab 为 7 时接着加载 tab 3 的列表
                if (tab == 7) {
                    // The chained call uses tab 3, which never reaches this branch, so the chain
                    // stops after one extra request.
                    loadIssueList(3, key, page, 10, null);
                }
            }

            @Override
            public void onErrorData(Throwable msg) {
                super.onErrorData(msg);
                // Ends the refresh indicator, since no list will arrive for this tab.
                mView.onRefreshDone();
                //tab 为 7 时接着加载 tab 3 的列表
                if (tab == 7) {
                    loadIssueList(3, key, page, 10, null);
                }
            }
        }));
    }
}
