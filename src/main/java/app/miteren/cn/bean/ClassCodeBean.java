/*
 * Plain reply with only a State and a Message.
 */
package app.miteren.cn.bean;

public class ClassCodeBean {
    public int State;
    public String Message;
}
