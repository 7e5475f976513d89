/*
 * Fetches the course package list and hands it to the IRelateCourseFragment view through
 * getRelateCourseData. Only a successful reply reaches the view; on failure nothing is called.
 */
package app.miteren.cn.presenter;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.base.BasePresenter;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.interf.IRelateCourseFragment;

import java.util.List;

public class RelateCoursePresenter extends BasePresenter<IRelateCourseFragment> {
    public RelateCoursePresenter(IRelateCourseFragment iRelateCourse) {
        super(iRelateCourse);
    }

    public void loadRelateCourses() {
        mSubList.add(ApiRequests.getCourseTaocanList().subscribe(new HttpResultSubscriber() {
            @Override
            public void onSuccessData(Object response) {
                handleRelateCourses((BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>>) response);
            }

            private void handleRelateCourses(BaseBean<List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList>> response){
                if(response.isSuccess())
                    mView.getRelateCourseData(response.Data);
            }
        }));

    }
}
