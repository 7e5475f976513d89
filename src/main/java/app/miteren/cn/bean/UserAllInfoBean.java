/*
 * Wraps one user profile record under Data, together with the result code and message; all fields
 * are public and there is no logic.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class UserAllInfoBean implements Serializable{

    public Data Data;
    public String Message;
    public int ResultCode;

    /**
     * Non-static inner class, so each instance holds a reference to its outer UserAllInfoBean, and
     * serializing a Data also serializes that outer object, which is Serializable too.
     */
    public class Data implements Serializable{
        public String agentName;
        public String Username; //用户名
        public boolean IsBindWeiXin;   //是否绑定微信
        public String Password;
        public String RealName;
        public String NickName; //昵称
        public String Mobile;
        public String Tel;
        public String TagMobile;    //手机
        public String Email;
        public String TagEmail; //邮箱
        public String QQ;
        public String HeadPic;  //头像
        public int Sex; //性别
        /**
         * IsLock, IsOpen and IsVisitor are boxed Booleans and can be null, unlike the primitive
         * IsBindWeiXin and IsVisitorLogin.
         */
        public Boolean IsLock;
        public Boolean IsOpen;
        public String Sign; //个性签名
        public String RegTime;  //注册时间
        public String LastLoginIP;  //上次登录IP
        public String Province; //省
        public String City; //城市
        public String ComeUri;
        public String ThAccount;
        public String ThAccessToken;
        public String Address;  //地址
        public String AdminName;
        public Boolean IsVisitor;
        public String extime;
        public String UserBZ;
        public double FS_Money;

        public double CardMoney;
        public double TotalMoney;
        /**
         * educationName and EducationName are two separate fields that differ only in case, and
         * each is filled on its own.
         */
        public String educationName;    // 教育等级
        public String EducationName;    //教育等级
        public String ThirdSign;
        public String ThUserName;
        public String ThKey;
        public boolean IsVisitorLogin;  //是否访客信息登录
        public String subSigns; //职业个性签名
        public String CheckCode;
    }
}
