package app.miteren.cn.bean;

/**
 * STExams/ApplyReFound reply; ResultCode 0 means the refund request was accepted.
 */
public class ApplyReFoundBean {
    public int ResultCode;
    public String Message;
}
