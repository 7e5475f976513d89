/*
 * Same two callbacks as MyMaterialView, but the loaded list holds NewMaterialListBean entries.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.NewMaterialListBean;

import java.util.List;

public interface NewMyMaterialView extends BaseView {
    void getListFailed();

    void getMyMaterialListSuccess(List<NewMaterialListBean> bean);
}
