package app.miteren.cn.bean;

/**
 * user.ashx t=getdetail as the wallet reads it: balance and coupon count; State 1 is success.
 */
public class WalletUserBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public String TotalMoney;
        public int YHCardCount;
    }
}
