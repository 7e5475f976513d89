/*
 * Wraps one NLPGCP_Detail that holds a SubjectID, a Username and the IsQueryRank flag, which is
 * false unless set.
 */
package app.miteren.cn.bean;

public class NlPGCP_Bean {
    public NLPGCP_Detail Data;

    public static class NLPGCP_Detail {
        public String SubjectID;
        public String Username;
        public boolean IsQueryRank;
    }
}
