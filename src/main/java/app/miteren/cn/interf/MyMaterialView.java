/*
 * View callbacks for a failed list load and for the loaded material list.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MyMaterialListBean;

import java.util.List;

public interface MyMaterialView extends BaseView {
    void getListFailed();

    void getMyMaterialListSuccess(List<MyMaterialListBean> bean);
}
