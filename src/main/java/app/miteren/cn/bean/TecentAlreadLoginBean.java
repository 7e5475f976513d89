/*
 * Maps a reply of ResultCode, Message and a Data holding UserID and Signature.
 */
package app.miteren.cn.bean;

public class TecentAlreadLoginBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String UserID;
        public String Signature;
    }
}
