/*
 * Public-field holder for one wenda entry, with no methods or validation.
 */
package app.miteren.cn.bean;

public class MyAnswersListBean {

    public String wendaId;
    public String wendaContent;
    public long createTime;
    public int readFlag;
    public String reportStatus;

}
