/*
 * The inner type carries a single string that is also named Data.
 */
package app.miteren.cn.bean;

/**
 * 消息已读请求体 {"Data":{"Data":...}}
 */
public class IsRead_Bean {
    public IsReadstaData Data;

    public static class IsReadstaData {
        public String Data;
    }
}
