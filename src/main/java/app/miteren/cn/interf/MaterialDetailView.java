/*
 * View callbacks for a failed material detail list load and for the loaded list.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.MaterialDetailBean;

import java.util.List;

public interface MaterialDetailView extends BaseView {
    void getListFailed();

    void getMaterialDetailListSuccess(List<MaterialDetailBean> bean);
}
