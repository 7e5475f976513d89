/*
 * Loads three independent sources for a course page (a live list, all products and a study ad) and
 * pushes each into a CourseLiveAdView that also tracks a LoadStatus. The live list and products
 * come from ApiRequests2, and the ad comes from ApiRequests. The status follows whichever callback
 * runs latest. Each success sets LOAD_SUCCESS_DATA, while a live-list transport error sets
 * LOAD_NO_NET.
 */
package app.miteren.cn.page_module.courseFive.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseAllProductsListBean;
import app.miteren.cn.bean.NewLiveAllBean;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.courseFive.view.CourseLiveAdView;

import java.util.List;

public class CourseLiveAdPresenter extends BasePresenter<CourseLiveAdView> {

    public CourseLiveAdPresenter(CourseLiveAdView view) {
        super(view);
    }

    /**
     * The subscriber is built with no arguments, unlike the one in loadAllProducts. Success passes
     * Data.List to the view. A non-success bean clears the live data without touching the load
     * status, while a transport error clears it and sets LOAD_NO_NET.
     */
    public void loadLiveList(){
        mSubList.add(ApiRequests2.getNewLiveAll()
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleLiveAll((BaseBean<NewLiveAllBean>) result);
                    }

                    public void handleLiveAll(BaseBean<NewLiveAllBean> bean){
                        if (bean.isSuccess()){
                            mView.showLiveList(bean.Data.List);
                            mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        }else {
                            mView.clearLiveData();
                        }
                    }

                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.clearLiveData();
                        mView.setLoadStatus(LoadStatus.LOAD_NO_NET);
                    }
                }));
    }

    /**
     * A non-success response and a transport error both end in showLoadError. Only a successful
     * bean updates the load status.
     */
    public void loadAllProducts(){
        mSubList.add(ApiRequests2.getCourseProducts()
                .subscribe(new HttpResultSubscriber(mView,true) {
                    @Override public void onSuccessData(Object result) {
                        handleAllProducts((BaseBean<List<CourseAllProductsListBean>>) result);
                    }

                    public void handleAllProducts(BaseBean<List<CourseAllProductsListBean>> bean){
                        if (bean.isSuccess()){
                            mView.showAllProducts(bean.Data);
                            mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        }else {
                            mView.showLoadError();
                        }

                    }
                    @Override
                    public void onErrorData(Throwable e) {
                        super.onErrorData(e);
                        mView.showLoadError();
                    }
                }));
    }

    /**
     * The response is cast straight to StudyADBean and shown with no result-code check. There is
     * no onErrorData override, so failures go to HttpResultSubscriber's own handling.
     */
    public void loadStudyAd(){
        mSubList.add(ApiRequests.getStudyAd("20161210101855723")
                .subscribe(new HttpResultSubscriber() {

                    @Override public void onSuccessData(Object result) {
                        handleStudyAd((StudyADBean) result);
                    }

                    public void handleStudyAd(StudyADBean studyAdBean){
                        mView.showStudyAd(studyAdBean);
                        mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                    }
                }));
    }
}
