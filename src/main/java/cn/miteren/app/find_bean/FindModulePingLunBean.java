/*
 * Carries an int State, a Msg string and a list of SensitiveWordsBean entries, each pairing a
 * Keyword with an int Postion. The nested class is static, so entries can be built without an
 * outer instance.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModulePingLunBean {

    private int State;
    private String Msg;
    private List<SensitiveWordsBean> SensitiveWords;

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    /**
     * Returns null rather than an empty list when no entries were set.
     */
    public List<SensitiveWordsBean> getSensitiveWords() {
        return SensitiveWords;
    }

    public void setSensitiveWords(List<SensitiveWordsBean> sensitiveWords) {
        SensitiveWords = sensitiveWords;
    }

    public static class SensitiveWordsBean {

        /**
         * Defaults to 0 when unset, which reads the same as a keyword reported at position 0.
         */
        private int Postion;
        private String Keyword;

        public int getPostion() {
            return Postion;
        }

        public void setPostion(int postion) {
            Postion = postion;
        }

        public String getKeyword() {
            return Keyword;
        }

        public void setKeyword(String keyword) {
            Keyword = keyword;
        }
    }
}
