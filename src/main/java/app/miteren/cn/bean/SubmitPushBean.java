/*
 * Wraps one answer record for submission, together with a system code and a token. SubmitPushData
 * is static nested, so the record can be built on its own and then assigned to Data.
 */
package app.miteren.cn.bean;

public class SubmitPushBean {

    public String SystemCode;
    public String Token;
    public SubmitPushData Data;

    public static class SubmitPushData {
        public String ID;
        public String ExamID;
        public String SubjectID;
        public String ChapterID;
        public String SectionID;
        public String UserOptionsID;

        public String UserOptionsName;

        public String PaperHistoryID;

        public String QuestionID;
        /**
         * Int flags that stay 0 until set.
         */
        public int IsDel;
        public int IsRight;
        public String UpdateTime;
        public String CreateTime;
        public String Username;
        public int Source;
    }
}
