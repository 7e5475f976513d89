/*
 * Holds an update result; AppSize and VersionNo are boxed Doubles that may be null, while
 * UpdateStatus defaults to 0.
 */
package app.miteren.cn.bean;

public class UpdateAppBean {

    public Data Data;
    public String Message;
    public int ResultCode;

    public static class Data {
        public Double AppSize;
        public int UpdateStatus;
        public Double VersionNo;
        public String Address;
        public String Description;
    }
}
