/*
 * A reply of ResultCode and a Data holding one AreaName string, with no Message field.
 */
package app.miteren.cn.bean;

public class UserSetZoneBean {
    public int ResultCode;
    public Data Data;

    public static class Data {
        public String AreaName;
    }
}
