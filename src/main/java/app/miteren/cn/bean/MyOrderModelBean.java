/*
 * Pairs an int result code and message with one MyOrderDataBean.
 */
package app.miteren.cn.bean;

public class MyOrderModelBean {

    public int ResultCode;
    public String Message;
    public MyOrderDataBean Data;

}
