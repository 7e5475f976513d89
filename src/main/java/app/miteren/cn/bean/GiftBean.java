/*
 * Gift entry whose id, title and image are read-only. Its selected flag starts false and has the
 * class's only setter.
 */
package app.miteren.cn.bean;

public class GiftBean {
    private String id;
    private String title;
    private String img;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
