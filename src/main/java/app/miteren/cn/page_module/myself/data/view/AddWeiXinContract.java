package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AddWeiXinBean;

/**
 * Only view in this contract; implementers receive the AddWeiXinBean result here.
 */
public class AddWeiXinContract {

    public interface View2 extends BaseView {
        void getAddWei(AddWeiXinBean bean);
    }
}
