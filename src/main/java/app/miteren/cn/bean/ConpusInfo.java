package app.miteren.cn.bean;

/**
 * One coupon of coupon.ashx.
 */
public class ConpusInfo {
    public String Title;
    public String ExpireTime1;
}
