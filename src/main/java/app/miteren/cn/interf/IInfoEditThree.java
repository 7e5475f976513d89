/*
 * View callback delivering the list of work type beans.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.WorkTypeBean;

import java.util.List;

public interface IInfoEditThree extends BaseView {
    void getWorkList(List<WorkTypeBean> workTypeBeans);
}
