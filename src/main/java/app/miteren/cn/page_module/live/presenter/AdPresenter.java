/*
 * Fetches two kinds of ads and hands them to an AdContract.AdView. Each request's subscription is
 * added to mSubList, the list inherited from BasePresenter. Live ads are passed on only when the
 * result code is 0 and the data is present. Study ads are passed on as received, with no check.
 */
package app.miteren.cn.page_module.live.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.page_module.live.contract.AdContract;

public class AdPresenter extends BasePresenter<AdContract.AdView> {

    public AdPresenter(AdContract.AdView view) {
        super(view);
    }

    /**
     * 获取直播广告
     */
    public void loadLiveAd() {
        mSubList.add(ApiRequests.getLiveList().subscribe(new HttpResultSubscriber<LiveNewBean>() {
            @Override
            public void onSuccessData(LiveNewBean data) {
                handleLiveAd(data);

            }

            private void handleLiveAd(LiveNewBean data) {
                // A nonzero code or missing data drops the result without telling the view.
                if (data.getResultCode() == 0 && data.getData() != null) {
                    AdPresenter.this.mView.showLiveAd(data.getData());
                }
            }
        }));
    }

    /**
     * 获取学习中心广告
     */
    public void loadStudyAd() {
        mSubList.add(ApiRequests.getStudyAd("20161210101855723").subscribe(new HttpResultSubscriber<StudyADBean>() {
            @Override
            public void onSuccessData(StudyADBean data) {
                handleStudyAd(data);
            }

            // Passes the whole response on, whatever its result code.
            private void handleStudyAd(StudyADBean data) {
                AdPresenter.this.mView.showStudyAd(data);
            }
        }));
    }
}
