/*
 * Carries one question's data in public fields that callers read and write directly, with a fixed
 * serial version and a short text form built from five fields.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class Questions implements Serializable {

    /**
     * Pinned so serialized copies stay readable after fields are added; fields absent from the
     * stream load at Java defaults (null, 0), not at the initializers shown below.
     */
    private static final long serialVersionUID = 1L;

    public String ID;
    public String SubjectID;
    public String ChapterID;
    public String SectionID;
    public String ExamID;
    public int QuestionType;
    public int RightCount;
    public int WrongCount;
    public int TestCount;
    public int CollectCount;
    public String Content;
    public String Answers;
    public Double WrongRate;
    public List<Options> Options;
    public String TextAnalysis;
    public String video;
    public int Status;
    public String CreateTime;
    public String Material = "";
    /**
     * Starts empty, not null; with Source unset, QuestionType 1, Content abc, ChapterID c1 and
     * SectionID unset, toString gives
     * QuestionType=1;Content:abc;source:;ChapterID:c1;SectionID:null.
     */
    public String Source = "";
    public int MaterialsSort;
    public int Sort;
    public int qyear;
    public String UserUnique;
    public String VideoUnique;
    public long VideoBeginTime;
    public long VideoEndTime;
    public String cc_VideoId;

    @Override
    public String toString() {
        return "QuestionType=" + QuestionType + ";Content:" + Content
                + ";source:" + Source + ";ChapterID:" + ChapterID
                + ";SectionID:" + SectionID;
    }
}
