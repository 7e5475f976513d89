/*
 * One view interface receives both the loaded followed-exam list and the result of a save.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyFollowExamBean;
import app.miteren.cn.bean.MyFollowExamSaveBean;

public class FollowExamContract {

    public interface View2 extends BaseView {
        void onExamListLoaded(MyFollowExamBean bean);
        void onSaveResult(MyFollowExamSaveBean bean);
    }
}
