/*
 * View callback delivering the loaded XieYiBean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.XieYiBean;

public interface IYaTiProtocolActivity extends BaseView {
    void getXieYiData(XieYiBean xieYiData);
}
