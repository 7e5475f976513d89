/*
 * Data here is a plain String; the inner class named Data is a separate type that the field does
 * not use.
 */
package app.miteren.cn.bean;

public class UserInfoHeadBean {

    public String Data;
    public String Message;
    public int ResultCode;

    public class Data {
        public String HeadPic;
    }
}
