package app.miteren.cn.bean;

/**
 * Crowdfunding/CreateCFProject: the project made for a crowdfunding or pay-for-me (代付) order.
 */
public class ZhongChouZHifuFaQiBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String ProjectId;
    }
}
