package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.CourseAllBean;

/**
 * View of the course package list (CourseTaocanPresenter).
 */
public interface CourseTaocanView extends ILoadView {
    void showTaocan(CourseAllBean.CourseAllData.CourseTaocanType data);

    void hideTaocanLoading();
}
