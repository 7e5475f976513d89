/*
 * One ILoadView contract with two list callbacks. One receives the package entries nested in
 * CourseAllBean, and the other receives the recommended courses.
 */
package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CourseAllBean;
import app.miteren.cn.bean.CourseHighAndRecommendBean;

import java.util.List;

/**
 * View of the related-course lists (CourseListPresenter).
 */
public interface CourseListContract {

    interface CourseListView extends ILoadView {
        void showTaocanList(List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> taocanLists);

        void showRecommendList(List<CourseHighAndRecommendBean> recommendLists);
    }
}
