/*
 * Read-only sensitive-word data: an int DisplayTypeIndex and a list of keywords.
 */
package cn.miteren.app.find_bean;

import java.util.List;

public class FindModuleSensitiveWordBean {
    private int DisplayTypeIndex;
    private List<SensitiveWordBean> SensitiveWords;

    public int getDisplayTypeIndex() {
        return DisplayTypeIndex;
    }

    public List<SensitiveWordBean> getSensitiveWords() {
        return SensitiveWords;
    }

    /**
     * Static nested, so instances need no enclosing FindModuleSensitiveWordBean. It exposes only
     * Keyword.
     */
    public static class SensitiveWordBean {
        private String Keyword;

        public String getKeyword() {
            return Keyword;
        }
    }
}
