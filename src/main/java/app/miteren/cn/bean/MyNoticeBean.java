/*
 * Summary of one notice group: group type, icon, title, content, send time and unread count, all
 * private and read through getters only.
 */
package app.miteren.cn.bean;

public class MyNoticeBean {
    private int groupType;
    private String icon;
    private String title;
    private String content;
    /**
     * sendTime is a long, so it can hold values beyond the int range, such as epoch timestamps.
     */
    private long sendTime;
    private int unreadNum;

    public int getGroupType() {
        return groupType;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public int getUnreadNum() {
        return unreadNum;
    }
}
