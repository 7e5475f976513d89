/*
 * Callback receiving the chosen exam-and-subject bean and its list position.
 */
package app.miteren.cn.view;

import app.miteren.cn.bean.ExamAndSubjectBean;

public interface OnExamSelectListener {
    public void onExamSelect(ExamAndSubjectBean subjectBean, int position);
}
