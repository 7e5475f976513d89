/*
 * Groups ranking data: two message strings, a single GroupRangkingListBean held apart from a list
 * of the same type, a list of RankingMedalBean settings and two int flags. Each sits behind a
 * getter and setter that do no checking.
 */
package app.miteren.cn.bean;

import java.util.List;

public class RankingListBean {

    private String TopMessage;
    private String TwoMessage;
    /**
     * Same type as the list entries but stored on its own; nothing here checks that it also
     * appears in GroupRangkingList.
     */
    private GroupRangkingListBean MyGroupRangkingInfo;
    private List<GroupRangkingListBean> GroupRangkingList;
    private List<RankingMedalBean> StudyGroup_Medal_Config_List;
    /**
     * Int flag that reads 0 until set, so an unset value cannot be told apart from an explicit 0.
     */
    private int IsSevenDayNohasLogin;

	//是否有上周榜单
    private int IsPreWeek;

    public String getTopMessage() {
        return TopMessage;
    }

    public void setTopMessage(String topMessage) {
        TopMessage = topMessage;
    }

    public String getTwoMessage() {
        return TwoMessage;
    }

    public void setTwoMessage(String twoMessage) {
        TwoMessage = twoMessage;
    }

    public int getIsPreWeek() {
        return IsPreWeek;
    }

    public void setIsPreWeek(int isPreWeek) {
        IsPreWeek = isPreWeek;
    }

    public GroupRangkingListBean getMyGroupRangkingInfo() {
        return MyGroupRangkingInfo;
    }

    public void setMyGroupRangkingInfo(GroupRangkingListBean myGroupRangkingInfo) {
        MyGroupRangkingInfo = myGroupRangkingInfo;
    }

    public List<GroupRangkingListBean> getGroupRangkingList() {
        return GroupRangkingList;
    }

    public void setGroupRangkingList(List<GroupRangkingListBean> groupRangkingList) {
        GroupRangkingList = groupRangkingList;
    }

    /**
     * Returns the stored list itself; it is null until setStudyGroup_Medal_Config_List is called.
     */
    public List<RankingMedalBean> getStudyGroup_Medal_Config_List() {
        return StudyGroup_Medal_Config_List;
    }

    public void setStudyGroup_Medal_Config_List(List<RankingMedalBean> studyGroup_Medal_Config_List) {
        StudyGroup_Medal_Config_List = studyGroup_Medal_Config_List;
    }

    public int getIsSevenDayNohasLogin() {
        return IsSevenDayNohasLogin;
    }

    public void setIsSevenDayNohasLogin(int isSevenDayNohasLogin) {
        IsSevenDayNohasLogin = isSevenDayNohasLogin;
    }
}
