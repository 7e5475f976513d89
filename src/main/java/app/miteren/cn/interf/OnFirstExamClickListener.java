/*
 * Callback that hands a list of NewSubjectGetBean.Data items to its implementer.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.NewSubjectGetBean;

import java.util.List;

public interface OnFirstExamClickListener {
    void itemClick(List<NewSubjectGetBean.Data> data);
}
