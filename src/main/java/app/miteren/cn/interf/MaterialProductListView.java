/*
 * View callbacks for a failed product list load and for the loaded list of parent beans.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MaterialListParentBean;

import java.util.List;

public interface MaterialProductListView extends BaseView {
    void getListFailed();

    void getListSuccess(List<MaterialListParentBean> bean);
}
