/*
 * View role that receives an OldUserSelectBean to display, or a Throwable to report.
 */
package app.miteren.cn.page_module.login.contract;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.OldUserSelectBean;

public interface OldUserContract {

    interface OldUserView extends BaseView{

        void showOldUserSelect(OldUserSelectBean oldUserSelectBean);

        void showError(Throwable e);
    }
}
