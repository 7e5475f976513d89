/*
 * Callbacks for CourseSkuPresenter. Each can receive null when a request fails, and subject
 * carries back the requested type.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CourseHighAndRecommendBean;
import app.miteren.cn.bean.CourseSingleSKUListBean;

import java.util.List;

public interface CourseSkuView extends BaseView {

    void showSkuList(CourseSingleSKUListBean list);
    void showHighCourses(String subject, List<CourseHighAndRecommendBean> list);
    void showRecommendCourses(String subject, List<CourseHighAndRecommendBean> list);
}
