/*
 * Read-only pair of a title and a type, both strings.
 */
package app.miteren.cn.bean;

public class CourseFiveProductTypeBean {
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
