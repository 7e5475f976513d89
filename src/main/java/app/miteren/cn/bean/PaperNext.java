/*
 * Wraps one PaperNextData, given at construction, holding an ID, a last question index and the
 * used seconds.
 */
package app.miteren.cn.bean;

public class PaperNext {
    public PaperNextData Data;

    public PaperNext(PaperNextData Data) {
        this.Data = Data;
    }

    public static class PaperNextData {
        public String ID;
        public int LastQuestionIndex;
        /**
         * UsedSeconds is a boxed Integer, so it can be null, and unboxing null throws
         * NullPointerException.
         */
        public Integer UsedSeconds;
    }
}
