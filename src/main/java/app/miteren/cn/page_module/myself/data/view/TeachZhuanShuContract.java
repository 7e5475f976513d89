/*
 * Holds one view interface that receives a MyZhuanShuTeachBean through a single callback.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyZhuanShuTeachBean;

public class TeachZhuanShuContract {

    public interface View2 extends BaseView {
        void showZhuanShuTeach(MyZhuanShuTeachBean bean);
    }
}
