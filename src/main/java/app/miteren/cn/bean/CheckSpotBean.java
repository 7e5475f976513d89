package app.miteren.cn.bean;

/**
 * Public-field holder for subject, VIP state, question count, node ids, check-spot type and exam.
 */
public class CheckSpotBean {
    public String subjectId;
    public int currentVipState;  // 0-体验vip，1-普通vip
    public int questionCount;
    public String nodeId;   //知识点id集合
    public String checkSpotType;
    public String examId;
}
