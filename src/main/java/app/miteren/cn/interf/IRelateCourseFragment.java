/*
 * View callback delivering the course package entries nested inside the all-course bean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CourseAllBean;

import java.util.List;

public interface IRelateCourseFragment extends BaseView {
    void getRelateCourseData(List<CourseAllBean.CourseAllData.CourseTaocanType.CourseTaocanList> courseTaocanLists);
}
