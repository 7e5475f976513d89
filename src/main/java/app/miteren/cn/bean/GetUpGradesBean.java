/*
 * Request body whose lowercase data field names an exam, a subject and a user.
 */
package app.miteren.cn.bean;

public class GetUpGradesBean {
    public GetUpGradesData data;

    public static class GetUpGradesData {
        public String ExamID;
        public String SubjectID;
        public String Username;
    }
}
