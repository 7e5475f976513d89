/*
 * Request body whose Data names a subject, a user and a class id, plus an int
 * QuerySubjectiveStatus.
 */
package app.miteren.cn.bean;

public class GetDifficultBean {
    public GetDifficultBeanData Data;

    public static class GetDifficultBeanData {
        public String SubjectID;
        public String username;
        public String SysClassId;
        public int QuerySubjectiveStatus;
    }
}
