/*
 * Serializable holder for a top-level VIP summary: the sysClassId and sysClassName pair, a status
 * and title, isVip and vipLevel, an icon string, and a list of TabBean entries. Each TabBean has a
 * code, a name, display strings, a background image and a list of icon strings. The accessors only
 * assign and return, storing list references as given. Both classes implement Serializable, so for
 * Java serialization to succeed, every field's runtime value, including the concrete List objects,
 * must be serializable too.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class MyVipTopInfoBean implements Serializable {

    private String sysClassId;
    private String sysClassName;
    private int useVipStatus;
    private String useVipTitle;
    /**
     * isVip and vipLevel are Integer rather than int, so they are null when never set, and
     * unboxing either into an int throws NullPointerException.
     */
    private Integer isVip;
    private Integer vipLevel;
    private String useVipIcon;
    private List<TabBean> list;

    public String getSysClassId() {
        return sysClassId;
    }

    public void setSysClassId(String sysClassId) {
        this.sysClassId = sysClassId;
    }

    public String getSysClassName() {
        return sysClassName;
    }

    public void setSysClassName(String sysClassName) {
        this.sysClassName = sysClassName;
    }

    public int getUseVipStatus() {
        return useVipStatus;
    }

    public void setUseVipStatus(int useVipStatus) {
        this.useVipStatus = useVipStatus;
    }

    public String getUseVipTitle() {
        return useVipTitle;
    }

    public void setUseVipTitle(String useVipTitle) {
        this.useVipTitle = useVipTitle;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public void setIsVip(Integer isVip) {
        this.isVip = isVip;
    }

    public Integer getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(Integer vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getUseVipIcon() {
        return useVipIcon;
    }

    public void setUseVipIcon(String useVipIcon) {
        this.useVipIcon = useVipIcon;
    }

    public List<TabBean> getList() {
        return list;
    }

    public void setList(List<TabBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without a MyVipTopInfoBean. It is a different type from
     * MyVipInfoBean.TabBean and has a smaller field set.
     */
    public static class TabBean implements Serializable {

        private int code;
        private String name;
        private int vipStatus;
        private String vipTypeTitle;
        private String vipDisplayName;
        /**
         * An int here, while MyVipInfoBean.TabBean keeps a field of the same name as a String.
         */
        private int coverSubbjectNum;
        private int isShowSubjectNum;
        private String vipBgImg;
        /**
         * List of plain strings; it is null until set, and the getter hands back the stored list
         * itself.
         */
        private List<String> vipIcons;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public int getCoverSubbjectNum() {
            return coverSubbjectNum;
        }

        public void setCoverSubbjectNum(int coverSubbjectNum) {
            this.coverSubbjectNum = coverSubbjectNum;
        }

        public int getIsShowSubjectNum() {
            return isShowSubjectNum;
        }

        public void setIsShowSubjectNum(int isShowSubjectNum) {
            this.isShowSubjectNum = isShowSubjectNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVipDisplayName() {
            return vipDisplayName;
        }

        public void setVipDisplayName(String vipDisplayName) {
            this.vipDisplayName = vipDisplayName;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public void setVipStatus(int vipStatus) {
            this.vipStatus = vipStatus;
        }

        public String getVipTypeTitle() {
            return vipTypeTitle;
        }

        public void setVipTypeTitle(String vipTypeTitle) {
            this.vipTypeTitle = vipTypeTitle;
        }

        public String getVipBgImg() {
            return vipBgImg;
        }

        public void setVipBgImg(String vipBgImg) {
            this.vipBgImg = vipBgImg;
        }

        public List<String> getVipIcons() {
            return vipIcons;
        }

        public void setVipIcons(List<String> vipIcons) {
            this.vipIcons = vipIcons;
        }
    }
}
