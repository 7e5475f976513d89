package app.miteren.cn.bean;

import app.miteren.cn.utils.UIUtils;

/**
 * Wraps question, subject and exam ids in a Data object. The inner constructor also fills
 * SysClassId and username from UIUtils, so both reflect the state at the moment the bean is built.
 */
public class DealVideoAnalysisBean {
    public DealVideoAnalysisData Data;

    public DealVideoAnalysisBean(String QuestionId, String SubjectId, String ExamId) {
        this.Data = new DealVideoAnalysisData(QuestionId, SubjectId, ExamId);
    }

    public class DealVideoAnalysisData {
        public String QuestionId;
        public String SubjectId;
        public String ExamId;
        public String username;
        public String SysClassId;

        public DealVideoAnalysisData(String questionId, String subjectId, String examId) {
            QuestionId = questionId;
            SubjectId = subjectId;
            ExamId = examId;
            SysClassId = UIUtils.getCurrentZTKId();
            username = UIUtils.getUserName();
        }
    }

}
