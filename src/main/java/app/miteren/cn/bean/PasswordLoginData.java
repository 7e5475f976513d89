package app.miteren.cn.bean;

/**
 * IsVisitor and IsBindMobile default to false, and Token stays null, until they are set.
 */
public class PasswordLoginData {
   public String Token;//用户的token
   public String UserName;//用户名
   public boolean IsVisitor ;//是否游客
   public boolean IsBindMobile ;//是否绑定了手机号

}
