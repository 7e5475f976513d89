/*
 * Holds a single searchType string. It has a getter but no setter.
 */
package cn.miteren.app.find_bean;

public class FindModuleBeforeSearchBean {
    private String searchType;

    public String getSearchType() {
        return searchType;
    }
}
