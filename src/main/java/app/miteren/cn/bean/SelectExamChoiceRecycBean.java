/*
 * Four public string fields for one exam choice row, with no behavior.
 */
package app.miteren.cn.bean;

public class SelectExamChoiceRecycBean {
    public String id;
    public String title;
    public String sign;
    public String icon;

}
