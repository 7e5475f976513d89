package app.miteren.cn.bean;

/**
 * Reply of the high-frequency purchase check: Data true when bought.
 */
public class FrequencyPurchaseReturnBean {
    public int ResultCode;
    public String Message;
    public boolean Data;
}
