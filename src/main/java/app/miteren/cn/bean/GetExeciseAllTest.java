/*
 * Serializable response for a question list. It carries a page of Questions with paging info and a
 * result code, plus settings for video analysis upgrades, ad counts and a share prompt index. The
 * nested Data class is a separate question shape that has its own fields.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有的习题
 */

public class GetExeciseAllTest implements Serializable {

    /**
     * The field Data and the nested class Data share a name. Inside this class, Data used as a
     * type means the nested class, but this field is typed List<Questions>.
     */
    public List<Questions> Data;
    public String Message;

    /**
     * PageInfo is a non-static inner class, so each instance holds a reference to its enclosing
     * response. When serialized, that enclosing response is written too.
     */
    public PageInfo PageInfo;
    public int ResultCode;

    public boolean IsStartVideoAnalysisUpGrade;
    public int VideoAnalysisUpGradeLimitCount;
    public long VideoAnalysisUpGradeLimitTime;
    public int ShareIndexCount;//答题序号点击弹出分享引导
    public boolean IsStartUpGrades;//是否加码，true加码，false表示不加码
    public int UpGradesUserType;//加码用户类型
    public int UpGradesType;//加码广告类型
    public int pangleAdNum;//激励穿山甲广告增长次数

    public int TestCount;//后台配置实时答题练习自动弹广告题数

    /**
     * Kept as a string, so any time arithmetic needs the caller to parse it.
     */
    public String zeroPointTimestamp;

    /**
     * Static, so it can be created and serialized without an enclosing response.
     */
    public static class Data implements Serializable{
        public String ID;
        public String SubjectID;
        public String SectionID;
        public String ChapterID;
        public String ExamID;
        public int QuestionType;
        public int Sort;
        public int MaterialsSort;
        public String Content;
        public String Answers;
        public String TextAnalysis;
        public String VideoID;
        public int VideoStatus;
        public long VideoBeginTime;
        public long VideoEndTime;
        public int videoLength;
        public String cc_VideoId;
        public String video;//视频地址

        public String LetvVideoId;//乐视视频id
        public int IsHaveAnalysis;
        public int IsDifficult;
        /**
         * Boxed Double, so it can be null where the int counters below default to 0.
         */
        public Double WrongRate;
        public int TestCount;
        public int CorrectCount;
        public int RightCount;
        public int WrongCount;
        public int IsDifficultTestPoint;//是否是难点
        public int DealCorrecState;
        public int CollectCount;
        public int AnalysisCount;
        public int DealCSStatus;
        public int MarkCSCount;

        public String VideoUnique;
        public String UserUnique;

        public int IsAnalysis;//是否有解析
        public String CreateTime;
        public int Num;
        public int Status;
        public String AudioID;
        public List<Options> Options;

        public  String oldid;

        //是否真题
        public int isReal;
        //真题年份
        public int qyear;
        /**
         * Defaults to an empty string, whereas the other string fields start as null.
         */
        public String Source ="";
    }

    public class PageInfo implements Serializable{
        public int PageSize;
        public int CurrentPage;
        public int PageCount;
        public int RowCount;
    }


}
