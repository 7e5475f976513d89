/*
 * Minimal reply that holds only a result code and a message.
 */
package app.miteren.cn.bean;

public class MyFollowExamSaveBean {
    public int ResultCode;
    public String Message;
}
