/*
 * Callback BaseSubjectPresenter uses to hand one exam's subject data to its view.
 */
package app.miteren.cn.page_module.selectexam.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetSubjectsIdData;

/**
 * 科目信息
 */
public interface SubjectsView extends BaseView {

    void showSubjects(GetSubjectsIdData data);
}
