/*
 * Holds a top message, one GroupRangkingListBean and a list of them, through plain getters and
 * setters.
 */
package app.miteren.cn.bean;

import java.util.List;

public class RankingGroupInnerInfoBean {

    private String TopMessage;
    private GroupRangkingListBean GroupInfo;
    private List<GroupRangkingListBean> GroupMemberList;

    public String getTopMessage() {
        return TopMessage;
    }

    public void setTopMessage(String topMessage) {
        TopMessage = topMessage;
    }

    public GroupRangkingListBean getGroupInfo() {
        return GroupInfo;
    }

    public void setGroupInfo(GroupRangkingListBean groupInfo) {
        GroupInfo = groupInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<GroupRangkingListBean> getGroupMemberList() {
        return GroupMemberList;
    }

    public void setGroupMemberList(List<GroupRangkingListBean> groupMemberList) {
        GroupMemberList = groupMemberList;
    }
}
