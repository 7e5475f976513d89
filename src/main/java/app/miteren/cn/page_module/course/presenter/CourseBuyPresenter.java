/*
 * Presenter for the course purchase screen, built on the cart base so loadCartBuy is available
 * too. Each load method subscribes to one request, stores the subscription in mSubList, casts the
 * result to its bean type and passes it to the matching view method. checkLiveActivity is the
 * exception: it shows loading first, then only logs or toasts without updating the view with the
 * data.
 */
package app.miteren.cn.page_module.course.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.CartMessBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseLiveBuyBean;
import app.miteren.cn.bean.LivingInfo;
import app.miteren.cn.bean.StudyADBean;
import app.miteren.cn.load_view.LoadStatus;
import app.miteren.cn.page_module.course.detail.CartContract;
import app.miteren.cn.utils.DebugLog;

public class CourseBuyPresenter extends CartBuyPresenter<CartContract.CartDetailView> {
    public CourseBuyPresenter(CartContract.CartDetailView view) {
        super(view);
    }

    public void loadLiveBuy(String sysClassId){
        // The result is cast to CourseLiveBuyBean and forwarded with no state check, so the view
        // must handle failed responses itself.
        mSubList.add(ApiRequests.getCourseLiveBuy(sysClassId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleLiveBuy((CourseLiveBuyBean) o);
                    }

                    public void handleLiveBuy(CourseLiveBuyBean bean){
                        mView.showLiveBuy(bean);
                    }
                }));
    }

    public void loadAllCourses(){
        mSubList.add(ApiRequests.getCourseAll()
                .subscribe(new HttpResultSubscriber(mView, false) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleCourseAll((CourseAllBean) o);
                    }

                    public void handleCourseAll(CourseAllBean bean){
                        mView.setLoadStatus(LoadStatus.LOAD_SUCCESS_DATA);
                        mView.showCourseAll(bean);
                    }
                }));
    }

    public void loadStudyAd(){
        mSubList.add(ApiRequests.getStudyAd("20161210101855723")
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleStudyAd((StudyADBean) o);
                    }

                    public void handleStudyAd(StudyADBean bean){
                        // Forwarded as is; unlike the cart check, no State or Data test is done
                        // here.
                        mView.showStudyAdList(bean);
                    }
                }));
    }

    public void loadCartMessage(String ClassId){
        mSubList.add(ApiRequests.addCartMessage(ClassId)
                .subscribe(new HttpResultSubscriber() {
                    @Override
                    public void onSuccessData(Object o) {
                        handleCartMessage((CartMessBean) o);
                    }

                    public void handleCartMessage(CartMessBean bean){
                        // Passed straight to the view with the flag set to true.
                        mView.showCartMess(bean,true);
                    }
                }));
    }

    public void checkLiveActivity(String moduleId,final String activityId){
        mView.showLoading();
        mSubList.add(ApiRequests.getLivingInfoDetail(moduleId,activityId)
                .subscribe(new HttpResultSubscriber(mView) {
                    @Override
                    public void onSuccessData(Object o) {
                        handleLiveInfo((LivingInfo) o);
                    }

                    public void handleLiveInfo(LivingInfo liveInfo){
                        // On State 1 with at least one VideoInfo, only the first entry's activity
                        // id is logged; the view is not updated in this branch.
                        if (liveInfo.State == 1) {
                            if (liveInfo.Data != null && liveInfo.Data.VideoInfo != null
                                    && !liveInfo.Data.VideoInfo.isEmpty()) {
                                DebugLog.logInfo("PPLiveAdapter activityId:" + liveInfo.Data.VideoInfo.get(0).Activityid);
                            }

                        }else {
                            // The empty-string concatenation turns a null Message into the text
                            // "null" instead of passing null to showToast.
                            mView.showToast("" + liveInfo.Message);
                        }
                    }

                }));
    }
}
