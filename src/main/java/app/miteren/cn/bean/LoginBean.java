/*
 * Reply with ResultCode, Message and a Data holding GuestName and Signature strings.
 */
package app.miteren.cn.bean;

public class LoginBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String GuestName;
        public String Signature;
    }
}
