/*
 * Callback interface through which an AbilityGetDataBean reaches the implementing view.
 */
package app.miteren.cn.page_module.myself.data.view;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.AbilityGetDataBean;

public interface AbilityDataView extends BaseView{
    void showAbility(AbilityGetDataBean data);
}
