package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of PaperHistory/GetPage: the user's paper attempts of one subject.
 */
public class HistroyLog {
    public int ResultCode;
    public String Message;
    public List<HistroyData> Data;

    public static class HistroyData {
        public String ID;
        public String PaperID;
        public String PaperTitle;
        public String ExamID;
        public String SubjectID;
        public int Source;
        /** 0 = unfinished, otherwise submitted. */
        public int Status;
        public int TotalScore;
        public int PassingScore;
        public String CreateTime;
        public String SubmitTime;
    }
}
