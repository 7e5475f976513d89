/*
 * Bundles a title, a tag and a Class object set through the constructor; the fields are public and
 * not final.
 */
package app.miteren.cn.bean;

public class ViewPageInfo {
    public String title;
    public String tag;
    public Class<?> clss;

    public ViewPageInfo(String title, String tag, Class<?> clss) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
    }
}
