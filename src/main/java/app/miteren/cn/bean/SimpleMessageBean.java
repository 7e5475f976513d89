/*
 * Generic reply that holds only a result code and a message.
 */
package app.miteren.cn.bean;

public class SimpleMessageBean {
    public int ResultCode;
    public String Message;
}
