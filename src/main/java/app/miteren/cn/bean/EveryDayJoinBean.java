/*
 * Holds one daily join record: a numeric id, a subject id, a join timestamp, share and first-login
 * flags kept as strings, and a user id. The static constants hold the key names for these fields.
 * Each constant equals its field's name except ID, which is "_id".
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class EveryDayJoinBean implements Serializable {
    /**
     * Fixed at 1L, so changing it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int id;
    private String subjectId;
    //加入时间
    private Long joinTime;

    //是否分享
    private String isShare;

    //是否是首次打开app
    private String isFirstLogin;

    //用户id
    private String usetId;

    public static String ID = "_id";
    public static String SUBJECTID = "subjectId";


    public static String JOINTIME = "joinTime";
    public static String ISSHARE = "isShare";
    public static String ISFIRSTLOGIN = "isFirstLogin";
    /**
     * Holds "usetId", the field's own spelling, so lookups by this key match the field name
     * exactly.
     */
    public static String USERID = "usetId";


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public Long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(Long joinTime) {
        this.joinTime = joinTime;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getIsFirstLogin() {
        return isFirstLogin;
    }

    public void setIsFirstLogin(String isFirstLogin) {
        this.isFirstLogin = isFirstLogin;
    }

    public String getUsetId() {
        return usetId;
    }

    public void setUsetId(String usetId) {
        this.usetId = usetId;
    }

    @Override
    public String toString() {
        // Leaves out id, quotes joinTime as though it were a string, and prints "null" for any
        // unset field.
        return "EveryDayJoinBean{" +
                "subjectId='" + subjectId + '\'' +
                ", joinTime='" + joinTime + '\'' +
                ", isShare='" + isShare + '\'' +
                ", isFirstLogin='" + isFirstLogin + '\'' +
                ", usetId='" + usetId + '\'' +
                '}';
    }
}
