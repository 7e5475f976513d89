/*
 * Reply that holds ResultCode, Message and a Data with a single IsBuy flag.
 */
package app.miteren.cn.bean;

public class CourseLiveBuyBean {
    public int ResultCode;
    public String Message;
    public DataBean Data;

    public static class DataBean {
        public boolean IsBuy;
    }
}
