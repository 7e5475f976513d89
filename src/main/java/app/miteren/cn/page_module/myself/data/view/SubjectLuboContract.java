/*
 * Holds one view interface that receives a SubjectLuboBean through a single callback.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.SubjectLuboBean;

public class SubjectLuboContract {

    public interface View2 extends BaseView {
        void showSubjectLubo(SubjectLuboBean bean);
    }
}
