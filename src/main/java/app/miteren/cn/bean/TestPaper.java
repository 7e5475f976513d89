/*
 * Describes one test paper through public fields, namely counts, scores, minutes, coefficients and
 * identifiers, with no methods.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

/**
 * Serializable with no explicit serialVersionUID, so adding or removing fields changes the
 * computed one, and instances serialized before the change can no longer be read.
 */
public class TestPaper implements Serializable{
    public String ID;
    public String AdminName;
    public int TestCount;
    public int CollectCount;
    public int PaperStatus;
    public int TotalScore;
    public int TestMinutes;
    public int PaperType;
    /** 难度系数*/
    public int DifficultyLevel;
    /** 内容系数 */
    public int ContentLevel;
    /** 年份系数*/
    public int Year;
    public int PassingScore;
    public String CreateTime;
    public String Title;

    public String ExamID;     //考试ID
    public String SubjectID;     //科目ID

    public int UnlockWay;  //解锁方式

    public int memberValidState;

    public int IsShowImg;
}
