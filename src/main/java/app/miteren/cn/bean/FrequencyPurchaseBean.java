/*
 * Request body whose Data describes a purchase check: user, product and unlock types, ids, tag,
 * live activity, month count, app class and sign. IsByOther is an Integer, so it can stay null,
 * unlike the int fields, which default to 0.
 */
package app.miteren.cn.bean;

public class FrequencyPurchaseBean {
    public FrequencyPurchaseBeanData Data;

    public static class FrequencyPurchaseBeanData {
        public String username;
        public int ProductsType;
        public int UnlockType;
        public String Id;
        public String TagID;
        public String LiveActivityId;
        public int BuyMonthCount;
        public Integer IsByOther;
        public String AppSysClassID;
        public String AppSign;
    }
}
