/*
 * Fetches three issue lists and sends issue votes for a FindIssueListView. All three lists come
 * from the same getIssueList call. They differ only in the second argument ("1", "3" or "6") and
 * in which view method receives the result, and the hot list always asks for page 1 with 10 items.
 * Every subscription is kept in the inherited mSubList. Each list load's error path calls
 * hideLoading after the base error handling.
 */
package cn.miteren.app.presenter;

import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.utils.AppUtils;

import cn.miteren.app.api.FindApi;
import cn.miteren.app.find_bean.FindModuleIssueListBean;
import cn.miteren.app.view.FindIssueListView;

public class FindIssueListPresenter extends BasePresenter<FindIssueListView> {

    public FindIssueListPresenter(FindIssueListView view) {
        super(view);
    }

    public void loadIssues(int pageNumber, int pageSize) {
        mSubList.add(FindApi.getIssueList("", "1", pageNumber, pageSize, "")
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleIssueListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleIssueListBean> result) {
                        // Loading is hidden before the result is inspected. It is therefore
                        // dismissed for success and failure replies alike, and on errors through
                        // onErrorData below.
                        FindIssueListPresenter.this.mView.hideLoading();
                        if (result.isSuccess()) {
                            FindIssueListPresenter.this.mView.showIssues(result.Data);
                        } else {
                            FindIssueListPresenter.this.mView.showToast(result.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable error) {
                        super.onErrorData(error);
                        FindIssueListPresenter.this.mView.hideLoading();
                    }
                }));
    }

    public void loadFollowedIssues(int pageNumber, int pageSize) {
        mSubList.add(FindApi.getIssueList("", "3", pageNumber, pageSize, "")
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleIssueListBean>) data);
                    }

                    // Failures here toast through AppUtils rather than the view. On this path
                    // hideLoading runs only from onErrorData, not from the reply handler.
                    public void handleResult(BaseBean<FindModuleIssueListBean> result) {
                        if (result.isSuccess()) {
                            FindIssueListPresenter.this.mView.showFollowedIssues(result.Data);
                        } else {
                            AppUtils.showToast(result.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable error) {
                        super.onErrorData(error);
                        FindIssueListPresenter.this.mView.hideLoading();
                    }
                }));
    }

    public void loadHotIssues() {
        mSubList.add(FindApi.getIssueList("", "6", 1, 10, "")
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<FindModuleIssueListBean>) data);
                    }

                    public void handleResult(BaseBean<FindModuleIssueListBean> result) {
                        if (result.isSuccess()) {
                            FindIssueListPresenter.this.mView.showHotIssues(result.Data);
                        } else {
                            AppUtils.showToast(result.Message);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable error) {
                        super.onErrorData(error);
                        FindIssueListPresenter.this.mView.hideLoading();
                    }
                }));
    }

    public void voteIssue(final int position, String relatedId, final int moduleType) {
        // The vote is sent as submitInteraction with fixed values 1 and 1 for the two middle
        // arguments. position and moduleType are final so the callback can pass them on.
        mSubList.add(FindApi.submitInteraction(relatedId, 1, 1, moduleType)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object data) {
                        handleResult((BaseBean<String>) data);
                    }

                    public void handleResult(BaseBean<String> result) {
                        if (result.isSuccess()) {
                            // On success the view gets moduleType as the first argument and the
                            // list position as the second. For example, a vote at position 4 with
                            // moduleType 2 calls updateCounts(2, 4).
                            FindIssueListPresenter.this.mView.updateCounts(moduleType, position);
                        } else {
                            FindIssueListPresenter.this.mView.showToast(result.Message);
                        }
                    }
                }));
    }
}
