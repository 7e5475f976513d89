/*
 * Reply whose Data holds a Status int, exam info text and an ExamId.
 */
package app.miteren.cn.bean;

public class ExamConcernBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public int Status;
        public String ConcernExamInfo;
        public String ExamId;
    }
}
