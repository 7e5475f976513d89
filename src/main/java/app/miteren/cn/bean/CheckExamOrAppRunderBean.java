/*
 * Carries both exam fields (class and exam ids with their names) and app fields (package, name and
 * two urls). Status decides which group applies.
 */
package app.miteren.cn.bean;

/**
 * STExams/CheckExamOrApp reply. Status 1: the current exam; 2: another exam; 3: another app.
 */
public class CheckExamOrAppRunderBean {
    public int ResultCode;
    public String Message;
    public Data Data;

    public static class Data {
        public int Status;
        public String SysClassId;
        public String SysClassName;
        public String ExamId;
        public String ExamName;
        public String PackageName;
        public String AppName;
        public String AppUrl;
        public String AppDownLoadUrl;
    }
}
