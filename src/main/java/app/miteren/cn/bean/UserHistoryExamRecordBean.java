/*
 * Holds one page of exam history entries, with page counts, a result code and a message, in two
 * non-static inner classes.
 */
package app.miteren.cn.bean;

import java.util.List;

public class UserHistoryExamRecordBean {

    public String Message;
    public int ResultCode;
    public PageInfo PageInfo;
    public List<Data> Data;

    public class PageInfo {

        public int PageCount;
        public int RowCount;
        public int PageSize;
        public int CurrentPage;
    }

    public class Data {

        /**
         * NewUserScore is a double while UserScore is an int, so the two scores differ in
         * precision.
         */
        public double NewUserScore;
        public String PaperHistoryID;
        public String PaperID;
        public String PaperTitle;
        public int PaperStatus;
        public int Progress;
        public String QuestionStastics;
        public int Source;
        public int Status;
        public String TestTime;
        public int UserScore;
    }
}
