/*
 * Data holds titles, content, a detail URL, progress counts, a question flag, the previous and
 * next sections, and a question history list. Data and its nested types are Serializable, but the
 * outer reply is not.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One knowledge point of a self-study exam course (STExams/GetSTExamsSectionDetail).
 */
public class SelfSectionBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data implements Serializable {
        public String CourseTitle;
        /**
         * ChapterTile and SectionTile are used as spelled.
         */
        public String ChapterTile;
        public String SectionTile;
        public String Content;
        public String SectionDetailUrl;
        public int SectionCount;
        public int GraspCount;
        public int ReviseCount;
        public int Progress;
        public boolean IsHasQuestion;
        /**
         * Prev and Next stay null when not provided, so reading SysClassId or Status from either
         * needs a null check to avoid NullPointerException.
         */
        public Section Prev;
        public Section Next;
        public List<QuestionHistory> QuestionHistory;

        public static class Section implements Serializable {
            public String SysClassId;
            public int Status;
        }

        public static class QuestionHistory implements Serializable {
            public String Year;
            public String QuestionType;
        }
    }
}
