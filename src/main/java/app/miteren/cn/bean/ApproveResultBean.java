package app.miteren.cn.bean;

/**
 * Reply of Approve/Approve.
 */
public class ApproveResultBean {
    public int ResultCode;
    public String Message;
}
