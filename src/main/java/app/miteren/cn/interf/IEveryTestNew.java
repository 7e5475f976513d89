/*
 * View callback delivering all-test exercise data along with a type string.
 */
package app.miteren.cn.interf;

import app.miteren.cn.base.BaseView;
import app.miteren.cn.bean.GetExeciseAllTest;

public interface IEveryTestNew extends BaseView {
    void getEveryTestNewData(GetExeciseAllTest getExeciseAllTest, String type);
}
