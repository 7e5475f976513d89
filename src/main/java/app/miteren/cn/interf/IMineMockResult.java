/*
 * View callback delivering a mock result bean wrapped in BaseBean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.MockMineBean;

public interface IMineMockResult extends BaseView {

    void showMineResultData(BaseBean<MockMineBean> mockMineBeans);
}
