package app.miteren.cn.bean;

public class NeedPullBean {
    private String showTitle;
    private String title;

    public String getShowTitle() {
        return showTitle;
    }

    public String getTitle() {
        return title;
    }
}
