/*
 * Holds a login result whose non-static inner data carries the token, the user name and two
 * Booleans that may be null.
 */
package app.miteren.cn.bean;

public class TouristLoginBean {

    public TouristLloginData Data;
    public String Message;
    public int ResultCode;

    public class TouristLloginData {
        public Boolean IsVisitor;
        public String Token;
        public String UserName;
        public Boolean IsBindMobile;
    }
}
