/*
 * Mutable holder for a title, content and extra string; the constructor sets each one and its
 * setter can replace it.
 */
package cn.miteren.app.find_view.scroll_item;

public class ScrollItemData {

    private String title;
    private String content;
    private String extra;

    /**
     * Stores the three values as given, nulls included.
     */
    public ScrollItemData(String title, String content, String extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
