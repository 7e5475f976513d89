/*
 * Holds one user's public profile: identity and avatar fields, follow relations, activity
 * counters, four privacy switches, and a list of recent study entries in StudiesBean. All values
 * are stored as given by the setters, with no derived fields and no checks.
 */
package app.miteren.cn.bean;

import java.util.List;

public class PersonalBean {
    /**
     * Age is a bare int, so an unset age and an age of 0 look the same.
     */
    private int Age;
    private int FollowStatus;//关注状态
    /**
     * Two separate follow-status ints, with the same comment on each. Nothing here relates the
     * values of the two.
     */
    private int OtherFollowStatus;//关注状态
    private String Sex;//性别
    private String HeadPic;//个人头像
    private int MedalSum;//勋章总数
    private String UserName;//用户名
    private String WorkCompany;//工作单位
    private String NickName;//昵称
    /**
     * The counters below are plain ints. They are kept exactly as set, with no range or sum
     * checks.
     */
    private int FSNumber;//粉丝数
    private int GZNumber;//关注数
    private int LJZTNumber;//累计帖子
    private int JRZTNumber;//今日帖子
    private int LJXXumber;//累计学习的小时数
    /**
     * These four ints mirror PrivacyBean's Invitation, Answers, StudyRecently and StudyStatistics
     * settings. The Is prefix is part of the field names only.
     */
    private int IsInvitation ;//邀请设置
    private int IsAnswers ;//答疑设置
    private int IsStudyRecently;//最近学习
    private int IsStudyStatistics;//学习统计



    /**
     * The list of recent study items. It stays null until setStudies is called, so callers must
     * check for null.
     */
    private List<StudiesBean> Studies;



    public int getIsStudyStatistics() {
        return IsStudyStatistics;
    }

    public void setIsStudyStatistics(int isStudyStatistics) {
        IsStudyStatistics = isStudyStatistics;
    }

    public int getIsStudyRecently() {
        return IsStudyRecently;
    }

    public void setIsStudyRecently(int isStudyRecently) {
        IsStudyRecently = isStudyRecently;
    }

    public int getIsAnswers() {
        return IsAnswers;
    }

    public void setIsAnswers(int isAnswers) {
        IsAnswers = isAnswers;
    }

    public int getIsInvitation() {
        return IsInvitation;
    }

    /**
     * Takes an int like every other privacy setter. The setter name IsInvitation carries over to
     * setIsInvitation and getIsInvitation.
     */
    public void setIsInvitation(int  isInvitation) {
        IsInvitation = isInvitation;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public int getFollowStatus() {
        return FollowStatus;
    }

    public void setFollowStatus(int followStatus) {
        FollowStatus = followStatus;
    }

    public int getOtherFollowStatus() {
        return OtherFollowStatus;
    }

    public void setOtherFollowStatus(int otherFollowStatus) {
        OtherFollowStatus = otherFollowStatus;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getHeadPic() {
        return HeadPic;
    }

    public void setHeadPic(String headPic) {
        HeadPic = headPic;
    }

    public int getMedalSum() {
        return MedalSum;
    }

    public void setMedalSum(int medalSum) {
        MedalSum = medalSum;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getWorkCompany() {
        return WorkCompany;
    }

    public void setWorkCompany(String workCompany) {
        WorkCompany = workCompany;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    /**
     * Getters and setters keep the fields' letter-case spelling, for example getFSNumber and
     * setLJXXumber. Renaming a field changes its accessor names too.
     */
    public int getFSNumber() {
        return FSNumber;
    }

    public void setFSNumber(int FSNumber) {
        this.FSNumber = FSNumber;
    }

    public int getGZNumber() {
        return GZNumber;
    }

    public void setGZNumber(int GZNumber) {
        this.GZNumber = GZNumber;
    }

    public int getLJZTNumber() {
        return LJZTNumber;
    }

    public void setLJZTNumber(int LJZTNumber) {
        this.LJZTNumber = LJZTNumber;
    }

    public int getJRZTNumber() {
        return JRZTNumber;
    }

    public void setJRZTNumber(int JRZTNumber) {
        this.JRZTNumber = JRZTNumber;
    }

    public int getLJXXumber() {
        return LJXXumber;
    }

    public void setLJXXumber(int LJXXumber) {
        this.LJXXumber = LJXXumber;
    }

    public List<StudiesBean> getStudies() {
        return Studies;
    }

    public void setStudies(List<StudiesBean> Studies) {
        this.Studies = Studies;
    }

    /**
     * One entry in the Studies list: an image URL, an int type code and a content string. All
     * three are unchecked.
     */
    public static class StudiesBean {
        private String ImageUrl;
        /**
         * The field and accessor names keep the spelling StuyTyle, as in getStuyTyle().
         */
        private int StuyTyle;//学习类型
        private String StuyContent;

        public String getImageUrl() {
            return ImageUrl;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public int getStuyTyle() {
            return StuyTyle;
        }

        public void setStuyTyle(int StuyTyle) {
            this.StuyTyle = StuyTyle;
        }

        public String getStuyContent() {
            return StuyContent;
        }

        public void setStuyContent(String StuyContent) {
            this.StuyContent = StuyContent;
        }
    }
}
