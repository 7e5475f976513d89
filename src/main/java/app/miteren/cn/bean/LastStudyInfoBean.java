/*
 * Holds a public Id and Title, both null until assigned.
 */
package app.miteren.cn.bean;

public class LastStudyInfoBean {

    public String Id;
    public String Title;
}
