/*
 * Describes one medal as private fields behind getters and setters: type, name and class, icon and
 * image, a description, a Molecule and Denominator pair with a unit, a group id, completion state
 * with time and date strings, and delete, operation and status codes. It is Serializable but
 * declares no serialVersionUID. Java therefore derives one from the class shape, and most changes
 * to its fields or members can alter it and make copies written earlier unreadable.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

/**
 * 团队奖章
 */

public class RankingMedalBean implements Serializable {

    private String MedalType;
    private String MedalName;
    private int MedalClass;
    private String Icon;
    private String Image;
    private String Describe;
    /**
     * Defaults to 0 and nothing here checks it, so a ratio Molecule / Denominator needs a zero
     * guard; int division also truncates, so 3 / 4 gives 0.
     */
    private int Denominator;
    private String Unit;
    private String StudyGroupId;
    private int Molecule;
    private String CreateTime;
    /**
     * Int flag, not a boolean, and not tied to CompleteTime or CompleteDate, which stay null until
     * set.
     */
    private int IsComplete;
    private String CompleteTime;
    private String CompleteDate;
    private int IsDel;
    private int OperationType;
    private int Status;


    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMedalType() {
        return MedalType;
    }

    public void setMedalType(String MedalType) {
        // The this prefix is required because the parameter shares the field's name; without it
        // the parameter would be assigned to itself and the field left unchanged.
        this.MedalType = MedalType;
    }

    public String getMedalName() {
        return MedalName;
    }

    public void setMedalName(String MedalName) {
        this.MedalName = MedalName;
    }

    public int getMedalClass() {
        return MedalClass;
    }

    public void setMedalClass(int MedalClass) {
        this.MedalClass = MedalClass;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String Icon) {
        this.Icon = Icon;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public String getDescribe() {
        return Describe;
    }

    public void setDescribe(String Describe) {
        this.Describe = Describe;
    }

    public int getDenominator() {
        return Denominator;
    }

    public void setDenominator(int Denominator) {
        this.Denominator = Denominator;
    }

    public String getUnit() {
        return Unit;
    }

    public void setUnit(String Unit) {
        this.Unit = Unit;
    }

    public String getStudyGroupId() {
        return StudyGroupId;
    }

    public void setStudyGroupId(String StudyGroupId) {
        this.StudyGroupId = StudyGroupId;
    }

    public int getMolecule() {
        return Molecule;
    }

    public void setMolecule(int Molecule) {
        this.Molecule = Molecule;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * The parameter name differs from the field here, so the bare assignment reaches the field.
     */
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(int isComplete) {
        IsComplete = isComplete;
    }

    public String getCompleteTime() {
        return CompleteTime;
    }

    public void setCompleteTime(String completeTime) {
        CompleteTime = completeTime;
    }

    public String getCompleteDate() {
        return CompleteDate;
    }

    public void setCompleteDate(String completeDate) {
        CompleteDate = completeDate;
    }

    public int getIsDel() {
        return IsDel;
    }

    public void setIsDel(int isDel) {
        IsDel = isDel;
    }

    public int getOperationType() {
        return OperationType;
    }

    public void setOperationType(int operationType) {
        OperationType = operationType;
    }
}
