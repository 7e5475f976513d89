/*
 * Pairs a view callback for the exams bean with an interface that extends IPresenter and declares
 * two load actions.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.base.IPresenter;
import app.miteren.cn.bean.STExamsBean;

public class ExamsContract {

    public interface ExamsView extends BaseView {
        void showExams(STExamsBean bean);
    }

    public interface ExamsActionView extends IPresenter{
        void loadExams();
        void loadAppConfig();
    }


}
