/*
 * Callbacks CourseLiveAdPresenter uses for live, product and ad data, while ILoadView supplies the
 * setLoadStatus method the presenter also calls.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.RcentLive;
import app.miteren.cn.bean.StudyADBean;

import java.util.List;

/**
 * @describe：课程 直播 Ad View
 */

public interface CourseLiveAdView extends ILoadView {
    void showLoadError();
    void showStudyAd(StudyADBean studyADBean);
    void showAllProducts(List<CourseAllProductsListBean> list);
    void showLiveList(List<RcentLive.RcentLiveList> list);
    /**
     * Called on a non-success live-list response and on a transport error.
     */
    void clearLiveData();
}
