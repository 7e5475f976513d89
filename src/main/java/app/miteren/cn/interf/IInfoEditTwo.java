/*
 * View callback delivering the degree list nested inside a user degree bean.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.UserDegreeBean;

import java.util.List;

public interface IInfoEditTwo extends BaseView {
    void getDegreeList(List<UserDegreeBean.Data.Degrees> degreeBeans);
}
