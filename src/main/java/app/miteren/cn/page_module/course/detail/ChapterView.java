package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;

/**
 * Gets the count the server returns for a course's read status (CourseCountPresenter).
 */
public interface ChapterView extends BaseView {
    void setTabType(int tabType);
}
