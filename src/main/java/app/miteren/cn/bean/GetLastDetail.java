/*
 * Serializable response for a paper attempt. Data holds the paper ids, scores, timing, defeat
 * percentage and last question index, plus one QuestionHistorys entry per answered question with
 * the chosen options and whether each was right. Every level is a non-static inner class, so
 * serializing an entry also writes its enclosing objects.
 */
package app.miteren.cn.bean;

import java.io.Serializable;
import java.util.List;

public class GetLastDetail implements Serializable{

    public Data Data;
    public String Message;
    public int ResultCode;

    public class Data implements Serializable {

        public String ID;
        public String ExamID;
        public String PaperID;
        public String SubjectID;
        public String Username;
        public int Status;
        public int TotalScore;
        public int PassingScore;
        public int UsedSeconds;
        public int UserScore;
        public int Source;
        public String CreateTime;
        /**
         * A double, while TotalScore, UserScore and AverageScore are ints.
         */
        public double DefeatPercent;
        public int AverageScore;
        public String PaperTitle;
        public int LastQuestionIndex;
        public List<QuestionHistorys> QuestionHistorys;

        /**
         * A double score kept beside the int UserScore.
         */
        public double NewUserScore;

        /**
         * Inner to Data, so creating one needs a Data instance, which in turn needs a
         * GetLastDetail.
         */
        public class QuestionHistorys implements Serializable{

            public String ID;
            public String Username;
            public String QuestionID;
            public String UserOptionsID;
            public String UserOptionsName;
            public int IsRight;
            public String CreateTime;
            public String ExamID;
            public String PaperHistoryID;
            public int Source;
            public String SubjectID;
            public String UpdateTime;
        }
    }
}
