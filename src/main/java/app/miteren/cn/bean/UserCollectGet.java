/*
 * Holds a ResultCode, which stays 0 until set, and one UserCollectGetData given to the
 * constructor. That record is made entirely of strings: ID, Username, the question, exam, subject,
 * chapter and section IDs, CreateTime and content.
 */
package app.miteren.cn.bean;

public class UserCollectGet {
    public int ResultCode;
    public UserCollectGetData Data;

    public UserCollectGet(UserCollectGetData Data) {
        this.Data = Data;
    }

    public static class UserCollectGetData {
        public String ID;
        public String Username;
        public String QuestionID;
        public String ExamID;
        public String SubjectID;
        public String ChapterID;
        public String SectionID;
        public String CreateTime;
        public String content;
    }
}
