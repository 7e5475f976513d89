/*
 * Serializable response for a single question. The Data field is typed Questions. The nested Data
 * class describes its own question shape, with an inner Options class holding option text and
 * right and selection counts.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 单个习题
 */

public class GetExeciseOneTest implements Serializable {

    public int ResultCode;
    /**
     * Typed Questions, not the nested Data class that shares its name.
     */
    public Questions Data;

    /**
     * Non-static inner class, so an instance needs an enclosing GetExeciseOneTest, and Options in
     * turn needs an enclosing Data.
     */
    public class Data implements Serializable{
        public String ID;
        public String SubjectID;
        public String SectionID;
        public String ChapterID;
        public String ExamID;
        public int QuestionType;
        public int Sort;
        public int MaterialsSort;
        public String Content;
        public String TextAnalysis;
        public String VideoID;
        public int VideoStatus;
        public int videoLength;
        public String cc_VideoId;
        public String video;//视频地址

        public String LetvVideoId;//乐视视频id

        public String VideoUnique;
        public int IsHaveAnalysis;
        public int IsDifficult;
        /**
         * Boxed Double, so it can be null; unboxing a null throws NullPointerException.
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

        public int IsAnalysis;//是否有解析
        public String CreateTime;
        public int Num;
        public int Status;
        public String AudioID;
        /**
         * Data.Options names the inner class declared below, not any other Options type.
         */
        public List<Data.Options> Options;

        public  String oldid;


        public class Options{
            public String ID;
            public String QuestionID;
            public String Name;
            public String Content;
            public int IsRight;
            public int SelectCount;
            public String ExamID;


        }

        //是否真题
        public int isReal;
        //真题年份
        public int qyear;
    }

}
