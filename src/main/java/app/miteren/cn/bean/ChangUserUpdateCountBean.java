/*
 * Holds isCanUpdate and a prompt text; isCanUpdate is a String, not a boolean.
 */
package app.miteren.cn.bean;

public class ChangUserUpdateCountBean {

    public String isCanUpdate;
    public String promptContent;
}
