/*
 * Request body whose Data names a subject, a user and a class id, plus six int settings. Each
 * setting reads 0 unless it is set.
 */
package app.miteren.cn.bean;

public class GetDifficultQuestionBean {
    public GetDifficultQuestionBeanData Data;

    public static class GetDifficultQuestionBeanData {
        public String SubjectID;
        public String username;
        public int IsEmpty;
        public int DifficultyRate;
        public int DifficultError;
        public String SysClassId;
        public int count;
        public int DifficultType;
        public int QuerySubjectiveStatus;
    }
}
