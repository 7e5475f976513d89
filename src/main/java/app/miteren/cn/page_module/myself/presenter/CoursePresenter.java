/*
 * Extends the ability presenter with two more loads for the recommend-course view: recommended
 * courses for a subject, and chapter counts for that subject. Both loads add their subscriptions
 * to the inherited mSubList and pass the cast result straight to mView.
 */
package app.miteren.cn.page_module.myself.presenter;

import app.miteren.cn.api.ApiRequests2;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.GetChapterCountNew;
import app.miteren.cn.bean.GetRecommendCourseBean;
import app.miteren.cn.page_module.myself.data.view.AbilityStatisticsContract;

public class CoursePresenter extends AbilityPresenter<AbilityStatisticsContract.RecommendCourseView>{

    public CoursePresenter(AbilityStatisticsContract.RecommendCourseView view){
        super(view);
    }

    public void loadRecommendCourseList(String subjectId){
        // The first argument here is 2, while StatisticsPresenter calls the same request with 1
        // and an empty subject ID.
        mSubList.add(ApiRequests2.getRecommendCourses(2,subjectId)
                .subscribe(new HttpResultSubscriber(){
                    @Override
                    public void onSuccessData(Object body) {
                        // The cast assumes the body is a GetRecommendCourseBean; any other type
                        // throws ClassCastException.
                        GetRecommendCourseBean recommendCourses = (GetRecommendCourseBean) body;
                        showRecommendCourses(recommendCourses);
                    }

                    public void showRecommendCourses(GetRecommendCourseBean data){
                        mView.showRecommendCourses(data);
                    }
                }));
    }


    public void loadChapterCount(String subjectId){
        // Only this load shows the loading indicator and passes mView to the subscriber. The
        // course list load does neither.
        mView.showLoading();
        mSubList.add(ApiRequests2.getChapterCount(subjectId)
                .subscribe(new HttpResultSubscriber(mView){
                    @Override
                    public void onSuccessData(Object body) {
                        GetChapterCountNew chapterCount = (GetChapterCountNew)body;
                        showChapterCount(chapterCount);
                    }

                    public void showChapterCount(GetChapterCountNew data){
                        mView.showChapterCount(data);
                    }
                }));
    }


}
