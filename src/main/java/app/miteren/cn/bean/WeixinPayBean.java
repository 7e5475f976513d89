/*
 * Data holds six strings, appid through sign, with timestamp also kept as text; State and Message
 * sit beside it.
 */
package app.miteren.cn.bean;

public class WeixinPayBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
