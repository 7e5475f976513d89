/*
 * Nests Title, MessageCreateTime and MessContent inside Data; MessageCreateTime stays a plain
 * string and is never parsed here.
 */
package app.miteren.cn.bean;

/**
 * 通知详情（AppUserMessage/GetDetail）
 */
public class TongZhiDetailsNewBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String Title;
        public String MessageCreateTime;
        public String MessContent;
    }
}
