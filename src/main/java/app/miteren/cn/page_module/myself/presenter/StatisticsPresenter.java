/*
 * Loads the user's statistics and the general recommended-course list for the statistics view,
 * each as a separate request tracked in the inherited mSubList. Both loads show the loading
 * indicator first and pass mView to the subscriber. On failure, each runs the inherited error
 * handling and then calls showDecimals with its own number, 1 for statistics and 2 for courses, so
 * the two failures reach the view with different values.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.bean.GetUserStatisticsBean;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;

/**
 * 能力
 */
public class StatisticsPresenter extends BasePresenter<AbilityStatisticsContract.StatisticsView>{

    public StatisticsPresenter(AbilityStatisticsContract.StatisticsView view){
        super(view);
    }


    public void loadStatistics(){
        mView.showLoading();
        mSubList.add(ApiRequests2.getUserStatistics()
                .subscribe(new HttpResultSubscriber(mView){
                    @Override
                    public void onSuccessData(Object body) {
                        GetUserStatisticsBean userStatistics = (GetUserStatisticsBean) body;
                        showStatistics(userStatistics);
                    }

                    public void showStatistics(GetUserStatisticsBean data){
                        mView.showUserStatistics(data);
                    }

                    @Override
                    public void onErrorData(Throwable throwable) {
                        // The inherited error handling runs first, then showDecimals(1) tags this
                        // failure as the statistics load.
                        super.onErrorData(throwable);
                        mView.showDecimals(1);
                    }
                }));
    }


    public void loadRecommendCourses(){
        mView.showLoading();
        // This load passes 1 and an empty subject ID, whereas CoursePresenter passes 2 and a
        // subject.
        mSubList.add(ApiRequests2.getRecommendCourses(1,"")
                .subscribe(new HttpResultSubscriber(mView){
                    @Override
                    public void onSuccessData(Object body) {
                        GetRecommendCourseBean recommendCourses = (GetRecommendCourseBean) body;
                        showRecommendCourses(recommendCourses);
                    }

                    public void showRecommendCourses(GetRecommendCourseBean data){
                        mView.showRecommendCourse(data);
                    }

                    @Override
                    public void onErrorData(Throwable throwable) {
                        super.onErrorData(throwable);
                        // showDecimals(2) tags this failure as the course load, set apart from the
                        // statistics load's 1.
                        mView.showDecimals(2);
                    }
                }));
    }


}
