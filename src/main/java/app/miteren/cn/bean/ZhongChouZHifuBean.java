package app.miteren.cn.bean;

import java.util.List;

/**
 * Crowdfunding/GetCreateCFProjectInfo: the options for starting a crowdfunding (众筹) payment.
 */
public class ZhongChouZHifuBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public List<ExpireTime> ExpireTime;

        public static class ExpireTime {
            public int Key;
            public String Value;
        }
    }
}
