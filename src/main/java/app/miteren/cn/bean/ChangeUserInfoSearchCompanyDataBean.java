/*
 * One company search hit, with a name and a string id.
 */
package app.miteren.cn.bean;

public class ChangeUserInfoSearchCompanyDataBean {

    public String name;
    public String id;

}
