/*
 * Server reply for an OPPO order: State 1 means Data holds the order.
 */
package app.miteren.cn.channel_legue.oppo;

/**
 * <p>
 * OPP返回的参数接收
 */
public class OPPPayReceiveBean {

    public int State;
    public String Message;
    public OPPPayReceiveData Data;

}
