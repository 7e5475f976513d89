package app.miteren.cn.page_module.course.detail;

import android.support.v4.app.FragmentActivity;

import app.miteren.cn.base.BaseView;

/**
 * Offline player page of a downloaded course.
 */
public interface CourseActivityContract {

    interface CourseActivityView extends BaseView {
        FragmentActivity getActivity();

        void loadCourse(long courseId);
    }
}
