/*
 * Has a public Data field and no constructor, so callers create a DeleteAll, set its three strings
 * and assign it here.
 */
package app.miteren.cn.bean;

/**
 * 清空消息请求体 {"Data":{"Username":..,"Type":..,"SysClassId":..}}
 */
public class DeleteAll_Bean {
    public DeleteAll Data;

    public static class DeleteAll {
        public String Username;
        public String Type;
        public String SysClassId;
    }
}
