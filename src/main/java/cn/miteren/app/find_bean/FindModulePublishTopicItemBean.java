/*
 * Stores a topic id and a title, which are set only through its two setters.
 */
package cn.miteren.app.find_bean;

public class FindModulePublishTopicItemBean {
    private String TopicId;
    private String Title;

    public void setTopicId(String TopicId) {
        this.TopicId = TopicId;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
