/*
 * View contract for AdPresenter, which hands over live-page ad data and study-center ad data when
 * each request succeeds.
 */
package app.miteren.cn.page_module.live.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.LiveNewBean;
import app.miteren.cn.bean.StudyADBean;

public interface AdContract {

    interface AdView extends BaseView {

        /**
         * 直播广告
         */
        void showLiveAd(LiveNewBean.DataBean ad);

        /**
         * 学习中心广告
         */
        void showStudyAd(StudyADBean data);
    }
}
