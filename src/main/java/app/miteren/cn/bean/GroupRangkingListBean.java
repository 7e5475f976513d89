/*
 * Holds one row of a ranking list, for either a whole group or a single person, as plain mutable
 * fields with a getter and setter each. Group-level figures (ranking, scores, medals, member
 * count) sit next to per-user fields (user name, leader flag, head picture, nickname), and
 * whichever a caller leaves unset stays null, 0 or false. Members of the group are carried as a
 * nested list of RankingListItemBean. The only logic beyond the accessors is clone, which gives a
 * field-by-field copy that still shares that member list.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * 功能：1.排行榜列表Bean
 */
public class GroupRangkingListBean implements Cloneable {

    private int Ranking;//排名
    private String Id;//小组id
    private String GroupName;//小组名称
    private String CreateGroupUserName;//创建组用的用户名
    private String LeaderUserName;//组长用户名
    private String CompanyName;//公司名称
    private String UserNum;//用户编号
    /**
     * Status has no decoding here. Neither do IsDel, GiveIntegralFlag or IsOpenRemind. Each is a
     * plain int that reads 0 until a setter assigns it.
     */
    private int Status;
    private int MemberNum;//小组人数
    /**
     * The score fields are stored independently. Nothing in this class keeps SumScore consistent
     * with PreWeekScore, NowWeekScore or the daily scores, so each must be set from its own
     * source.
     */
    private int SumScore;//总分值
    private int PreWeekScore;//上周分值
    private int NowWeekScore;//本周分值
    private int PreDayRanking;//前日排名
    private int PreDayScore;//前日分值
    private int ToDayScore;//今日分值
    private int GoldMedalNum;//金奖个数
    private int SilverMedalNum;//银奖个数
    private int BronzeMedalNum;//铜奖个数
    private int MedalCompleteCount;//奖牌累计完成次数
    /**
     * LastMakeTime, CreateTime and UpdateTime are kept as raw strings. No parsing or format check
     * happens here, so any sorting by them compares text unless the caller parses them first.
     */
    private String LastMakeTime;//最后制作时间
    private String CreateTime;
    private String UpdateTime;
    private int IsDel;
    /**
     * The per-user fields from here down are not filled in from the group fields above. For
     * example, setting LeaderUserName does not set UserName or IsLeader, so each must be assigned
     * on its own.
     */
    private String StudyGroupId;//组id
    private String UserName;//用户名
    private int IsLeader;//是否是组长
    private String InviteUserName;//邀请人名称
    private int IsMadeToday;//今日是否做量
    private int IsShareToday;//今日签到
    private int GiveIntegralFlag;
    private String AppId;
    private int IsOpenRemind;
    private String HeadPic;//头像地址
    private String NickName;//用户昵称
    /**
     * Unlike the other fields, this name starts in lower case. Its accessors still follow the
     * getActivityType and setActivityType pattern.
     */
    private int activityType;//1为周末排位赛,0为平时排行
    private String RewardName;
    private int IsJoinGroup;//是否是小组 0:个人 1：小组
    private int JoinDayNum; //入组天数
    /**
     * setMemberList stores the caller's list reference without copying it. Later changes to that
     * list are visible through getMemberList, and a clone shares the same list.
     */
    private List<RankingListItemBean> MemberList;
    /**
     * The accessors are isMineRanking and setMineRanking, the boolean property style. Bean
     * introspection therefore sees a property named mineRanking, not isMineRanking.
     */
    private boolean isMineRanking;//是否是自己的排行榜

    private String DefaultColor;//背景色值
    private int NotMadeCount;//距名次提升学习量

    /*排名*/
    public int getRanking() {
        return Ranking;
    }

