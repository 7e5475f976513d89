/*
 * Mutable holder for text content and the values that go with it: source, wendaType, subject,
 * class hours, parent and relation ids, playPosition, and a ModuleImgBean image list. Each getter
 * returns its field exactly as last set, with no checks or defaults, so any field never set reads
 * as null.
 */
package cn.miteren.app.find_bean;

import app.miteren.cn.bean.ModuleImgBean;
import java.util.List;

public class FindModuleSendIssueBean {
    private String content;
    private String source;
    private String wendaType;
    private String subjectId;
    private String classHoursId;
    private String parentId;
    /**
     * This is a String like the other fields, so a position is stored and read back as text and
     * never parsed here.
     */
    private String playPosition;
    private String relationId;
    private List<ModuleImgBean> imgList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getWendaType() {
        return wendaType;
    }

    public void setWendaType(String wendaType) {
        this.wendaType = wendaType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getClassHoursId() {
        return classHoursId;
    }

    public void setClassHoursId(String classHoursId) {
        this.classHoursId = classHoursId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(String playPosition) {
        this.playPosition = playPosition;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public List<ModuleImgBean> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getImgList.
     */
    public void setImgList(List<ModuleImgBean> imgList) {
        this.imgList = imgList;
    }
}
