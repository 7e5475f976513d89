/*
 * Presenter for a paged ranking list and for removing a ranking. Both calls are added to mSubList.
 * List results are routed by page number, and every failure reports the page number back so the
 * view can handle that page.
 */
package app.miteren.cn.page_module.ranking.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.RankingListBean;
import app.miteren.cn.page_module.ranking.listener.RankingListView;

public class RankingListPresenter extends BasePresenter<RankingListView> {

    public RankingListPresenter(RankingListView view) {
        super(view);
    }

    public void loadRankingList(final int rankId, int type, int subjectId, int timeType) {
        loadRankingPage(rankId, type, 0, subjectId, timeType);
    }

    /**
     * Page 1 goes to showRankingList with the data only; any other page goes to showRankingPage
     * with the server's PageInfo. For example, page 3 calls showRankingPage(rankId, data,
     * PageInfo). A non-zero ResultCode and a network error both end in onPageError(page).
     */
    public void loadRankingPage(final int rankId, int type, final int page, int pageSize, int timeType) {
        mSubList.add(ApiRequests.getRankingList(rankId, type, page, pageSize, timeType)
                .subscribe(new HttpResultSubscriber<BaseBean<RankingListBean>>(mView) {
                    @Override
                    public void onSuccessData(BaseBean<RankingListBean> response) {
                        if (mView == null) return;
                        mView.hideLoading();
                        if (response.ResultCode == 0) {
                            if (page == 1) {
                                mView.showRankingList(rankId, response.Data);
                            } else {
                                mView.showRankingPage(rankId, response.Data, response.PageInfo);
                            }
                        } else {
                            mView.onPageError(page);
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        if (mView == null) return;
                        mView.hideLoading();
                        mView.onPageError(page);
                    }
                }));
    }

    /**
     * Sends null as the name to the same update request that GroupPresenter uses with a name. On
     * ResultCode 0 the view gets onPageEnd with the removed rankId; otherwise it shows the server
     * message.
     */
    public void removeRanking(final int rankId) {
        mSubList.add(ApiRequests.updateStudyGroupName(rankId, null)
                .subscribe(new HttpResultSubscriber<BaseBean<String>>() {
                    @Override
                    public void onSuccessData(BaseBean<String> response) {
                        mView.hideLoading();
                        if (response.ResultCode == 0) {
                            mView.onPageEnd(rankId);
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
