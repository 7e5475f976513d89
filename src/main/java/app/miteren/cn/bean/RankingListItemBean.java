/*
 * Holds one ranking entry as private fields behind matching getters and setters: identity and name
 * strings, a status, member and score counters, rank positions, medal tallies, timestamps kept as
 * text, a run of int flags and a few lowercase fields near the end. No method reads more than one
 * field. Related values such as the medal counts, the rankings or the day and week scores are
 * therefore never reconciled here, and whoever fills the bean must keep them consistent.
 */
package app.miteren.cn.bean;

/**
 * 团队信息
 */
public class RankingListItemBean {

    private String Id;
    private String GroupName;
    private String LeaderUserName;
    /**
     * CompanyName and the user name fields are free text, null until set, with no trimming or
     * length check.
     */
    private String CreateGroupUserName;
    private String CompanyName;
    /**
     * Held as a string while MemberNum is an int, so counting or comparing it needs parsing, and
     * an unset value is null.
     */
    private String UserNum;
    /**
     * Numeric code with no meaning checked here; unset reads as 0.
     */
    private int Status;
    private int MemberNum;
    /**
     * Score fields are independent ints; setting today's or this week's score does not change
     * SumScore or any other total.
     */
    private int SumScore;
    private int PreWeekScore;
    private int NowWeekScore;
    /**
     * Stored as given; nothing here compares it with PreDayRanking, and 0 is also its value before
     * any set.
     */
    private int Ranking;
    private int PreDayRanking;
    private int PreDayScore;
    private int ToDayScore;
    /**
     * Medal tallies are separate from MedalCompleteCount, and nothing keeps that count equal to
     * their sum: 1 gold, 2 silver and 0 bronze do not make it 3.
     */
    private int GoldMedalNum;
    private int SilverMedalNum;
    private int BronzeMedalNum;
    private int MedalCompleteCount;
    /**
     * Times are plain strings with no format enforced; sorting or date math needs parsing first.
     */
    private String LastMakeTime;
    private String CreateTime;
    private String UpdateTime;
    /**
     * Like the other Is fields, an int flag rather than a boolean, so checks compare with a number
     * and an unset value reads 0.
     */
    private int IsDel;
    /**
     * A single string despite the name; any list inside it has to be split or parsed by the
     * reader.
     */
    private String IsPopupArray;
    private String StudyGroupId;
    private String UserName;
    /**
     * An int that is not linked to LeaderUserName or UserName; nothing checks that the names match
     * when the flag is set.
     */
    private int IsLeader;
    private String InviteUserName;
    private int IsMadeToday;
    private int IsTodayRemind;
    private int IsShareToday;
    /**
     * Int flag whose non-zero values carry no meaning checked in this class.
     */
    private int GiveIntegralFlag;
    private String AppId;
    private int IsOpenRemind;
    private String HeadPic;
    private String NickName;
    /**
     * Lowercase unlike its neighbours, so any name-based mapping sees activityType rather than
     * ActivityType.
     */
    private int activityType;
    private String RewardName;
    private int JoinDayNum;
    /**
     * Boolean fields named with an is prefix give the accessors isMore/setMore and isAdd/setAdd,
     * so bean tools see properties named more and add.
     */
    private boolean isMore;
    private boolean isAdd;
    /**
     * Lowercase and separate from MemberNum and UserNum; setting one count leaves the others as
     * they were.
     */
    private int peopleCount;

    /**
     * Each getter and setter below returns or replaces a single field, with no validation or side
     * effects.
     */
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

    public String getIsPopupArray() {
        return IsPopupArray;
    }

    public void setIsPopupArray(String isPopupArray) {
        IsPopupArray = isPopupArray;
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

    public int getIsTodayRemind() {
        return IsTodayRemind;
    }

    public void setIsTodayRemind(int isTodayRemind) {
        IsTodayRemind = isTodayRemind;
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

    public int getJoinDayNum() {
        return JoinDayNum;
    }

    public void setJoinDayNum(int joinDayNum) {
        JoinDayNum = joinDayNum;
    }

    public boolean isMore() {
        return isMore;
    }

    public void setMore(boolean more) {
        isMore = more;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        isAdd = add;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }
}
