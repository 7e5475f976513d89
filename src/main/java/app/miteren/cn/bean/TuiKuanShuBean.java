package app.miteren.cn.bean;

/**
 * STExams/ReFound: the refund notes shown (as HTML) above the refund form.
 */
public class TuiKuanShuBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public String Description;
    }
}
