/*
 * Plain bean that pairs a title with an integer index through getters and setters, with no
 * validation on either value.
 */
package app.miteren.cn.VideoPlayer.model;

public class PlayRecord {

    /**
     * 标题
     */
    private String title;
    /**
     * 索引
     */
    private int index;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
