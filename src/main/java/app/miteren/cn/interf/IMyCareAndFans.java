/*
 * View callbacks for a care-or-fans list and for a may-be-known list, both made of
 * CareAndFansBean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.CareAndFansBean;

import java.util.List;

public interface IMyCareAndFans extends BaseView {
    void getCareOrFansList(List<CareAndFansBean> list);

    void getMayBeKnowList(List<CareAndFansBean> list);
}
