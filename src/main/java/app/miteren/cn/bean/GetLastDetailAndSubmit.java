/*
 * Wraps one static nested record of a paper attempt, with ids, scores, timing and an empty marker.
 * The only constructor takes that record, so a wrapper cannot be built without a data argument.
 */
package app.miteren.cn.bean;

public class GetLastDetailAndSubmit {

    public GetLastDetailAndSubmitData Data;

    public static class GetLastDetailAndSubmitData {

        public String ExamID;
        public String ID;
        public String PaperID;
        public int PassingScore;
        /**
         * Both times start as empty strings instead of null, so they stay non-null unless
         * something overwrites them with null.
         */
        public String CreateTime = "";
        public String SubmitTime = "";
        public int Source;
        public int Status;
        public String Username;
        public int TotalScore;
        public String PaperTitle;
        public int UserScore;
        /**
         * A string here, while UserScore is an int and UsedSeconds is a long.
         */
        public String NewUserScore;
        public long UsedSeconds;
        public String SubjectID;
        public int IsEmpty;
    }

    public GetLastDetailAndSubmit(GetLastDetailAndSubmitData data) {
        this.Data = data;
    }
}
