/*
 * Reply with ResultCode, Message and a Data of the GetExeciseAllTest.Data type.
 */
package app.miteren.cn.bean;

public class LivingQuestionDataBean {
    public int ResultCode;
    public String Message;
    public GetExeciseAllTest.Data Data;
}
