/*
 * Holds an image verification code URL and a registration flag that defaults to false.
 */
package app.miteren.cn.bean;

public class GraphicVerificationCodeData {
    public String GraphicVerificationCodeUrl;
    public boolean IsRegister;
}
