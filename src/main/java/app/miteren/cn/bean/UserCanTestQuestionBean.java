/*
 * CanTestQuestionData nests three strings, SubjectId, SysClassId and username, each null until
 * assigned.
 */
package app.miteren.cn.bean;

/**
 * Request body of SysClassEstimate/GetUserCanTestQuestion.
 */
public class UserCanTestQuestionBean {
    public CanTestQuestionData Data;

    public static class CanTestQuestionData {
        public String SubjectId;
        public String SysClassId;
        public String username;
    }
}
