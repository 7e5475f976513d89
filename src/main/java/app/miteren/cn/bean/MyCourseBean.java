/*
 * One course reduced to its title, read through a single getter.
 */
package app.miteren.cn.bean;

public class MyCourseBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
