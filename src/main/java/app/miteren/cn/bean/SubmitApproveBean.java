package app.miteren.cn.bean;

/**
 * Request body of Approve/Approve (vote on a question analysis or note).
 */
public class SubmitApproveBean {
    public SubmitApproveData Data;

    public SubmitApproveBean(SubmitApproveData Data) {
        this.Data = Data;
    }

    public static class SubmitApproveData {
        public String AnalysisID;
        public String username;
        /** 1 = set the vote, 0 = cancel it. */
        public int action;
        /** 1 = approve, 0 = disapprove. */
        public int ApproveStatus;
    }
}
