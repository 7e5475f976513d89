/*
 * Pairs a view contract with the calls its presenter offers. The presenter side loads the ad, the
 * live-room info by path and user name, and recommendations by page number. The view receives each
 * of these, with the recommendations coming with a state.
 */
package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.StudyADBean;

import java.util.List;

/**
 * Live room: its info, study ad and recommended courses (LivePresenter).
 */
public interface StudyAdContract {

    interface StudyAdView extends BaseView {
        void showLiving(LivingInfo info);

        void showStudyAd(StudyADBean data);

        void showRecommend(List<CourseHighAndRecommendBean> list, int state);
    }

    interface StudyAdPresenterView {
        void loadAd();

        void loadLivingInfo(String path, String userName);

        void loadHighRecommend(int pageNo);
    }
}
