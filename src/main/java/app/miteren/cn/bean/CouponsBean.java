package app.miteren.cn.bean;

import java.util.List;

/**
 * coupon.ashx: the user's coupons by state; State 1 is success.
 */
public class CouponsBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public List<ConpusInfo> NotUsed;
        public List<ConpusInfo> Used;
        public List<ConpusInfo> Expired;
    }
}
