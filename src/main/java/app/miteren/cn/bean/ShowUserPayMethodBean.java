/*
 * Holds pay-method flags from a response and picks one of them by the log level.
 */
package app.miteren.cn.bean;

import app.miteren.cn.utils.DebugLog;

public class ShowUserPayMethodBean {

    public int ResultCode;
    public String Message;
    //是否显示 默认false
    public boolean IsEnableHuweiPay;
    public boolean IsEnableVivoPay;
    public boolean IsEnableOppoPay;
    public int[] Data;

    /**
     * Chooses by DebugLog.logLevel: 1 reads IsEnableHuweiPay, 2 reads IsEnableVivoPay and 3 reads
     * IsEnableOppoPay. Any other level, such as 0, returns false.
     */
    public boolean isUseLeaguePay(){
        if ( DebugLog.logLevel == 1 ){
            return IsEnableHuweiPay;
        }else if ( DebugLog.logLevel == 2 ){
            return IsEnableVivoPay;
        }else if ( DebugLog.logLevel == 3 ){
            return IsEnableOppoPay;
        }
        return false;
    }




}
