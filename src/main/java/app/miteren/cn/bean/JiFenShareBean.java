/*
 * Holds only a ResultCode and a Message.
 */
package app.miteren.cn.bean;

public class JiFenShareBean {
    public int ResultCode;
    public String Message;
}
