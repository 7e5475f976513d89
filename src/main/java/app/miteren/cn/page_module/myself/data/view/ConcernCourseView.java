/*
 * Callback interface for the followed-course list, implemented by ConCernCourseFragment. One
 * method shows a page of courses and the other shows a cancel result.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AppointmentInfo;
import app.miteren.cn.bean.ConcernCourseBean;

public interface ConcernCourseView extends BaseView {
    void showConcernCourses(ConcernCourseBean bean);
    void showCancelResult(AppointmentInfo bean);
}
