/*
 * Requests the activity for one rank id. On ResultCode 0 it passes the id and the returned string
 * to the view; in every outcome the loading indicator is hidden.
 */
package app.miteren.cn.page_module.ranking.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.page_module.ranking.listener.RankingInviteView;

public class RankingDetailPresenter extends BasePresenter<RankingInviteView> {

    public RankingDetailPresenter(RankingInviteView view) {
        super(view);
    }

    public void loadRankingDetail(final int rankId) {
        mSubList.add(ApiRequests.getRankingActivity(rankId).subscribe(new HttpResultSubscriber<BaseBean<String>>() {
            @Override
            public void onSuccessData(BaseBean<String> response) {
                mView.hideLoading();
                // With a non-zero ResultCode only the loading indicator is hidden and no message
                // is shown.
                if (response.ResultCode == 0) {
                    mView.showInviteResult(rankId, response.Data);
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
