/*
 * Wraps ResultCode, Message and a Data object carrying one HTML string.
 */
package app.miteren.cn.bean;

public class RegisterProtocolBean {

    public int ResultCode;
    public String Message;
    public RegisterProtocolData Data;

    public class RegisterProtocolData {
        public String HTML;
    }
}
