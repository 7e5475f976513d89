/*
 * Reply with ResultCode, Message and a Data type that declares no fields.
 */
package app.miteren.cn.bean;

public class HuaWeiPayBean {
    public int ResultCode;
    public String Message;
    public HuaWeiPayData Data;

    public static class HuaWeiPayData {
    }
}
