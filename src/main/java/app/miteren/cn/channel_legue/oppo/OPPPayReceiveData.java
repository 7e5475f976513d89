/*
 * Order fields handed unchanged to the channel module's oppoPay method.
 */
package app.miteren.cn.channel_legue.oppo;

public class OPPPayReceiveData {

    public String  order;
    public String  productName;
    public String  productDesc;
    public int     amount;
    public String  callbackUrl;
    public String  attach;
}
