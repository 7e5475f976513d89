/*
 * Reply with a result code, a state, string Data, a token, first-login and re-login flags, pay
 * options and an amount. The nested WeixinShowInfo describes a WeChat prompt with its texts, logo
 * and colour ranges.
 */
package app.miteren.cn.bean;

import java.util.List;

public class AppointmentInfo {
    public int ResultCode;
    public String Message;
    public int State;
    public String Data;
    public String Token;
    public int IsFirst;
    public boolean IsReLogin;
    public EstimateOrderBean.PayFuncBean PayFunc;
    public double Money;

    public static class WeixinShowInfo {
        public String Weixin;
        public String Logo;
        public String Title;
        public String Info;
        public String WeixinInfo;
        public String FuncTips;
        public List<List<Integer>> ChangeColorList;
    }
}
