/*
 * Holds a user's profile and account values as public mutable fields with no accessors or logic,
 * so any holder can read or overwrite them directly.
 */
package app.miteren.cn.bean;

public class WeiXinInfoBean {

    public String openid;
    public String gender;
    public String nickname;
    public String province;
    public byte sex;
    public String city;
    public String country;
    public String headimgurl;
    public String language;
    /**
     * Java names are case-sensitive, so unionId and unionid are two separate fields; filling one
     * leaves the other null.
     */
    public String unionId;
    public String unionid;
    public String subscribe_time;
    public String username;
    public String remark;
    public int groupid;
    public String tagid_list;
    public String subscribe_status;
    public String areapath;
    public String appid;
    public String thAccount;
    public String thAccessToken;
    public String OfficialAccount;
}
