/*
 * Receives the teacher message list from TeacherMessagePresenter only when the response succeeds
 * with data.
 */
package app.miteren.cn.page_module.courseFive.view;

import app.miteren.cn.base.ILoadView;
import app.miteren.cn.bean.TeacherMessageBean;

import java.util.List;

/**
 * @describe：老师信息
 */

public interface TeacherMessageView extends ILoadView {

    void showTeacherMessages(List<TeacherMessageBean> list);
}
