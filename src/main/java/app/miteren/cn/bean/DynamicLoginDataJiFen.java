package app.miteren.cn.bean;

/**
 * Holds a result code and message. The inner Data class repeats the DynamicLoginData login fields
 * and needs an enclosing instance.
 */
public class DynamicLoginDataJiFen {

    public int ResultCode;
    public String Message;

    public class Data {
        public String Token;
        public int IsFirst;
        public String UserName;
        public boolean IsVisitor;
        public boolean IsBindMobile;
    }
}
