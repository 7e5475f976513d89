/*
 * Callback that delivers a whole NewSubjectGetBean result to its implementer.
 */
package app.miteren.cn.interf;

import app.miteren.cn.bean.NewSubjectGetBean;

public interface OnSubjectListener {
    void subjectData(NewSubjectGetBean data);
}
