/*
 * Reply whose Data is a list of SelfExamNewTextPointBean catalogue nodes, the same type as a
 * node's Children.
 */
package app.miteren.cn.bean;

import java.util.List;

public class SelfExamNewTextPointChildrenBean {
    public int ResultCode;
    public String Message;
    public List<SelfExamNewTextPointBean.SelfExamNewTextPointData.SelfExamNewTextPointCatalog> Data;
}
