package app.miteren.cn.page_module.course.detail;

import app.miteren.cn.base.BaseView;

/**
 * Shows the search hint text of the course pages (CourseInfoPresenter).
 */
public interface SearchContract {

    interface SearchView extends BaseView {
        void showSearchText(String text);
    }
}
