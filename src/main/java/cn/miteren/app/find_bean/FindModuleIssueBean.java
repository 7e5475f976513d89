/*
 * Holds one question record together with its report details, image lists, counters and display
 * flags, mostly as plain getters and setters. Counts and yes/no flags such as praiseNumber, isTop
 * and isPraise are kept as strings and returned unconverted, so callers compare and parse them.
 * Two booleans, expand and expandDa, hold whether the comment box and answer box are expanded, and
 * they default to false. Records can nest, because choiceList holds further instances of this same
 * class.
 */
package cn.miteren.app.find_bean;

import android.text.TextUtils;

import app.miteren.cn.bean.ModuleImgBean;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so an instance can go into a Bundle or Intent as a Serializable extra;
 * every non-transient field takes part, including the nested lists.
 */
public class FindModuleIssueBean implements Serializable{
    private String wendaId;//提问ID
    private String createTime;//提问时间
    private String nickName;//用户昵称
    private String isTop;//是否置顶
    /**
     * Defaults to 1 when the setter is never called; this class gives the other values no meaning.
     */
    private int issueType = 1;
    private String headPic;//头像
    private String isEssence;//是否精华回答
    private String commentNumber;//评论数
    private String wendaContent;//提问内容
    private String praiseNumber;//点赞数量
    private String classHoursId;//课时id
    private String playPosition;//播放位置
    private String browseNumber;//点击量
    private String isPraise;//是否已点赞
    private String userName;//用户名称
    private String relationId;//关联id
    private String reportId;//举报ID
    private String reportContent;//举报内容
    private String reportTime;//举报时间
    private String subjectName;//科目名称
    private String sourceTag;//标注
    private String source;//截取播放来源
    private String courseId;//课程ID
    private String isReport;//	该问题是否被举报

    private List<ModuleImgBean> questionImgList;//提问图片
    private List<ModuleImgBean> reportImgList;//举报图片
    /**
     * Entries are instances of this same class, so each one carries its own counters, flags and
     * possibly its own choiceList.
     */
    private List<FindModuleIssueBean> choiceList;//选项记录

    private String isMine;//	判断当前用户是否为提问者
    private String sponsorType;//	提问者身份
    private String isHelpful;//是否有帮助
    private String helpfulNumber;//有帮助 的数量
    private String baseMapUrl;
    private boolean expand;//评论框是否被展开
    private boolean expandDa;//答案框是否被展开

    public boolean isExpandDa() {
        return expandDa;
    }

    public void setExpandDa(boolean expandDa) {
        this.expandDa = expandDa;
    }

    public String getBaseMapUrl() {
        return baseMapUrl;
    }

    public void setBaseMapUrl(String baseMapUrl) {
        this.baseMapUrl = baseMapUrl;
    }

    /**
     * Among the counters, only this getter substitutes a default: a null or empty browseNumber
     * reads back as "0", so setting "" and reading it again gives "0". commentNumber, praiseNumber
     * and helpfulNumber come back as stored, null included.
     */
    public String getBrowseNumber() {
        return TextUtils.isEmpty(browseNumber) ? "0" : browseNumber;
    }

    public void setBrowseNumber(String browseNumber) {
        this.browseNumber = browseNumber;
    }

    public String getClassHoursId() {
        return classHoursId;
    }

    public void setClassHoursId(String classHoursId) {
        this.classHoursId = classHoursId;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getIsEssence() {
        return isEssence;
    }

    public void setIsEssence(String isEssence) {
        this.isEssence = isEssence;
    }

    /**
     * Returns the raw string; no mapping to boolean happens here, so the praised state depends on
     * how the caller compares it.
     */
    public String getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(String isPraise) {
        this.isPraise = isPraise;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(String playPosition) {
        this.playPosition = playPosition;
    }

    public String getPraiseNumber() {
        return praiseNumber;
    }

    public void setPraiseNumber(String praiseNumber) {
        this.praiseNumber = praiseNumber;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getSponsorType() {
        return sponsorType;
    }

    public void setSponsorType(String sponsorType) {
        this.sponsorType = sponsorType;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWendaContent() {
        return wendaContent;
    }

    public void setWendaContent(String wendaContent) {
        this.wendaContent = wendaContent;
    }

    public String getWendaId() {
        return wendaId;
    }

    public void setWendaId(String wendaId) {
        this.wendaId = wendaId;
    }

    /**
     * Returns the stored list itself, or null if none was set; no empty-list default is applied.
     */
    public List<ModuleImgBean> getQuestionImgList() {
        return questionImgList;
    }

    public void setQuestionImgList(List<ModuleImgBean> questionImgList) {
        this.questionImgList = questionImgList;
    }

    public List<ModuleImgBean> getReportImgList() {
        return reportImgList;
    }

    public void setReportImgList(List<ModuleImgBean> reportImgList) {
        this.reportImgList = reportImgList;
    }

    public int getIssueType() {
        return issueType;
    }

    public void setIssueType(int issueType) {
        this.issueType = issueType;
    }

    /**
     * Like the image lists, this returns the stored reference or null, so code walking nested
     * records must check each level.
     */
    public List<FindModuleIssueBean> getChoiceList() {
        return choiceList;
    }

    public void setChoiceList(List<FindModuleIssueBean> choiceList) {
        this.choiceList = choiceList;
    }

    public String getIsHelpful() {
        return isHelpful;
    }

    public void setIsHelpful(String isHelpful) {
        this.isHelpful = isHelpful;
    }

    public String getIsMine() {
        return isMine;
    }

    public void setIsMine(String isMine) {
        this.isMine = isMine;
    }

    public String getHelpfulNumber() {
        return helpfulNumber;
    }

    public void setHelpfulNumber(String helpfulNumber) {
        this.helpfulNumber = helpfulNumber;
    }

    /**
     * Unlike the string flags, this starts as false and is set only through setExpand, never
     * derived from another field.
     */
    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public String getIsReport() {
        return isReport;
    }

    public void setIsReport(String isReport) {
        this.isReport = isReport;
    }
}
