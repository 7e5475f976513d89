/*
 * Presenter for the group screen that sends three requests: group info, a name update, and leaving
 * the group. Each subscription is added to mSubList, the list kept by BasePresenter. Every success
 * handler first hides loading. On ResultCode 0 it forwards the result to the view; otherwise it
 * shows the server's Message as a toast. Errors first go to the base subscriber's handling and
 * then hide loading. Loading is only hidden here, never shown.
 */
package app.miteren.cn.page_module.ranking.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.RankingGroupInnerInfoBean;
import app.miteren.cn.page_module.ranking.listener.RankingGroupView;

public class GroupPresenter extends BasePresenter<RankingGroupView> {

    public GroupPresenter(RankingGroupView view) {
        super(view);
    }

    public void loadGroupInfo(String id) {
        // On success the view gets response.Data as received.
        mSubList.add(ApiRequests.getRankingGroupInfo(id).subscribe(new HttpResultSubscriber<BaseBean<RankingGroupInnerInfoBean>>() {
            @Override
            public void onSuccessData(BaseBean<RankingGroupInnerInfoBean> response) {
                mView.hideLoading();
                if (response.ResultCode == 0) {
                    mView.showGroupInfo(response.Data);
                } else {
                    mView.showToast(response.Message);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                mView.hideLoading();
            }
        }));
    }

    /**
     * Sends medalName to the group-name update request. On ResultCode 0 the view gets back the
     * same rankId and medalName, not values from the response. The parameters are final so the
     * anonymous subscriber can use them.
     */
    public void updateMedal(final int rankId, final String medalName) {
        mSubList.add(ApiRequests.updateStudyGroupName(rankId, medalName).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> response) {
                mView.hideLoading();
                if (response.ResultCode == 0) {
                    mView.showGroupNotice(rankId, medalName);
                } else {
                    mView.showToast(response.Message);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                // super runs first so the base error handling still applies before loading is
                // hidden.
                super.onErrorData(e);
                mView.hideLoading();
            }
        }));
    }

    public void quitGroup(String rankId) {
        mSubList.add(ApiRequests.signOutGroup(rankId).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> response) {
                mView.hideLoading();
                if (response.ResultCode == 0) {
                    // Leaving the group switches the view to its empty state; the response data is
                    // not used.
                    mView.showEmpty();
                } else {
                    mView.showToast(response.Message);
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                super.onErrorData(e);
                mView.hideLoading();
            }
        }));
    }
}
