/*
 * Holds ResultCode, Message and a list of analysis entries. Each entry has an analysis id, a
 * question id and text, the analysis content, a status int, approve and disapprove counts, and a
 * release time string.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of QuestionAnalysis/GetUserAnalysisPage: the user's own analyses.
 */
public class GetUserAnalysisPageRules {
    public int ResultCode;
    public String Message;
    public List<Data> Data;

    public static class Data {
        public String ID;
        public String QuestionID;
        public String QuestionContent;
        public String content;
        public int AnalysisStatus;
        public int ApproveCount;
        public int NoApproveCount;
        public String ReleaseTime;
    }
}
