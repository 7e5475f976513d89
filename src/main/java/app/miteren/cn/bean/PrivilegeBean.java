/*
 * Describes one membership privilege for display: a title, an icon, an introduction, member and
 * non-member text, an image, a VIP type, a view flag, a service item id and navigation info for a
 * tag. The class is Serializable, and every accessor just reads or writes its field.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class PrivilegeBean implements Serializable {
    private String title;
    private String iconUrl;
    private String introduce;
    /**
     * member and noMember are two separate strings, one for each audience. Nothing here picks
     * between them.
     */
    private String member;
    private String noMember;
    private String imgUrl;
    private int vipType; //vip类型
    /**
     * The view flag is an int, not a boolean, so any value is stored as given.
     */
    private int isGoSee;//是否可查看
    private int serviceItemId;
    /**
     * The only field with a non-default start value. A new instance shows the VIP tag until
     * setShow(false) is called.
     */
    private boolean isShow =true ; //是否显示vip标签

    private  String  tagID;//标签ID
    private  String  goSeeType;//跳转类型
    /**
     * The accessors for this field keep its spelling: getGoSeeTypeaAction and setGoSeeTypeaAction.
     */
    private  String  goSeeTypeaAction;//跳转地址

    public int getServiceItemId() {
        return serviceItemId;
    }

    public void setServiceItemId(int serviceItemId) {
        this.serviceItemId = serviceItemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getNoMember() {
        return noMember;
    }

    public void setNoMember(String noMember) {
        this.noMember = noMember;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getIsGoSee() {
        return isGoSee;
    }

    public void setIsGoSee(int isGoSee) {
        this.isGoSee = isGoSee;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public String getGoSeeType() {
        return goSeeType;
    }

    public void setGoSeeType(String  goSeeType) {
        this.goSeeType = goSeeType ;
    }

    public String getGoSeeTypeaAction() {
        return goSeeTypeaAction;
    }

    public void setGoSeeTypeaAction(String goSeeTypeaAction) {
        this.goSeeTypeaAction = goSeeTypeaAction;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String  tagID) {
        this.tagID = tagID;
    }
}
