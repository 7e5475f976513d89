/*
 * All fields are public and have no constructor logic. Data, TestPaper and PaperRules therefore
 * stay null until assigned, so check them before reading Title or Content.
 */
package app.miteren.cn.bean;

import java.util.List;

/**
 * Reply of TestPaper/GetPaperRules: the paper and its rule lines.
 */
public class TestGetPaperRules {
    public int ResultCode;
    public String Message;
    public TestGetPaperRulesData Data;

    public static class TestGetPaperRulesData {
        public TestPaper TestPaper;
        public List<PaperRules> PaperRules;

        public static class PaperRules {
            public String Title;
            public String Content;
        }
    }
}
