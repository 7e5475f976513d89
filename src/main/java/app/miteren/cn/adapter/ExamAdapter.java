package app.miteren.cn.adapter;

/**
 * Exam grid adapter of the legacy exam picker. That page declares a field of this type but lists
 * its exams through ExamCategoryAdapter and ExamRightListAdapter, so nothing is needed here.
 */
public class ExamAdapter {
}
