/*
 * Extends SubjectsView with the callbacks ExamListPresenter uses. showZdwxExams receives the whole
 * response bean rather than its Data, and onLoadFailed precedes the toast on each failure path.
 */
package app.miteren.cn.page_module.selectexam.view;

import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.ExamAndSubjectBean;
import app.miteren.cn.bean.SelectExamChoiceBean;
import app.miteren.cn.bean.ZDWXExamNewBean;

import java.util.List;

/**
 * 科目信息
 */
public interface SelectExamView extends SubjectsView {
    void showZdwxExams(BaseBean<List<ZDWXExamNewBean>> data);

    void showSelectExamChoice(SelectExamChoiceBean data);

    void showExamSubjects(List<ExamAndSubjectBean> data);

    void onLoadFailed();
}
