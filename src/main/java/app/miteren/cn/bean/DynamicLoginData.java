package app.miteren.cn.bean;

/**
 * Login result: a token, an int first-login flag, a user name, and visitor and mobile-binding
 * flags.
 */
public class DynamicLoginData {

    public String Token;
    public int IsFirst;
    public String UserName;
    public boolean IsVisitor;
    public boolean IsBindMobile;
}
