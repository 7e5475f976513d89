/*
 * Callbacks through which ExamSubjectPresenter delivers a list of exams with subjects, or one
 * exam's detail.
 */
package app.miteren.cn.page_module.selectexam.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.ExamAndSubjectBean;

import java.util.List;

/**
 * 考试科目
 */
public interface ExamSubjectView extends BaseView {
    void showExamSubjectList(List<ExamAndSubjectBean> data);

    void showExamDetail(ExamAndSubjectBean data);
}
