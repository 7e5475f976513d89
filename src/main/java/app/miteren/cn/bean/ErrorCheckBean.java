/*
 * The only constructor takes a filled ErrorCheckData, so that data is built first: the user, the
 * report type and text, then the question and its exam, subject, chapter and section ids.
 */
package app.miteren.cn.bean;

/**
 * Request body of QuestionCorrection/Insert (error report on a question).
 */
public class ErrorCheckBean {
    public ErrorCheckData Data;

    public ErrorCheckBean(ErrorCheckData Data) {
        this.Data = Data;
    }

    public static class ErrorCheckData {
        public String Username;
        public String TypeName;
        public String Content;
        public String QuestionId;
        public String ExamID;
        public String SubjectID;
        public String ChapterID;
        public String SectionID;
    }
}