    public void setRanking(int ranking) {
        Ranking = ranking;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getCreateGroupUserName() {
        return CreateGroupUserName;
    }

    public void setCreateGroupUserName(String createGroupUserName) {
        CreateGroupUserName = createGroupUserName;
    }

    public String getLeaderUserName() {
        return LeaderUserName;
    }

    public void setLeaderUserName(String leaderUserName) {
        LeaderUserName = leaderUserName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String companyName) {
        CompanyName = companyName;
    }

    public String getUserNum() {
        return UserNum;
    }

    public void setUserNum(String userNum) {
        UserNum = userNum;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getMemberNum() {
        return MemberNum;
    }

    public void setMemberNum(int memberNum) {
        MemberNum = memberNum;
    }

    public int getSumScore() {
        return SumScore;
    }

    public void setSumScore(int sumScore) {
        SumScore = sumScore;
    }

    public int getPreWeekScore() {
        return PreWeekScore;
    }

    public void setPreWeekScore(int preWeekScore) {
        PreWeekScore = preWeekScore;
    }

    public int getNowWeekScore() {
        return NowWeekScore;
    }

    public void setNowWeekScore(int nowWeekScore) {
        NowWeekScore = nowWeekScore;
    }

    public int getPreDayRanking() {
        return PreDayRanking;
    }

    public void setPreDayRanking(int preDayRanking) {
        PreDayRanking = preDayRanking;
    }

    public int getPreDayScore() {
        return PreDayScore;
    }

    public void setPreDayScore(int preDayScore) {
        PreDayScore = preDayScore;
    }

    public int getToDayScore() {
        return ToDayScore;
    }

    public void setToDayScore(int toDayScore) {
        ToDayScore = toDayScore;
    }

    public int getGoldMedalNum() {
        return GoldMedalNum;
    }

    public void setGoldMedalNum(int goldMedalNum) {
        GoldMedalNum = goldMedalNum;
    }

    public int getSilverMedalNum() {
        return SilverMedalNum;
    }

    public void setSilverMedalNum(int silverMedalNum) {
        SilverMedalNum = silverMedalNum;
    }

    public int getBronzeMedalNum() {
        return BronzeMedalNum;
    }

    public void setBronzeMedalNum(int bronzeMedalNum) {
        BronzeMedalNum = bronzeMedalNum;
    }

    public int getMedalCompleteCount() {
        return MedalCompleteCount;
    }

    public void setMedalCompleteCount(int medalCompleteCount) {
        MedalCompleteCount = medalCompleteCount;
    }

    public String getLastMakeTime() {
        return LastMakeTime;
    }

    public void setLastMakeTime(String lastMakeTime) {
        LastMakeTime = lastMakeTime;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public String getStudyGroupId() {
        return StudyGroupId;
    }

    public void setStudyGroupId(String studyGroupId) {
        StudyGroupId = studyGroupId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }



    public int getIsLeader() {
        return IsLeader;
    }

    public void setIsLeader(int isLeader) {
        IsLeader = isLeader;
    }

    public String getInviteUserName() {
        return InviteUserName;
    }

    public void setInviteUserName(String inviteUserName) {
        InviteUserName = inviteUserName;
    }

    public int getIsMadeToday() {
        return IsMadeToday;
    }

    public void setIsMadeToday(int isMadeToday) {
        IsMadeToday = isMadeToday;
    }

    public int getIsShareToday() {
        return IsShareToday;
    }

    public void setIsShareToday(int isShareToday) {
        IsShareToday = isShareToday;
    }

    public int getGiveIntegralFlag() {
        return GiveIntegralFlag;
    }

    public void setGiveIntegralFlag(int giveIntegralFlag) {
        GiveIntegralFlag = giveIntegralFlag;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public int getIsOpenRemind() {
        return IsOpenRemind;
    }

    public void setIsOpenRemind(int isOpenRemind) {
        IsOpenRemind = isOpenRemind;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getRewardName() {
        return RewardName;
    }

    public void setRewardName(String rewardName) {
        RewardName = rewardName;
    }

    public int getIsJoinGroup() {
        return IsJoinGroup;
    }

    public void setIsJoinGroup(int isJoinGroup) {
        IsJoinGroup = isJoinGroup;
    }

    /**
     * Returns the stored reference itself, or null if no list was ever set. Callers that add or
     * remove items change this bean's list directly.
     */
    public List<RankingListItemBean> getMemberList() {
        return MemberList;
    }

    public void setMemberList(List<RankingListItemBean> memberList) {
        MemberList = memberList;
    }

    public boolean isMineRanking() {
        return isMineRanking;
    }

    public void setMineRanking(boolean mineRanking) {
        isMineRanking = mineRanking;
    }

    public int getJoinDayNum() {
        return JoinDayNum;
    }

    public void setJoinDayNum(int joinDayNum) {
        JoinDayNum = joinDayNum;
    }

    public String getDefaultColor() {
        return DefaultColor;
    }

    public void setDefaultColor(String defaultColor) {
        DefaultColor = defaultColor;
    }

    public int getNotMadeCount() {
        return NotMadeCount;
    }

    public void setNotMadeCount(int notMadeCount) {
        NotMadeCount = notMadeCount;
    }

    /**
     * Object.clone copies every field by value. Primitive scores and String references are
     * duplicated, but MemberList still points at the same list object. For example, removing a
     * member from the copy's list also removes it from the original. Give the copy its own list
     * with setMemberList if the two must differ.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        GroupRangkingListBean o = null;
        try {
            // super.clone succeeds only because the class declares Cloneable. Without that
            // interface this call throws CloneNotSupportedException.
            o = (GroupRangkingListBean)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // The declared return type is Object, so callers must cast the result back to
        // GroupRangkingListBean.
        return o;
    }


}
