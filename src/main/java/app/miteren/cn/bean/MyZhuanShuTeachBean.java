/*
 * Holds only a result code and a message, with no other data.
 */
package app.miteren.cn.bean;

/**
 * 专属老师信息（SpecialTeacherPresenter 解析的回复）
 */
public class MyZhuanShuTeachBean {
    public int ResultCode;
    public String Message;
}
