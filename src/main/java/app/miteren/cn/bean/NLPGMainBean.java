/*
 * Wraps one NLPGDate that holds an ExamID and a Username string.
 */
package app.miteren.cn.bean;

public class NLPGMainBean {
    public NLPGDate Data;

    public static class NLPGDate {
        public String ExamID;
        public String Username;
    }
}
