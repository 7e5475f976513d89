/*
 * A text row with an int dataType. SearchHistory builds its history rows as these, with dataType
 * 1.
 */
package cn.miteren.app.find_bean;

public class FindModuleRelationBean {
    private String content;
    private int dataType;

    public String getContent() {
        return content;
    }

    public int getDataType() {
        return dataType;
    }
}
