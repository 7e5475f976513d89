/*
 * Holds only the IsRegister boolean, which is false until assigned.
 */
package app.miteren.cn.bean;

public class VerifyBean {
    public boolean IsRegister;
}
