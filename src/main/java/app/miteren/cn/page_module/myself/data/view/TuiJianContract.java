/*
 * Holds one view interface that receives an OrderTeachTuiJIanBean through a single callback.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.OrderTeachTuiJIanBean;

public class TuiJianContract {

    public interface View2 extends BaseView {
        void showTuiJian(OrderTeachTuiJIanBean bean);
    }
}
