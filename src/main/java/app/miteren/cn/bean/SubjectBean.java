/*
 * Holds a class id, a class name and a subject type. The getters use subject names: getSubjectId
 * returns classId and getSubjectName returns className. subjectType has a setter but no getter.
 */
package app.miteren.cn.bean;

/**
 * A subject in the ask-question picker; the wheel shows its name.
 */
public class SubjectBean {
    private String classId;
    private String className;
    private String subjectType;

    /**
     * The no-argument constructor leaves all three fields null until their setters are called.
     */
    public SubjectBean() {
    }

    public SubjectBean(String classId, String className, String subjectType) {
        this.classId = classId;
        this.className = className;
        this.subjectType = subjectType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectId() {
        return classId;
    }

    public String getSubjectName() {
        return className;
    }

    /**
     * Returns className alone, so a widget that labels items through toString shows the name; if
     * className is null, the result is null.
     */
    @Override
    public String toString() {
        return className;
    }
}
