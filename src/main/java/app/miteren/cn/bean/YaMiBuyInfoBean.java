package app.miteren.cn.bean;

/**
 * Buyer details for the pre-exam papers (押密) purchase; State 1 is success.
 */
public class YaMiBuyInfoBean {
    public int State;
    public String Message;
    public Data Data;

    public static class Data {
        public boolean IsFirstBuy;
        public String Mobile;
        public String IDCard;
        public String RealName;
    }
}
