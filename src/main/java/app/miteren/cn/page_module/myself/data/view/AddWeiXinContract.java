/*
 * Declares the views that receive an AddWeiXinBean; View and View2 both inherit getAddWei from
 * AddWeiXinView.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AddWeiXinBean;

/**
 * Views of AddWeixinPresenter; implementers receive the AddWeiXinBean result here.
 */
public class AddWeiXinContract {

    public interface AddWeiXinView extends BaseView {
        void getAddWei(AddWeiXinBean bean);
    }

    public interface View extends AddWeiXinView {
    }

    public interface View2 extends AddWeiXinView {
        /**
         * Redeclares the inherited getAddWei with the same signature, so implementers still write
         * one method.
         */
        void getAddWei(AddWeiXinBean bean);
    }
}
