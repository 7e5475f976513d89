/*
 * Four private string fields read through getters only; needPull is text, not a boolean, so
 * callers compare strings.
 */
package app.miteren.cn.bean;

public class NeedPullBean {
    private String showTitle;
    private String title;
    private String sign;
    private String needPull;

    public String getShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSign() {
        return sign;
    }

    public String getNeedPull() {
        return needPull;
    }
}
