/*
 * Loads the per-day live lists and routes the result into a LiveListView. The loading indicator is
 * shown first. A success with code 0 and at least one day goes to showLives; anything else shows
 * the server message and the empty state. Request errors go through the base handling and then to
 * the empty state.
 */
package app.miteren.cn.page_module.live.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.ZLiveListBean;
import app.miteren.cn.page_module.live.contract.LiveListView;

/**
 * 获取直播课程列表
 */
public class LiveListPresenter extends BasePresenter<LiveListView> {

    public LiveListPresenter(LiveListView liveListView) {
        super(liveListView);
    }

    /**
     * 获取直播列表的数据
     */
    public void loadLiveList() {
        mView.showLoading();
        mSubList.add(ApiRequests2.getLiveList().subscribe(new HttpResultSubscriber<ZLiveListBean>(mView) {

            @Override
            public void onSuccessData(ZLiveListBean data) {
                handleLiveList(data);
            }

            private void handleLiveList(ZLiveListBean data) {
                // ResultCode 0 with an empty Data list still counts as no data and takes the else
                // branch.
                if (data.ResultCode == 0 && data.Data != null && data.Data.size() > 0) {
                    LiveListPresenter.this.mView.showLives(data.Data);
                } else {
                    LiveListPresenter.this.mView.showToast(data.Message);
                    LiveListPresenter.this.mView.showEmpty();
                }
            }

            @Override
            public void onErrorData(Throwable e) {
                // Base error handling runs first, then the view switches to its empty state.
                super.onErrorData(e);
                LiveListPresenter.this.mView.showEmpty();
            }
        }));
    }
}
