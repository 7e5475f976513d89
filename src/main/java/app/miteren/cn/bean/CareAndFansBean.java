/*
 * One follow or fan list entry: two status values and the other user's name, avatar, nickname and
 * bio, each behind a getter and a setter.
 */
package app.miteren.cn.bean;

/**
 * 关注和粉丝--列表
 */
public class CareAndFansBean {

    /**
     * Boxed Integer, so the field can hold null, which only the getter turns into 0.
     */
    private Integer Status;

    private Integer OthersStatus;

    //关注者ID
    private String UserName;
    //关注者头像
    private String HeadPic;
    //昵称
    private String NickName;

    //简介
    private String Content;

    /**
     * Returns 0 for a null Status so callers can compare it without a null check; the setter still
     * accepts null.
     */
    public Integer getStatus() {
        return Status == null ? 0 : Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }

    /**
     * Uses the same null-to-0 rule as getStatus.
     */
    public Integer getOthersStatus() {
        return OthersStatus == null ? 0 : OthersStatus;
    }

    public void setOthersStatus(Integer othersStatus) {
        OthersStatus = othersStatus;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String HeadPic) {
        this.HeadPic = HeadPic;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
