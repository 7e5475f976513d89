/*
 * Serializable result of a submitted paper, holding ids, scores, timing, defeat percentage and
 * submit time. Here UserScore is a double, while GetLastDetail stores it as an int.
 */
package app.miteren.cn.bean;

import java.io.Serializable;

public class GetResultInfo implements Serializable {

    public Data Data;
    public String Message;
    public int ResultCode;

    public class Data implements Serializable {
        public String ID;
        public String PaperID;
        public String SubjectID;
        public String Username;
        public int Status;
        public int TotalScore;
        public int PassingScore;
        public int UsedSeconds;
        public double UserScore;
        public int Source;
        public double DefeatPercent;
        public int AverageScore;
        public String PaperTitle;
        public double NewUserScore;
        public String ExamID;
        /**
         * Kept as a string, so the caller has to parse it before comparing times.
         */
        public String SubmitTime;
    }
}
